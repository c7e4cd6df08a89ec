package com.priraren.slotmachine;

import android.content.DialogInterface;
import android.view.View;

import java.math.BigDecimal;

/**
 * On confirm, sets the deposit to the amount captured when the dialog was built.
 */
class ConfirmBetDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final BigDecimal amount;

    ConfirmBetDialogListener(MainActivity mainActivity, BigDecimal amount) {
        this.activity = mainActivity;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The deposit is replaced, not added to. The bet is left unchanged and only redisplayed.
        this.activity.deposit = this.amount;
        this.activity.depositValue = String.valueOf(this.activity.deposit);
        this.activity.betValue = String.valueOf(this.activity.bet);
        this.activity.betText.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
        this.activity.depositText.setVisibility(View.VISIBLE);
        this.activity.betText.setVisibility(View.VISIBLE);
    }
}
