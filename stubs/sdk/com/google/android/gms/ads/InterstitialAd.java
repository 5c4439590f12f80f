// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): it loads when the device
// has a connected network, and show starts the stand-in ad screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * loadAd sets loaded from network connectivity and reports to the listener, which must be set
 * first, before returning; show clears loaded and opens the ad screen.
 */
public class InterstitialAd {

    public static final String ACTION_AD = "com.google.android.gms.ads.INTERSTITIAL";
    private static final String TAG = "MobileAds";
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        loaded = network != null && network.isConnected();
        Log.d(TAG, "interstitial " + adUnitId + " loaded: " + loaded);
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d(TAG, "interstitial " + adUnitId + " shown");
        loaded = false;
        context.startActivity(new Intent(ACTION_AD).putExtra("ad_unit_id", adUnitId));
        adListener.onAdOpened();
    }
}
