// Stand-in for the Fyber ad SDK's BannerAdView (an ad service, not rebuilt): a plain coloured view in
// place of the banner; load reports onAdLoaded and a click on it reports onAdClicked.
package com.fyber.ads.banners;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class BannerAdView extends View {

    private final BannerAd bannerAd = new BannerAd();
    private BannerAdListener listener;

    public BannerAdView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public BannerAdView withListener(BannerAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void load() {
        Log.d("Fyber", "banner load");
        if (listener != null) {
            listener.onAdLoaded(bannerAd);
        }
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onAdClicked(bannerAd);
        }
        return super.performClick();
    }

    public void destroy() {
        Log.d("Fyber", "banner destroy");
        listener = null;
    }
}
