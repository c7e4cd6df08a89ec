package com.priraren.slotmachine;

import android.os.CountDownTimer;

/**
 * Fires once after 500 ms and does nothing per tick. It clears reel2Running, then evaluates the
 * spin only when no result is pending; otherwise it shows the vai lever image.
 */
class ReelSpinTimer extends CountDownTimer {
    final ReelSpinRunnable runner;

    ReelSpinTimer(ReelSpinRunnable reelSpinRunnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runner = reelSpinRunnable;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        this.runner.activity.reel2Running = false;
        if (this.runner.activity.resultPending) {
            this.runner.activity.leverImage.setImageResource(R.drawable.vai);
        } else {
            this.runner.activity.evaluateSpin();
        }
    }
}
