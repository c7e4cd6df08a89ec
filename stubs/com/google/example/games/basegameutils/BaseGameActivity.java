/*
 * Stand-in for the Play Games sign-in base activity. There is no sign-in service here: the player
 * is never signed in and there is no client for the Games calls.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

public abstract class BaseGameActivity extends Activity {

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    /** Never signed in, here. */
    public boolean isSignedIn() {
        return false;
    }

    /** The client that the Games calls take: none without sign-in. */
    public Object getApiClient() {
        return null;
    }
}
