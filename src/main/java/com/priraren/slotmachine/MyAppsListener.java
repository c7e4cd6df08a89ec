package com.priraren.slotmachine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of apps by the author that the Info dialog names: the Amazon store for
 * an Amazon install, Google Play otherwise.
 */
class MyAppsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MyAppsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The Amazon store lists all the apps of the author of the package it is given.
        String uri = activity.amazonInstall ? "amzn://apps/android?showAll=1&p=" + activity.getPackageName()
                : "market://search?q=pub:" + Uri.encode("Mario Bianchi");
        // A store that cannot be opened is swallowed, as on exit.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (SecurityException | ActivityNotFoundException ignored) {
        }
    }
}
