// Engine stand-in: the game's native Facebook callbacks, recorded as the game receives them.
package org.cocos2dx.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import wonderland.bubble.Facebook;

/**
 * Callbacks are only recorded via ShadowNativeActivity.receive, and no native code runs.
 */
@Implements(Facebook.class)
public class ShadowFacebook {

    @Implementation
    protected static void callBackFBLoginSuccess() {
        ShadowNativeActivity.receive("callBackFBLoginSuccess()");
    }

    @Implementation
    protected static void callBackFBLoginFail() {
        ShadowNativeActivity.receive("callBackFBLoginFail()");
    }

    @Implementation
    protected static void publishPermissionSuccess() {
        ShadowNativeActivity.receive("publishPermissionSuccess()");
    }
}
