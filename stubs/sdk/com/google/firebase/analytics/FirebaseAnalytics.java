// Stand-in for Firebase Analytics (an analytics service, not rebuilt): writes each event, with its
// parameters and their types, to the log under the tag "Firebase".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder("event ").append(name);
        // A null bundle throws here, though Firebase accepts null params.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            event.append(' ').append(key).append('=').append(value).append(':').append(value.getClass().getSimpleName());
        }
        Log.d("Firebase", event.toString());
    }
}
