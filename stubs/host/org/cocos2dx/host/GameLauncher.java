// The start: launches the game under Robolectric (the Android host here) as Android would, with the
// Play Store's billing stand-in holding the game's products and a Google account on the device, and
// prints the log of what the app and its stand-ins do. Run it with
// mvn -q test -Dtest=GameLauncher -Dsurefire.failIfNoSpecifiedTests=false
package org.cocos2dx.host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBillingService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import wonderland.bubble.BubbleShooterOriginal;

@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        Map<String, String> prices = new HashMap<String, String>();
        prices.put("coins_100", "$0.99");
        prices.put("coins_500", "$3.99");
        PlayStoreBillingService.register(application, prices);
        shadowOf(AccountManager.get(application)).addAccount(new Account("player@example.com", "com.google"));

        ActivityController<BubbleShooterOriginal> game = Robolectric.buildActivity(BubbleShooterOriginal.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().destroy();
    }
}
