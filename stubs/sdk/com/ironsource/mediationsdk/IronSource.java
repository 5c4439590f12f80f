// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt): logs its set-up and the
// activity's pause and resume under the tag "IronSource".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {

    private static final String TAG = "IronSource";

    public static void init(Activity activity, String appKey) {
        Log.d(TAG, "init " + appKey + " " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }
}
