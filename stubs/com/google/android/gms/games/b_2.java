/*
 * Stand-in for the Play Games entry points, achievements (g) and leaderboards (j). There is no
 * Games service here: nothing is unlocked or submitted.
 */
package com.google.android.gms.games;

import android.content.Intent;

public final class b_2 {
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();

    public static final class Achievements {
        /** Unlocks an achievement. */
        public void a(Object client, String id) {
        }
    }

    public static final class Leaderboards {
        /** Submits a score. */
        public void a(Object client, String id, long score) {
        }

        /** The Intent that shows a leaderboard. */
        public Intent a(Object client, String id) {
            return new Intent().putExtra("leaderboard", id);
        }
    }
}
