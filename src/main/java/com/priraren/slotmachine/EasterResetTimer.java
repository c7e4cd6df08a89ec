package com.priraren.slotmachine;

import android.os.CountDownTimer;

class EasterResetTimer extends CountDownTimer {
    final ClickCounterListener clickListener;

    EasterResetTimer(ClickCounterListener clickCounterListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickCounterListener;
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * Swaps the logo only if the count is still exactly 7 after two seconds. Any further tap in
     * that time moves it past 7 and cancels the swap.
     */
    @Override
    public void onFinish() {
        if (this.clickListener.activity.bonusCount == 7) {
            this.clickListener.activity.logoImage.setImageResource(R.drawable.easter);
            this.clickListener.activity.bonusCount = 0;
        }
    }
}
