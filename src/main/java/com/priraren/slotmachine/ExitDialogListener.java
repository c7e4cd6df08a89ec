package com.priraren.slotmachine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // State is saved first because System.exit at the end stops the process, and later
        // lifecycle callbacks may not run.
        activity.saveState();
        // Failures here and when launching home are swallowed so the exit still happens.
        try {
            activity.moveTaskToBack(true);
        } catch (Exception ignored) {
        }

        activity.finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            activity.startActivity(intent);
        } catch (SecurityException | ActivityNotFoundException ignored) {
        }

        System.exit(0);
    }
}
