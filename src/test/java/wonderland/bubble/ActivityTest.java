/*
 * Robolectric tests of the activity's platform helpers: the network check, the rate and web-site
 * pages, install and version facts, and the returned-day callback. They also cover the hidden
 * system bars and the volume stream. Each test starts the activity through GameTestBase after
 * arranging package info or settings. It then checks started intents, static getters or the native
 * callbacks recorded by ShadowNativeActivity.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.host.ShadowNativeActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystem;

public class ActivityTest extends GameTestBase {

    /**
     * Only these three bits are compared, because the decor view may carry other visibility flags.
     */
    private static final int BARS_HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * The entry is mutable, so tests can set install and update times that the activity reads
     * later.
     */
    private static PackageInfo packageInfo(String packageName) {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
    }

    @Test
    public void internetConnectionNeedsAConnectedNetwork() {
        start();
        assertTrue(BubbleShooterOriginal.HasInternetConnection());
        goOffline();
        assertFalse(BubbleShooterOriginal.HasInternetConnection());
    }

    @Test
    public void rateUsAndWebSiteOpenTheirPages() {
        start();
        BubbleShooterOriginal.rateUsClicked();
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, rate.intent.getAction());
        assertEquals("market://details?id=wonderland.bubble", rate.intent.getDataString());
        // The rate page is started for a result with request code 100, while the web site is a
        // plain start.
        assertEquals(100, rate.requestCode);

        BubbleShooterOriginal.navigateToWebSite();
        assertEquals("https://game-page.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appAndDeviceFacts() {
        // Equal first-install and last-update times make getIfNewUser true; moving lastUpdateTime
        // to 2000 below makes it false.
        packageInfo("wonderland.bubble").firstInstallTime = 1000;
        packageInfo("wonderland.bubble").lastUpdateTime = 1000;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        start(new Intent(Intent.ACTION_MAIN).putExtra("fromNotification", true));

        assertEquals(1, BubbleShooterOriginal.getCurrentAppVersionCode());
        assertTrue(BubbleShooterOriginal.getIfNewUser());
        // The notification flag is one-shot: the first read returns true and the next returns
        // false.
        assertTrue(BubbleShooterOriginal.getIfFromNotificationOnce());
        assertFalse(BubbleShooterOriginal.getIfFromNotificationOnce());
        assertEquals("device-7", BubbleShooterOriginal.getDeviceId_2());
        assertEquals(1.0, BubbleShooterOriginal.getPriceMultiplier(), 0);
        // Play Services count as available only once a package named com.google.android.gms is
        // installed.
        assertFalse(activity.isGooglePlayServicesAvailable());

        packageInfo("wonderland.bubble").lastUpdateTime = 2000;
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertFalse(BubbleShooterOriginal.getIfNewUser());
        assertTrue(activity.isGooglePlayServicesAvailable());
    }

    @Test
    public void returnedDayIsReportedOncePerGapOfADay() {
        // 216000000 ms is 60 hours, or 2.5 whole days' worth, which is reported as day 2.
        packageInfo("wonderland.bubble").firstInstallTime = ShadowSystem.currentTimeMillis() - 216000000L;
        start();
        controller.pause().resume();
        // Setup plus an extra pause and resume still records a single callback, so the day is
        // reported once.
        assertEquals(Collections.singletonList("callBackReturnedDayEvent(2)"), ShadowNativeActivity.received);

        ShadowNativeActivity.received.clear();
        // One hour since install is under a day, so a fresh start reports nothing.
        packageInfo("wonderland.bubble").firstInstallTime = ShadowSystem.currentTimeMillis() - 3600000L;
        start();
        assertTrue(ShadowNativeActivity.received.isEmpty());
    }

    @Test
    public void systemBarsStayHidden() {
        start();
        View decorView = activity.getWindow().getDecorView();
        assertEquals(BARS_HIDDEN, decorView.getSystemUiVisibility() & BARS_HIDDEN);

        decorView.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(BARS_HIDDEN, decorView.getSystemUiVisibility() & BARS_HIDDEN);

        decorView.setSystemUiVisibility(0);
        // A volume key shows the bars once the looper runs, and they are hidden again after 500 ms
        // of idle time.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, decorView.getSystemUiVisibility() & BARS_HIDDEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(BARS_HIDDEN, decorView.getSystemUiVisibility() & BARS_HIDDEN);
    }

    @Test
    public void volumeKeysActOnTheGameMusic() {
        start();
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }
}
