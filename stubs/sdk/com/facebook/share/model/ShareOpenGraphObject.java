// Stand-in for the Facebook SDK's ShareOpenGraphObject: its properties in a Bundle.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphObject {

    private final Bundle bundle;

    private ShareOpenGraphObject(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(bundle);
        }
    }
}
