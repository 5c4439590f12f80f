// Stand-in for the Facebook SDK's ShareOpenGraphAction: its type and objects in a Bundle.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphAction {

    private final Bundle bundle;

    private ShareOpenGraphAction(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder setActionType(String actionType) {
            bundle.putString("og:type", actionType);
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject value) {
            // Stores the object's own Bundle as a nested bundle, where the SDK stores the object
            // itself.
            bundle.putBundle(key, value.getBundle());
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(bundle);
        }
    }
}
