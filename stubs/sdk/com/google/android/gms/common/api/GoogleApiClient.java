// Stand-in for Google Play services' GoogleApiClient (a sign-in service, not rebuilt): connect reports
// onConnected when the device has a Google account, else onConnectionFailed with a sign-in-required
// result whose resolution is the stand-in sign-in screen.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The Builder's callback and failure-listener lists are handed to the client itself, not copied,
 * so listeners added to the Builder after build still hear later connects. addApi and addScope
 * only log; connected is set by connect and cleared by disconnect, which calls no listener.
 */
public class GoogleApiClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";
    private static final String TAG = "GoogleApiClient";
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    public void connect() {
        connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
        Log.d(TAG, "connect, signed in: " + connected);
        if (connected) {
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        } else {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(ACTION_SIGN_IN));
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
    }

    public void disconnect() {
        Log.d(TAG, "disconnect");
        connected = false;
    }

    public boolean isConnecting() {
        // connect finishes, reporting its outcome, before it returns.
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            Log.d(TAG, "api " + api);
            return this;
        }

        public Builder addScope(Scope scope) {
            Log.d(TAG, "scope " + scope);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
