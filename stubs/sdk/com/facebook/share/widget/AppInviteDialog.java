// Stand-in for the Facebook SDK's AppInviteDialog (sign-in service, not rebuilt): starts the stand-in
// invite screen with the content it was given. The web invite needs no Facebook app, so it can always show.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    public static final String ACTION_INVITE = "com.facebook.APP_INVITE";

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.d("FacebookShare", "invite " + content.getApplinkUrl());
        activity.startActivity(new Intent(ACTION_INVITE)
                .putExtra("applink_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl()));
    }
}
