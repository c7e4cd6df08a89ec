package com.priraren.slotmachine;

import android.os.CountDownTimer;

class ClickResetTimer extends CountDownTimer {
    final ClickCounterListener clickListener;

    ClickResetTimer(ClickCounterListener clickCounterListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickCounterListener;
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * Five seconds after a first tap the count returns to zero whatever it has reached.
     */
    @Override
    public void onFinish() {
        this.clickListener.activity.bonusCount = 0;
    }
}
