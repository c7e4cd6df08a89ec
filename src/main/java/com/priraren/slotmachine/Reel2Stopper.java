package com.priraren.slotmachine;

import android.os.Handler;

/**
 * Advances reel 2 one step. Below one remaining step it starts the 500 ms settle timer; otherwise
 * it schedules reel2Stopper.
 */
class Reel2Stopper implements Runnable {
    final MainActivity activity;

    Reel2Stopper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.spinReel2();
        if (this.activity.reel2Steps < 1) {
            new Reel2StopTimer(this, 500, 1000).start();
        } else {
            new Handler().postDelayed(this.activity.reel2Stopper, this.activity.reel2Duration);
        }
    }
}
