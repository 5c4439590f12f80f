package wonderland.bubble;

import android.app.Activity;
import android.media.AudioManager;

/**
 * The game's sound plays on the music stream, so the volume keys act on it.
 */
public class NativeSound {

    /**
     * This applies to this one activity; others keep their own volume stream.
     */
    public NativeSound(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
