package com.priraren.slotmachine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store it came from: the Amazon store for an Amazon install,
 * Google Play otherwise.
 */
class RateItListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateItListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String store = activity.amazonInstall ? "amzn://apps/android?p=" : "market://details?id=";
        // A store that cannot be opened is swallowed, as on exit.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + activity.getPackageName())));
        } catch (SecurityException | ActivityNotFoundException ignored) {
        }
    }
}
