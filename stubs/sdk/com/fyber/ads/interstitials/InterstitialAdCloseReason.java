// Stand-in for the Fyber ad SDK's InterstitialAdCloseReason: why the ad screen closed.
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
    ReasonUserClickedOnAd,
    ReasonUserClosedAd,
    ReasonError,
    ReasonUnknown
}
