package com.priraren.slotmachine;

import android.os.CountDownTimer;

import java.math.RoundingMode;

class DepositTimer extends CountDownTimer {
    final MainActivity activity;

    DepositTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * Adds the bet to the deposit and rounds up to cents, e.g. 10.001 + 2 gives 12.01. It saves
     * the result, then starts a spin with true.
     */
    @Override
    public void onFinish() {
        this.activity.deposit = this.activity.deposit.add(this.activity.bet).setScale(2, RoundingMode.CEILING);
        // The label is built from depositValue, so the string must be refreshed first.
        this.activity.depositValue = String.valueOf(this.activity.deposit);
        this.activity.depositText.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
        this.activity.saveDeposit();
        this.activity.startSpin(true);
    }
}
