/*
 * Stand-in for the ad library's ad size; SMART_BANNER is the banner as wide as the screen.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
