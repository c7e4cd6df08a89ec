package com.priraren.slotmachine;

import android.os.CountDownTimer;

/**
 * Fires once after 500 ms and does nothing per tick. It clears spinning, then evaluates the spin
 * only when no result is pending; otherwise it shows the vai lever image.
 */
class Reel1StopTimer extends CountDownTimer {
    final Reel1Stopper runner;

    Reel1StopTimer(Reel1Stopper reel1Stopper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.runner = reel1Stopper;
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
