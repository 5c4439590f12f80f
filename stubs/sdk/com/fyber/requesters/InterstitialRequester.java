// Stand-in for the Fyber ad SDK's InterstitialRequester (an ad service, not rebuilt): with a connected
// network an ad is available, as the intent of the stand-in ad screen; without one there is none.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fyber.ads.AdFormat;

public class InterstitialRequester {

    public static final String ACTION_AD = "com.fyber.INTERSTITIAL";
    private final RequestCallback callback;

    private InterstitialRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }

    public void request(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        Log.d("Fyber", "interstitial request, online: " + (network != null && network.isConnected()));
        if (network != null && network.isConnected()) {
            callback.onAdAvailable(new Intent(ACTION_AD));
        } else {
            callback.onAdNotAvailable(AdFormat.INTERSTITIAL);
        }
    }
}
