// Stand-in for the Facebook SDK's ShareDialog (sign-in service, not rebuilt): starts the stand-in share
// screen with the Open Graph action it was given.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.share.model.ShareOpenGraphContent;

public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.SHARE";

    public static void show(Activity activity, ShareOpenGraphContent content) {
        Log.d("FacebookShare", "share " + content.getAction().getBundle());
        activity.startActivity(new Intent(ACTION_SHARE)
                .putExtra("preview_property_name", content.getPreviewPropertyName())
                .putExtra("action", content.getAction().getBundle()));
    }
}
