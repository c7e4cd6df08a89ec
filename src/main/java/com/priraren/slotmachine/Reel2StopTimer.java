package com.priraren.slotmachine;

import android.os.CountDownTimer;

/**
 * Fires once after 500 ms and does nothing per tick. It clears reel2Running, then evaluates the
 * spin only when no result is pending; otherwise it shows the vai lever image.
 */
class Reel2StopTimer extends CountDownTimer {
    final Reel2Stopper runner;

    Reel2StopTimer(Reel2Stopper reel2Stopper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runner = reel2Stopper;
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
