/*
 * Stand-in for Play services' advertising-ID client: it answers a fresh random id each call.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException, c, d {
        return new Info(UUID.randomUUID().toString());
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
