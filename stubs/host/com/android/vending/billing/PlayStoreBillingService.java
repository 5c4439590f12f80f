// Host-side stand-in for the Play Store's billing service: a Binder serving IInAppBillingService in
// process. It answers the details of the products it was given; the player owns nothing. What it
// receives is written to the log under the tag "PlayBilling".
package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreBillingService extends IInAppBillingService.Stub {

    private static final String TAG = "PlayBilling";
    private final Map<String, String> prices;

    public PlayStoreBillingService(Map<String, String> prices) {
        this.prices = prices;
    }

    /** Serves this binder to bindService for the billing intent, as the Play Store does on a device. */
    public static void register(Application application, Map<String, String> prices) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new PlayStoreBillingService(prices));
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        Log.d(TAG, "isBillingSupported " + apiVersion + " " + packageName + " " + type);
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> ids = skusBundle.getStringArrayList("ITEM_ID_LIST");
        Log.d(TAG, "getSkuDetails " + packageName + " " + type + " " + ids);
        ArrayList<String> details = new ArrayList<String>();
        try {
            for (String id : ids) {
                if (prices.containsKey(id)) {
                    // Each detail carries only productId, type and price; the Play Store's details
                    // also hold title, description and price_amount_micros.
                    details.add(new JSONObject().put("productId", id).put("type", type).put("price", prices.get(id)).toString());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }
}
