// Stand-in for Google Mobile Ads' MobileAds: logs the app volume set for ads under the tag "MobileAds".
package com.google.android.gms.ads;

import android.util.Log;

public class MobileAds {

    public static void setAppVolume(float volume) {
        Log.d("MobileAds", "app volume " + volume);
    }
}
