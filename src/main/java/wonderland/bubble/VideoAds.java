package wonderland.bubble;

import com.ironsource.mediationsdk.IronSource;

/**
 * Sets up IronSource's video ads for the activity; the activity forwards its pause and resume to it.
 */
public class VideoAds {

    /**
     * Reads the static _activity, so that must be set before construction.
     */
    public VideoAds() {
        IronSource.init(BubbleShooterOriginal._activity, BubbleShooterOriginal._activity.getString(R.string.ironsource_app_key));
    }
}
