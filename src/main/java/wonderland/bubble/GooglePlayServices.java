/*
 * Opens the Play Games leaderboard, achievements and quests screens through the GoogleApiClient
 * held by the running activity. Each public show method runs on the UI thread and checks the
 * connection. When connected, it calls the matching underscore method, which launches the screen.
 * When not, it leaves a pending flag on the activity and starts connecting.
 */
package wonderland.bubble;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Opens the Play Games screens for the game. A screen asked for while the client is not connected is
 * flagged on the activity and opened by onConnected.
 */
public class GooglePlayServices {

    /**
     * The same request code goes with every screen launch, so a result coming back cannot tell the
     * three screens apart.
     */
    private static final int RC_UNUSED = 5001;
    public static GameProgress progress;

    public GooglePlayServices() {
        // The field is static, so each new instance overwrites it for every user of the class with
        // the activity's current progress object.
        progress = BubbleShooterOriginal.progress;
    }

    /**
     * The client is read from the activity on every call rather than cached, so a client replaced
     * on the activity is picked up.
     */
    private static GoogleApiClient client() {
        return BubbleShooterOriginal._activity.mGoogleApiClient;
    }

    public static void showLeaderBoard() {
        // The check and launch are posted to the UI thread, so these methods may be called from
        // any thread.
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (client().isConnected()) {
                    _showLeaderBoard();
                } else {
                    BubbleShooterOriginal._activity.mShowLeaderBoard = true;
                    client().connect();
                }
            }
        });
    }

    public static void showAchievements() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (client().isConnected()) {
                    _showAchievements();
                } else {
                    BubbleShooterOriginal._activity.mShowAchievements = true;
                    client().connect();
                }
            }
        });
    }

    public static void showQuests() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (client().isConnected()) {
                    _showQuests();
                } else {
                    BubbleShooterOriginal._activity.mShowQuests = true;
                    client().connect();
                }
            }
        });
    }

    /**
     * Callers must hold a connected client; the show methods above call this only after
     * isConnected returned true.
     */
    public static void _showLeaderBoard() {
        BubbleShooterOriginal._activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client()), RC_UNUSED);
    }

    public static void _showAchievements() {
        BubbleShooterOriginal._activity.startActivityForResult(Games.Achievements.getAchievementsIntent(client()), RC_UNUSED);
    }

    public static void _showQuests() {
        BubbleShooterOriginal._activity.startActivityForResult(Games.Quests.getQuestsIntent(client()), RC_UNUSED);
    }
}
