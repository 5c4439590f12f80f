/*
 * Asks the billing service for the details of the product ids listed in the app resources. Each
 * returned price string is stored in the default SharedPreferences under its product id. Each call
 * also creates a fresh IabHelper for that service.
 */
package wonderland.bubble;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the prices of the game's products from the Play billing service into the default
 * SharedPreferences, under each product id.
 */
public class InAppPurchases {

    /**
     * Static and replaced on each GetAllPrices call; the tests reset it to null before each test.
     */
    public static IabHelper mHelper;

    public void GetAllPrices() {
        IInAppBillingService service = BubbleShooterOriginal.mService;
        // Without the Play Store there is no billing service and no price.
        if (service == null) {
            return;
        }
        String packageName = BubbleShooterOriginal._activity.getPackageName();
        // The helper is made before the query, so it is set even when the query then fails.
        mHelper = new IabHelper(service, packageName);

        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(
                BubbleShooterOriginal._activity.getResources().getStringArray(R.array.product_ids))));
        try {
            Bundle details = service.getSkuDetails(3, packageName, "inapp", query);
            // A non-zero response code returns before anything is written, so any prices stored
            // earlier stay as they were.
            if (details.getInt("RESPONSE_CODE") != 0) {
                return;
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BubbleShooterOriginal._activity).edit();
            for (String detail : details.getStringArrayList("DETAILS_LIST")) {
                JSONObject product = new JSONObject(detail);
                // For example, a detail with productId coins_100 and price $0.99 stores "$0.99"
                // under the key coins_100.
                editor.putString(product.getString("productId"), product.getString("price"));
            }
            editor.commit();
        } catch (RemoteException | JSONException e) {
            // A malformed detail throws before commit, so none of this call's prices are saved,
            // not even those put before it.
            Log.e("InAppPurchases", "prices not read", e);
        }
    }
}
