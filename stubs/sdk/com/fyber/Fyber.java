// Stand-in for the Fyber ad SDK's start (an ad service, not rebuilt): only logs the app it was started for.
package com.fyber;

import android.app.Activity;
import android.util.Log;

public class Fyber {

    private final String appId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
        Log.d("Fyber", "start " + appId + " " + securityToken);
    }
}
