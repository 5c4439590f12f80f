package wonderland.bubble;

import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.nio.charset.StandardCharsets;

/**
 * The player's progress, kept in a Play Games saved game.
 */
public class GameProgress {

    private static final String SAVED_GAME = "progress";

    /**
     * Writes the whole saved game as one JSON object, replacing what was there.
     */
    public void Save(GoogleApiClient client) {
        // The coins are the "coins" int that onQuestCompleted adds rewards to.
        int coins = PreferenceManager.getDefaultSharedPreferences(BubbleShooterOriginal._activity).getInt("coins", 0);
        // With no stored coins this saves {"coins":0}; with 25 coins it saves the UTF-8 bytes of
        // {"coins":25}.
        Games.Snapshots.save(client, SAVED_GAME, ("{\"coins\":" + coins + "}").getBytes(StandardCharsets.UTF_8));
    }
}
