/*
 * Stand-in for the Play Games entry points, Achievements and Leaderboards. There is no Games
 * service here: nothing is unlocked or submitted.
 */
package com.google.android.gms.games;

import android.content.Intent;

public final class Games {
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Achievements {
        public void unlock(Object client, String id) {
        }
    }

    public static final class Leaderboards {
        public void submitScore(Object client, String id, long score) {
        }

        /** The Intent that shows a leaderboard. */
        public Intent getLeaderboardIntent(Object client, String id) {
            return new Intent().putExtra("leaderboard", id);
        }
    }
}
