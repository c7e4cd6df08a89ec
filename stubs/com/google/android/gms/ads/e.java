/*
 * Stand-in for the ad library's ad size; g is the banner.
 */
package com.google.android.gms.ads;

public final class e {
    public static final e g = new e();
}
