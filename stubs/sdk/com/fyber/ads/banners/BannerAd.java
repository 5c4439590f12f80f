// Stand-in for the Fyber ad SDK's BannerAd: the banner a listener is told about.
package com.fyber.ads.banners;

public class BannerAd {
}
