// Stand-in for the Fyber ad SDK's BannerAdListener.
package com.fyber.ads.banners;

public interface BannerAdListener {

    void onAdLoaded(BannerAd bannerAd);

    void onAdError(BannerAd bannerAd, String error);

    void onAdLeftApplication(BannerAd bannerAd);

    void onAdClicked(BannerAd bannerAd);
}
