/*
 * Provides AppsFlyer-named tracking hooks that do nothing, since every method body here is empty
 * and isEnabled reports false.
 */
package wonderland.bubble;

import android.app.Application;

public class AppsFlyerAnalytics {

    /**
     * Starts false and no method changes it, so isEnabled always returns false.
     */
    private boolean isEnable = false;

    public void initSdK(Application application) {
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public static void trackEventAppsFlyerCoins(final int coin_id) {
    }

    public static void trackEventAppsFlyerInappu(final String price, final String currency) {
    }

    public static void trackEventAppsFlyerLevel(final int level, final int score) {
    }

    public static void trackEventAppsFlyerInapp() {
    }

    public static void trackEventAppsFlyerAdTap() {
    }

    public static void trackEventAppsFlyerBannerTap() {

    }

    public static void trackEventAppsFlyerInterstialTap() {

    }
}
