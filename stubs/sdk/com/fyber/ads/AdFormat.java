// Stand-in for the Fyber ad SDK's AdFormat.
package com.fyber.ads;

public enum AdFormat {
    INTERSTITIAL
}
