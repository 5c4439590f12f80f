// Stand-in for the Facebook SDK's AppLinkData: with no Facebook server to ask, no deferred app link is found.
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    /**
     * Answers at once on the caller's thread; the SDK fetches in the background.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
