package com.priraren.slotmachine;

import android.view.View;

/**
 * Counts taps. The first tap opens a 5 s reset window and the seventh starts a 2 s check. An
 * eighth tap sets the count back to zero, so the ninth counts as a first.
 */
class ClickCounterListener implements View.OnClickListener {
    final MainActivity activity;

    ClickCounterListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bonusCount = this.activity.bonusCount + 1;
        if (this.activity.bonusCount == 7) {
            new EasterResetTimer(this, 2000, 1000).start();
        } else if (this.activity.bonusCount == 1) {
            new ClickResetTimer(this, 5000, 1000).start();
        } else if (this.activity.bonusCount > 7) {
            this.activity.bonusCount = 0;
        }
    }
}
