package com.priraren.slotmachine;

import android.view.View;
import android.widget.Toast;

class ExtraSpinClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExtraSpinClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while any reel is moving or the game is over.
        if (!this.activity.spinning && !this.activity.reel2Running && !this.activity.reel3Running && !this.activity.gameOver) {
            // While extra spins remain, the bet dialog is withheld. The previous toast is
            // cancelled so repeated taps don't queue messages.
            if (this.activity.extraSpinsActive && this.activity.extraSpins > 0) {
                this.activity.toast.cancel();
                this.activity.toast = Toast.makeText(this.activity.getApplicationContext(), this.activity.extraSpins + " " + this.activity.getString(R.string.tiriExtra), Toast.LENGTH_SHORT);
                this.activity.toast.show();
            } else {
                this.activity.showBetDialog();
            }
        }
    }
}
