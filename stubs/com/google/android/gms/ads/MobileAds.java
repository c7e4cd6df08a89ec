/*
 * Stand-in for the ad library's initialisation: there is no ad service here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
