// Stand-in for Firebase's FirebaseApp (an analytics service, not rebuilt): only logs the start.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        Log.d("Firebase", "initializeApp " + context.getPackageName());
        return new FirebaseApp();
    }
}
