package com.priraren.slotmachine;

class ShakeSpinListener implements ShakeDetector.ShakeListener {
    final MainActivity activity;

    ShakeSpinListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onShake() {
        // A shake spins only when shaking is enabled, the game is not over, and no reel is moving.
        if (this.activity.shakeEnabled && !this.activity.gameOver && !this.activity.spinning && !this.activity.reel2Running && !this.activity.reel3Running) {
            this.activity.startSpin(false);
        }
    }
}
