// Stand-in for the cross-promotion library (an ad service, not rebuilt): logs its set-up and each
// outside screen it is told of under the tag "CrossPromotion".
package com.ilyon.crosspromotion;

import android.app.Activity;
import android.util.Log;

public class CrossPromotion {

    private static final String TAG = "CrossPromotion";

    public static void initCrossPromotion(Activity activity) {
        Log.d(TAG, "init " + activity.getClass().getSimpleName());
    }

    public static void nativeOpened() {
        Log.d(TAG, "nativeOpened");
    }
}
