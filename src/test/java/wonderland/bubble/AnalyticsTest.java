/*
 * Robolectric tests of the analytics paths. Firebase events carry typed parameters parsed from
 * JSON and are dropped when the activity holds no Firebase object. Google Analytics hits go to the
 * app tracker with the user id, and ecommerce transactions and items are linked by a shared
 * transaction id.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnalyticsTest extends GameTestBase {

    @Test
    public void firebaseEventCarriesTheJsonTypedValues() {
        start();
        // Each JSON value keeps its type in the event: 3 becomes Integer, x String, true Boolean
        // and 0.5 Double.
        FireBaseAnalytics.firebaseEvent("level_up", "{\"level\":3,\"name\":\"x\",\"won\":true,\"ratio\":0.5}");
        FireBaseAnalytics.firebaseEvent("opened", null);
        // Null or unparsable JSON still logs the event, with nothing after its name on the line.
        FireBaseAnalytics.firebaseEvent("broken", "{level:");

        String events = log("Firebase");
        assertTrue(events.contains("level=3:Integer"));
        assertTrue(events.contains("name=x:String"));
        assertTrue(events.contains("won=true:Boolean"));
        assertTrue(events.contains("ratio=0.5:Double"));
        assertTrue(events.contains("event opened\n"));
        assertTrue(events.contains("event broken\n"));

        // With the activity's Firebase field cleared, events are dropped instead of logged.
        activity._FireBaseAnalytics = null;
        FireBaseAnalytics.firebaseEvent("unregistered", null);
        assertFalse(log("Firebase").contains("unregistered"));
    }

    @Test
    public void hitsGoToTheAppTrackerWithTheUser() {
        start();
        // The user is set first, so the event hit after it carries &uid=u1.
        Analytics.setUser("u1");
        Analytics.trackEvent("cat", "act", "lbl");
        Analytics.trackScreen("menu");
        Analytics.trackEvent("cat", "act", "lbl", 7);

        String[] hits = log("GoogleAnalytics").split("\n");
        assertTrue(hits[0].contains("&t=event") && hits[0].contains("&ec=cat, &el=lbl") && hits[0].contains("&uid=u1"));
        assertTrue(hits[0].contains("&tid=" + activity.getString(R.string.ga_tracking_id)));
        assertTrue(hits[1].contains("&cd=menu") && hits[1].contains("&t=screenview"));
        // The four-argument trackEvent sends its number as the &ev value.
        assertTrue(hits[2].contains("&ev=7"));
    }

    @Test
    public void ecommerceSendsTransactionAndItemHits() {
        start();
        Analytics.ecommerceTrans("Coins", 1.99, "USD");
        Analytics.ecommerceItem("Coins", "coins_100", "coins", 1.99, 2, "USD");
        Analytics.ecommerceTrans("Coins", 3.99, "USD");
        Analytics.ecommerceItem("Coins", "coins_500", "coins", 3.99, 1, "USD");

        String[] hits = log("GoogleAnalytics").split("\n");
        assertTrue(hits[0].contains("&t=transaction") && hits[0].contains("&ta=Coins") && hits[0].contains("&tr=1.99"));
        assertTrue(hits[0].contains("&cu=USD"));
        assertTrue(hits[1].contains("&t=item") && hits[1].contains("&ic=coins_100") && hits[1].contains("&iq=2"));
        assertTrue(hits[1].contains("&ip=1.99"));
        // Each transaction starts a new id, and the item after it shares that id: hits 0 and 1
        // match, and hits 2 and 3 match under a different id.
        String first = transactionId(hits[0]);
        assertEquals(first, transactionId(hits[1]));
        assertNotEquals(first, transactionId(hits[2]));
        assertEquals(transactionId(hits[2]), transactionId(hits[3]));
    }

    private static String transactionId(String hit) {
        // The text after &ti= up to the next comma or closing brace is kept; a hit with no &ti=
        // comes back whole.
        return hit.replaceAll(".*&ti=([^,}]*).*", "$1");
    }
}
