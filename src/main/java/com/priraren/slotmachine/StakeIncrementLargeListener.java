package com.priraren.slotmachine;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Moves ten units from deposit to bet. When less than ten is left, it moves the whole remainder
 * instead. The seek bar follows the new bet.
 */
class StakeIncrementLargeListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView depositView;
    final TextView stakeView;
    final BigDecimal step;
    final SeekBar seekBar;

    StakeIncrementLargeListener(MainActivity mainActivity, TextView depositView, TextView stakeView, BigDecimal bigStep, SeekBar seekBar) {
        this.activity = mainActivity;
        this.depositView = depositView;
        this.stakeView = stakeView;
        this.step = bigStep;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        // compareTo greater than -1 means deposit is at least ten.
        if (this.activity.deposit.compareTo(MainActivity.tenAmount) > -1) {
            this.activity.deposit = this.activity.deposit.subtract(MainActivity.tenAmount);
            this.activity.bet = this.activity.bet.add(MainActivity.tenAmount);
            this.activity.depositValue = String.valueOf(this.activity.deposit);
            this.activity.betValue = String.valueOf(this.activity.bet);
            this.depositView.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
            this.stakeView.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
            // The quotient keeps bet's scale and rounds up, then one is subtracted, e.g. 20.00 /
            // 0.50 gives 40.00, so the position is 39.
            this.activity.betStep = this.activity.bet.divide(this.step, RoundingMode.CEILING).intValue() - 1;
            // This setProgress is not from the user, so the seek-bar listener leaves these amounts
            // alone.
            this.seekBar.setProgress(this.activity.betStep);
        } else if (this.activity.deposit.compareTo(MainActivity.zeroAmount) > -1) {
            this.activity.bet = this.activity.bet.add(this.activity.deposit);
            this.activity.deposit = MainActivity.zeroAmount;
            this.activity.depositValue = String.valueOf(this.activity.deposit);
            this.activity.betValue = String.valueOf(this.activity.bet);
            this.depositView.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
            this.stakeView.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
            this.activity.betStep = 100;
            this.seekBar.setProgress(100);
        }
    }
}
