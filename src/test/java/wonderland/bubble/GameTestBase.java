/*
 * Shared Robolectric fixture for the game tests. Before each test, resetGame clears static state
 * that otherwise carries from one test to the next. The start methods build the activity and drive
 * it through its full setup. Helpers add a Google account, register billing prices, drop the
 * network and read back what was logged under a tag. Tests arrange accounts, tokens or package
 * info before start when the activity must see them during setup.
 */
package wonderland.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.vending.billing.PlayStoreBillingService;
import com.facebook.AccessToken;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.host.ShadowNativeActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game the way Android does, with the engine stand-in recording the native callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * The controller is kept so tests can drive later lifecycle steps, such as pause, resume, stop
     * and start.
     */
    protected ActivityController<BubbleShooterOriginal> controller;
    protected BubbleShooterOriginal activity;

    @Before
    public void resetGame() {
        // These are static, so without this reset a callback, token or billing helper from one
        // test would leak into the next.
        ShadowNativeActivity.received.clear();
        AccessToken.setCurrentAccessToken(null);
        InAppPurchases.mHelper = null;
    }

    protected BubbleShooterOriginal start(Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity is fully
        // shown when start returns.
        controller = Robolectric.buildActivity(BubbleShooterOriginal.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    protected BubbleShooterOriginal start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    protected static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
    }

    /**
     * Registers billing with prices for two products, coins_100 at $0.99 and coins_500 at $3.99.
     */
    protected static void registerBilling() {
        Map<String, String> prices = new HashMap<String, String>();
        prices.put("coins_100", "$0.99");
        prices.put("coins_500", "$3.99");
        PlayStoreBillingService.register(RuntimeEnvironment.getApplication(), prices);
    }

    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity's internet check report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** What the stand-ins wrote under the tag, one message a line. */
    protected static String log(String tag) {
        StringBuilder messages = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }

    protected static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so the number of pieces minus one equals the count
        // of occurrences. For example, "a,b," split on "," gives 3 pieces and a count of 2, and an
        // empty text gives 0. Quoting makes the part match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
