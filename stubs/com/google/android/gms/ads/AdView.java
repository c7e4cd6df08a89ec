/*
 * Stand-in for the ad library's banner view: an empty view that loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad. */
    public void a(c_2 request) {
    }

    /** Resumes. */
    public void a() {
    }

    /** Pauses. */
    public void b() {
    }

    /** Destroys. */
    public void c() {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e adSize) {
    }
}
