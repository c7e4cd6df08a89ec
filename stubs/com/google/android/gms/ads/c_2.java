/*
 * Stand-in for the ad library's ad request, built by its builder a_2.
 */
package com.google.android.gms.ads;

public final class c_2 {

    public static final class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
