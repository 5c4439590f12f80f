// Stand-in for the Play Games API (a game service, not rebuilt): the screens are the stand-in's intents,
// and what quests and saved games receive is written to the log under the tag "PlayGames".
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.quest.QuestUpdateListener;

import java.nio.charset.StandardCharsets;

/**
 * Each screen is a fixed intent built without the client, and claim, save and
 * registerQuestUpdateListener only log; the listener is not kept, so nothing here ever calls it
 * back.
 */
public final class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    private static final String TAG = "PlayGames";

    public static final class Leaderboards {
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Quests {
        public static Intent getQuestsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_QUESTS");
        }

        public static void claim(GoogleApiClient client, String questId, String milestoneId) {
            Log.d(TAG, "claim quest " + questId + " milestone " + milestoneId);
        }

        public static void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
            Log.d(TAG, "quest listener " + listener.getClass().getSimpleName());
        }
    }

    public static final class Snapshots {
        public static void save(GoogleApiClient client, String name, byte[] data) {
            Log.d(TAG, "saved game " + name + ": " + new String(data, StandardCharsets.UTF_8));
        }
    }
}
