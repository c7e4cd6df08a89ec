/*
 * Stand-in for the crash reporter's start-up call: it takes the context and the kits and reports
 * nothing.
 */
package a.a.a.a;

import android.content.Context;

public final class d {

    public static void a(Context context, Object... kits) {
    }
}
