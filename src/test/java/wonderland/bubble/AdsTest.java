/*
 * Robolectric tests of the ad integrations. They cover the banner popup and its wait for a visible
 * window, banner tap logging, and interstitial show and finish callbacks. They also cover the
 * one-at-a-time more-games ad, the mute volume, the video-ad lifecycle and cross-promotion
 * notices. Effects are read from started intents, fields read by reflection, logs per tag and the
 * recorded native callbacks.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.fyber.ads.banners.BannerAdView;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.InterstitialRequester;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;

import org.cocos2dx.host.ShadowNativeActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends GameTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerPopupShowsAndHides() {
        start();
        BubbleShooterOriginal.showAdPopup();
        // These private fields of the activity are read by reflection, because the activity
        // exposes no getters for them.
        PopupWindow popUp = ReflectionHelpers.getField(activity, "popUp");
        BannerAdView banner = ReflectionHelpers.getField(activity, "fyberAdView");
        assertTrue(popUp.isShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(log("Fyber").contains("banner load"));
        assertEquals(100, BubbleShooterOriginal.getBannerHeight());

        // removeAds both hides the banner view and dismisses the popup.
        BubbleShooterOriginal.removeAds();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(popUp.isShowing());

        // The window is not yet visible to the window manager: the popup waits for it.
        activity.showPopupProgress(true);
        // Running the one posted task leaves the popup hidden, because the window has not yet been
        // made visible.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(popUp.isShowing());
        // Marking the window visible lets the waiting popup show once the looper idles.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popUp.isShowing());
    }

    @Test
    public void bannerTapIsLoggedToFirebase() {
        start();
        BubbleShooterOriginal.showAdPopup();
        ((BannerAdView) ReflectionHelpers.getField(activity, "fyberAdView")).performClick();

        // A single banner tap logs both a banner-specific event and a generic ad event.
        String events = log("Firebase");
        assertTrue(events.contains("event banner_tap"));
        assertTrue(events.contains("event ad_tap"));
    }

    @Test
    public void cachedInterstitialIsShownAndEveryCloseReasonFinishesIt() {
        start();
        BubbleShooterOriginal.loadFullScreenAdPopup();
        BubbleShooterOriginal.showFullScreenAdPopup();

        ShadowActivity.IntentForResult ad = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InterstitialRequester.ACTION_AD, ad.intent.getAction());
        // The interstitial is started for a result with request code 9012, which onActivityResult
        // answers below.
        assertEquals(9012, ad.requestCode);
        // No finish callback is sent while the ad screen is still open.
        assertTrue(ShadowNativeActivity.received.isEmpty());
        for (InterstitialAdCloseReason reason : InterstitialAdCloseReason.values()) {
            activity.onActivityResult(9012, Activity.RESULT_OK, new Intent().putExtra("AD_STATUS", reason));
        }
        activity.onActivityResult(9012, Activity.RESULT_CANCELED, null);
        // Five callbacks arrive: one for each close reason and one for the cancelled result with
        // null data.
        assertEquals(Collections.nCopies(5, "callBackAdFinished()"), ShadowNativeActivity.received);
    }

    @Test
    public void withoutACachedInterstitialTheAdFinishesAtOnce() {
        start();
        // Offline, loading caches nothing, so show starts no screen and reports the ad finished at
        // once.
        goOffline();
        BubbleShooterOriginal.loadFullScreenAdPopup();
        BubbleShooterOriginal.showFullScreenAdPopup();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList("callBackAdFinished()"), ShadowNativeActivity.received);
    }

    @Test
    public void moreGamesShowsOneAdAtATimeAndVolumeFollowsMute() {
        start();
        BubbleShooterOriginal.moreGamesClicked();
        // A second click while the first ad is pending starts nothing more.
        BubbleShooterOriginal.moreGamesClicked();
        assertEquals(InterstitialAd.ACTION_AD, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        BubbleShooterOriginal.setMobileAdsMute(true);
        BubbleShooterOriginal.setMobileAdsMute(false);
        // Mute sets the app volume to 0.0 and unmute sets it to 1.0, in that order at the end of
        // the log.
        assertTrue(log("MobileAds").endsWith("app volume 0.0\napp volume 1.0\n"));
    }

    @Test
    public void videoAdsAreSetUpAndFollowTheLifecycle() {
        start();
        controller.pause().resume();

        assertTrue(log("IronSource").startsWith("init " + activity.getString(R.string.ironsource_app_key)));
        // The resume from setup, then the pause and resume here, are each forwarded.
        assertTrue(log("IronSource").endsWith("onResume\nonPause\nonResume\n"));
    }

    @Test
    public void crossPromotionIsToldBeforeEachOutsideScreen() {
        start();
        assertEquals("init BubbleShooterOriginal\n", log("CrossPromotion"));

        BubbleShooterOriginal.rateUsClicked();
        Facebook.InviteFriends();
        BubbleShooterOriginal.moreGamesClicked();
        // Each of the three outside screens (rate, invite and more games) logs one nativeOpened.
        assertEquals(3, count(log("CrossPromotion"), "nativeOpened"));
    }
}
