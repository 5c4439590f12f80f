/*
 * Starts the game activity under Robolectric and checks its lifecycle wiring. Start is expected to
 * connect the Google API client, store product prices in the default shared preferences, create
 * the banner view and start the analytics services, and stop and destroy are expected to release
 * them. Nothing is stored when no billing service was registered. The purchase helper claims only
 * activity results carrying its own request code.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends GameTestBase {

    @Test
    public void startSetsUpEverythingAndStopReleasesIt() {
        registerBilling();
        addGoogleAccount();
        start();

        assertTrue(activity.mGoogleApiClient.isConnected());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("$0.99", preferences.getString("coins_100", null));
        assertEquals("$3.99", preferences.getString("coins_500", null));
        assertNotNull(ReflectionHelpers.getField(activity, "fyberAdView"));
        assertTrue(log("Firebase").contains("initializeApp"));
        assertTrue(log("AppEventsLogger").contains("activateApp"));

        controller.pause().stop().destroy();
        assertFalse(activity.mGoogleApiClient.isConnected());
        assertNull(InAppPurchases.mHelper);
        // The billing connection must be among the unbound connections, which shows that destroy
        // unbinds it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(activity.mServiceConn));
        assertTrue(log("Fyber").contains("banner destroy"));
    }

    @Test
    public void withoutThePlayStoreNoPriceIsStored() {
        start();

        assertNull(BubbleShooterOriginal.mService);
        assertNull(InAppPurchases.mHelper);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("coins_100"));
    }

    @Test
    public void purchaseHelperDeclinesResultsOfOtherRequests() {
        registerBilling();
        start();

        assertTrue(InAppPurchases.mHelper.isSetupDone());
        // Request code 100 is not the helper's purchase code, so the helper must decline it, while
        // PURCHASE_REQUEST_CODE is claimed even with null data.
        assertFalse(InAppPurchases.mHelper.handleActivityResult(100, Activity.RESULT_OK, null));
        assertTrue(InAppPurchases.mHelper.handleActivityResult(IabHelper.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, null));
    }
}
