// Engine stand-in: the game's native callbacks of BubbleShooterOriginal, recorded as the game receives them.
package org.cocos2dx.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import wonderland.bubble.BubbleShooterOriginal;

@Implements(BubbleShooterOriginal.class)
public class ShadowBubbleShooterOriginal extends ShadowNativeActivity {

    @Implementation
    protected static void callBackReturnedDayEvent(int day_returend) {
        receive("callBackReturnedDayEvent(" + day_returend + ")");
    }

    @Implementation
    protected static void callBackAdFinished() {
        receive("callBackAdFinished()");
    }
}
