/*
 * Stand-in for the Play Games sign-in base activity. There is no sign-in service here: the player
 * is never signed in and there is no client for the Games calls.
 */
package com.google.a.a.a;

import android.app.Activity;

public abstract class a_2 extends Activity {

    /** Sign-in failed. */
    public abstract void a();

    /** Sign-in succeeded. */
    public abstract void b();

    /** Whether the player is signed in: never, here. */
    public boolean j() {
        return false;
    }

    /** The client that the Games calls take: none without sign-in. */
    public Object i() {
        return null;
    }
}
