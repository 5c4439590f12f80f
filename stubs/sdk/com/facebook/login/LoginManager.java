// Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt). Logging in starts the
// stand-in login screen for result, its intent carrying the permissions asked for; whoever plays that
// screen answers RESULT_OK with EXTRA_TOKEN and EXTRA_GRANTED, RESULT_CANCELED, or EXTRA_ERROR.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_PUBLISH = "publish";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_GRANTED = "granted_permissions";
    public static final String EXTRA_ERROR = "error";
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final String TAG = "FacebookLogin";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                Log.d(TAG, "login answer " + resultCode + " " + data.getExtras());
                if (data.hasExtra(EXTRA_ERROR)) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                } else if (resultCode == Activity.RESULT_OK && data.hasExtra(EXTRA_TOKEN)) {
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringArrayListExtra(EXTRA_GRANTED));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Publish permissions are not rejected here, as the SDK does for a read login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, true);
    }

    private void logIn(Activity activity, Collection<String> permissions, boolean publish) {
        Log.d(TAG, "login screen for " + permissions + (publish ? " (publish)" : ""));
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions))
                .putExtra(EXTRA_PUBLISH, publish), LOGIN_REQUEST_CODE);
    }

    /**
     * This clears only the token, whereas the SDK also clears the current profile.
     */
    public void logOut() {
        Log.d(TAG, "logOut");
        AccessToken.setCurrentAccessToken(null);
    }
}
