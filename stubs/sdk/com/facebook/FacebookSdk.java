// Stand-in for the Facebook Android SDK's FacebookSdk (sign-in service, not rebuilt): it only logs the start.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
