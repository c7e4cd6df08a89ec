package com.priraren.slotmachine;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * getAdvertisingIdInfo throws IllegalStateException on the main thread, so this must run on a
 * background thread.
 */
class AdvertisingIdLoader implements Runnable {
    final MainActivity activity;

    AdvertisingIdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.activity.getApplicationContext());
        } catch (IllegalStateException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            // Ignored
        } finally {
            // The finally block runs after any failure too, when adInfo keeps its earlier value.
            // The null check guards that case.
            if (this.activity.adInfo != null) {
                this.activity.adId = this.activity.adInfo.getId();
                this.activity.limitAdTracking = this.activity.adInfo.isLimitAdTrackingEnabled();
                if (this.activity.limitAdTracking) {
                    this.activity.adId = " ";
                }
            }
        }
    }
}
