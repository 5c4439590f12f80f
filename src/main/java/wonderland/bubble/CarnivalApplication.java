package wonderland.bubble;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application; it keeps the analytics trackers that Analytics sends its hits to.
 */
public class CarnivalApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so two first calls at once build only one tracker per name; every name gets a
     * tracker with the same ga_tracking_id.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // Each tracker is made on first use and kept.
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)));
        }
        return mTrackers.get(trackerId);
    }
}
