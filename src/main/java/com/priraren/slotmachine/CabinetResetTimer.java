package com.priraren.slotmachine;

import android.os.CountDownTimer;
import android.view.View;

class CabinetResetTimer extends CountDownTimer {
    final MainActivity activity;

    CabinetResetTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * Restores a playable machine after the delay. Clearing gameOver re-enables the shake and
     * extra-spin handlers, which check it.
     */
    @Override
    public void onFinish() {
        this.activity.slotLayout.setBackgroundResource(R.drawable.cabinet_high);
        this.activity.resetRound(false);
        this.activity.leverImage.setVisibility(View.VISIBLE);
        this.activity.betButton.setEnabled(true);
        this.activity.gameOver = false;
    }
}
