package wonderland.bubble;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

/**
 * Helper over the connected Play billing service: set up once billing supports in-app products, it
 * takes the results of its own purchase requests.
 */
public class IabHelper {

    /**
     * handleActivityResult takes only results with this request code.
     */
    public static final int PURCHASE_REQUEST_CODE = 10101;
    private static final String TAG = "IabHelper";
    private boolean mSetupDone;

    public IabHelper(IInAppBillingService service, String packageName) {
        try {
            // Setup counts as done only when billing version 3 answers 0 for in-app products; a
            // RemoteException leaves it false.
            mSetupDone = service.isBillingSupported(3, packageName, "inapp") == 0;
        } catch (RemoteException e) {
            Log.e(TAG, "billing setup failed", e);
        }
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    /**
     * True means the result belonged to a purchase request and is consumed here; its result code
     * is only logged.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        Log.d(TAG, "purchase result " + resultCode);
        return true;
    }

    /**
     * Afterwards isSetupDone reports false.
     */
    public void dispose() {
        mSetupDone = false;
    }
}
