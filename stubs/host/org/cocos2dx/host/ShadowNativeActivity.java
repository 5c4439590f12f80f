// Engine stand-in: the cocos2d-x engine and the game's native code are not rebuilt. This shadow of
// android.app.NativeActivity runs only Activity.onCreate, loading no native code, so the activity's
// whole lifecycle runs under Robolectric; the callbacks the game receives are recorded here.
package org.cocos2dx.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

    /** The native callbacks the game received, in order, each with its arguments. */
    public static final List<String> received = new ArrayList<String>();

    @RealObject
    private NativeActivity realActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike NativeActivity.onCreate, this takes neither the window's surface nor its input
        // queue.
        reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
    }

    static void receive(String callback) {
        Log.d("Game", "received " + callback);
        received.add(callback);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
