package com.priraren.slotmachine;

import android.os.Handler;

/**
 * Advances reel 2 one step. Below one remaining step it starts the 500 ms settle timer; otherwise
 * it schedules reel2Stopper.
 */
class ReelSpinRunnable implements Runnable {
    final MainActivity activity;

    ReelSpinRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.spinReel2();
        if (this.activity.reel2Steps < 1) {
            new ReelSpinTimer(this, 500, 1000).start();
        } else {
            new Handler().postDelayed(this.activity.reel2Stopper, this.activity.reel2Duration);
        }
    }
}
