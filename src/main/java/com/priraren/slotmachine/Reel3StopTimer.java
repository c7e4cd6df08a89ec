package com.priraren.slotmachine;

import android.os.CountDownTimer;

/**
 * Fires once after 500 ms and does nothing per tick. It clears reel3Running, then evaluates the
 * spin only when no result is pending; otherwise it shows the vai lever image.
 */
class Reel3StopTimer extends CountDownTimer {
    final Reel3Stopper runner;

    Reel3StopTimer(Reel3Stopper reel3Stopper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runner = reel3Stopper;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        this.runner.activity.reel3Running = false;
        if (this.runner.activity.resultPending) {
            this.runner.activity.leverImage.setImageResource(R.drawable.vai);
        } else {
            this.runner.activity.evaluateSpin();
        }
    }
}
