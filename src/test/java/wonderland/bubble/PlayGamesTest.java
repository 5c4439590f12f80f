/*
 * Robolectric tests of the Play Games connection. Connecting saves progress and registers the
 * quest listener. Screens open at once when connected, or after connecting or resolving sign-in.
 * Connection-failure error dialogs do not stack. A completed quest is claimed and its coin reward
 * added to the stored coins.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PlayGamesTest extends GameTestBase {

    /**
     * Returns the action of the next screen started for a result, or null when none was started.
     */
    private String nextScreen() {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent.getAction();
    }

    @Test
    public void connectionSavesProgressAndListensForQuests() {
        // The account and the coins are in place before start, so the client connects during setup
        // and saves {"coins":25}.
        addGoogleAccount();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("coins", 25).commit();
        start();

        assertTrue(activity.mGoogleApiClient.isConnected());
        String playGames = log("PlayGames");
        assertTrue(playGames.contains("saved game progress: {\"coins\":25}"));
        assertTrue(playGames.contains("quest listener BubbleShooterOriginal"));
    }

    @Test
    public void screensOpenAtOnceOrAfterConnecting() {
        addGoogleAccount();
        start();
        GooglePlayServices.showLeaderBoard();
        // Already connected, the leaderboard opens at once.
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextScreen());

        // After a disconnect, the screen opens once reconnected and its pending flag is cleared.
        activity.mGoogleApiClient.disconnect();
        GooglePlayServices.showAchievements();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextScreen());
        assertFalse(activity.mShowAchievements);
        activity.mGoogleApiClient.disconnect();
        GooglePlayServices.showQuests();
        assertEquals("com.google.android.gms.games.VIEW_QUESTS", nextScreen());
        assertFalse(activity.mShowQuests);
        assertTrue(activity.mGoogleApiClient.isConnected());
    }

    @Test
    public void signInIsResolvedOnlyWhenAScreenWasAsked() {
        // Without a Google account, no screen opens at start, not even the sign-in.
        start();
        assertNull(nextScreen());

        // Asking for a screen triggers the sign-in resolution with request code 12321.
        GooglePlayServices.showLeaderBoard();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(12321, signIn.requestCode);

        addGoogleAccount();
        // An OK result for 12321 reconnects, and the pending leaderboard then opens.
        activity.onActivityResult(12321, Activity.RESULT_OK, null);
        assertTrue(activity.mGoogleApiClient.isConnected());
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextScreen());
    }

    @Test
    public void errorDialogBlocksFailuresUntilDismissedAndRestartClearsQuests() {
        start();
        activity.mShowQuests = true;
        activity.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second failure while the first error dialog is showing opens no further dialog.
        activity.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Dismissing the dialog clears mResolvingError once the looper idles, so the next failure
        // shows a second dialog.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) ReflectionHelpers.getField(activity, "mResolvingError"));
        activity.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        addGoogleAccount();
        // Stop and start clear the pending quests flag, so reconnecting opens no screen.
        controller.stop().start();
        assertFalse(activity.mShowQuests);
        assertNull(nextScreen());
    }

    @Test
    public void completedQuestIsClaimedAndItsCoinsAdded() {
        addGoogleAccount();
        start();
        // Coins are set after start. A reward of {"coins":50} on top of 10 must leave 60.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("coins", 10).commit();
        activity.onQuestCompleted(new Quest() {
            public String getQuestId() {
                return "quest-1";
            }

            public Milestone getCurrentMilestone() {
                return new Milestone() {
                    public String getMilestoneId() {
                        return "milestone-1";
                    }

                    public byte[] getCompletionRewardData() {
                        return "{\"coins\":50}".getBytes(StandardCharsets.UTF_8);
                    }
                };
            }
        });

        assertEquals(60, PreferenceManager.getDefaultSharedPreferences(activity).getInt("coins", 0));
        // The claim names both the quest id and the milestone id.
        assertTrue(log("PlayGames").contains("claim quest quest-1 milestone milestone-1"));
    }
}
