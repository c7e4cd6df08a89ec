package com.priraren.slotmachine;

import android.os.Handler;

/**
 * Advances reel 1 one step. Below one remaining step it starts the 500 ms settle timer; otherwise
 * it schedules reel1Stopper.
 */
class Reel1Stopper implements Runnable {
    final MainActivity activity;

    Reel1Stopper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.spinReel1();
        if (this.activity.reel1Steps < 1) {
            new Reel1StopTimer(this, 500, 1000).start();
        } else {
            new Handler().postDelayed(this.activity.reel1Stopper, this.activity.reel1Duration);
        }
    }
}
