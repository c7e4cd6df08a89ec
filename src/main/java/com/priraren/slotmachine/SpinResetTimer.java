package com.priraren.slotmachine;

import android.os.CountDownTimer;

/**
 * Fires once after 500 ms and does nothing per tick. It clears spinning, then evaluates the spin
 * only when no result is pending; otherwise it shows the vai lever image.
 */
class SpinResetTimer extends CountDownTimer {
    final SpinRunnable runner;

    SpinResetTimer(SpinRunnable spinRunnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runner = spinRunnable;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        this.runner.activity.spinning = false;
        if (this.runner.activity.resultPending) {
            this.runner.activity.leverImage.setImageResource(R.drawable.vai);
        } else {
            this.runner.activity.evaluateSpin();
        }
    }
}
