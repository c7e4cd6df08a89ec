package com.priraren.slotmachine;

import android.os.Handler;

/**
 * Advances reel 3 one step. Below one remaining step it starts the 500 ms settle timer; otherwise
 * it schedules reel3Stopper.
 */
class Reel3Stopper implements Runnable {
    final MainActivity activity;

    Reel3Stopper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.spinReel3();
        if (this.activity.reel3Steps < 1) {
            new Reel3StopTimer(this, 500, 1000).start();
        } else {
            new Handler().postDelayed(this.activity.reel3Stopper, this.activity.reel3Duration);
        }
    }
}
