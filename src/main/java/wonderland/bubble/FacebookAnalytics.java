/*
 * Logs Facebook app events and purchases through one lazily created AppEventsLogger bound to the
 * activity's application. The first call to getFacebookLogger activates app-event tracking and
 * creates the logger; active and deActive only toggle activation after that has happened. Event
 * and purchase logging run on the UI thread.
 */
package wonderland.bubble;

import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalytics {
	
	//facebook events
	private static AppEventsLogger logger = null;
    private static final String EVENT_PARAM_CURRENCY = "currency";
    private static final String EVENT_PARAM_PRICE = "price";
	private static final String EVENT_PURCHASE = "in_app_purchase";

	/**
	 * Creating the logger also activates the app, so the first logged event does both.
	 */
	public static AppEventsLogger getFacebookLogger() {
        if (logger == null) {
            AppEventsLogger.activateApp(BubbleShooterOriginal._activity.getApplication());

            logger = AppEventsLogger.newLogger(BubbleShooterOriginal._activity.getApplication());
        }
        return logger;
    }


    /**
     * Before any logger exists this is a no-op, and so is active, so pause and resume calls made
     * before the first event change nothing.
     */
    public static void deActive() {
        if (null != logger) {
            AppEventsLogger.deactivateApp(BubbleShooterOriginal._activity.getApplication());
        }
    }

    public static void active() {
        if (null != logger) {
            AppEventsLogger.activateApp(BubbleShooterOriginal._activity.getApplication());
        }
    }


    public static void logEvent(final String event) {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("Dana", "android - FacebookAnalytics logEvent(" + event + ")");
                getFacebookLogger().logEvent(event);
            }
        });
    }

    public static void logPurchaseEvent(final String price, final String currency) {
	    BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                final Bundle parameters = new Bundle();
                parameters.putString(EVENT_PARAM_PRICE, price);
                parameters.putString(EVENT_PARAM_CURRENCY, currency);

                Log.d("logPurchaseEvent","price = " + price);

                // The price is the purchase amount, and also travels as a string parameter.
                try {
                    // For price "1.99" and currency "USD", the amount is BigDecimal 1.99 in US
                    // dollars, and the same two strings also go in the parameters bundle.
                    getFacebookLogger().logPurchase(new BigDecimal(price), Currency.getInstance(currency), parameters);
                } catch (IllegalArgumentException | NullPointerException e) {
                    // A price that is not a number, or a currency that is not ISO 4217, loses the event.
                }
            }
        });
    }
}
