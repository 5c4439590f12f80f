/*
 * Robolectric tests of the Facebook integration. They cover login with read permissions and the
 * callbacks for success and failure, and skipping login when a token already exists. They also
 * cover request ids from app-link data, the invite and share dialogs and their offline guard, and
 * asking for publish permission. App events and purchases reaching the logger are checked too.
 * Login results are delivered through receiveResult, so the activity's onActivityResult handles
 * them as on a device.
 */
package wonderland.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.host.ShadowNativeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class FacebookTest extends GameTestBase {

    /**
     * Builds the login screen's reply, carrying the new token and the list of granted permissions.
     */
    private static Intent loginAnswer(String token, String... granted) {
        return new Intent().putExtra(LoginManager.EXTRA_TOKEN, token)
                .putStringArrayListExtra(LoginManager.EXTRA_GRANTED, new ArrayList<String>(Arrays.asList(granted)));
    }

    @Test
    public void loginAsksReadPermissionsAndSessionFollowsTheToken() {
        start();
        // Of the three comma-separated names, only email and public_profile reach the login
        // request.
        Facebook.Login("email,public_profile, publish_actions");

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
        assertEquals(Arrays.asList("email", "public_profile"), login.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        // Delivering the result to the activity triggers the success callback and sets the current
        // token.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, loginAnswer("token-1", "email", "public_profile"));

        assertEquals(Arrays.asList("callBackFBLoginSuccess()"), ShadowNativeActivity.received);
        assertTrue(Facebook.IsLoggedIn());
        assertEquals("token-1", Facebook.GetAccessToken());
        // Logout returns true, and afterwards the access token reads as an empty string.
        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
        assertEquals("", Facebook.GetAccessToken());
    }

    @Test
    public void cancelledOrFailedLoginReportsFailure() {
        start();
        Facebook.Login("email");
        // A cancelled result and an OK result carrying an error extra are both reported as a
        // failed login.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        Facebook.Login("email");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ERROR, "network"));

        assertEquals(Arrays.asList("callBackFBLoginFail()", "callBackFBLoginFail()"), ShadowNativeActivity.received);
        assertFalse(Facebook.IsLoggedIn());
    }

    @Test
    public void loginWithACurrentTokenDoesNothing() {
        // A token set before start makes Login open no screen and send no callback.
        AccessToken.setCurrentAccessToken(new AccessToken("token-1", Collections.<String>emptyList()));
        start();
        Facebook.Login("email");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowNativeActivity.received.isEmpty());
    }

    @Test
    public void appIdAndOpenedRequestIds() {
        Bundle appLink = new Bundle();
        // The request_ids query of target_url, 11,12, is returned as is by GetOpenedRequestIds.
        appLink.putString("target_url", "https://game.example/play?request_ids=11,12");
        start(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLink));
        assertEquals(activity.getString(R.string.app_id), Facebook.GetAppId());
        assertEquals("11,12", Facebook.GetOpenedRequestIds());

        start();
        // A start without app-link data leaves the opened request ids empty.
        assertEquals("", Facebook.GetOpenedRequestIds());
    }

    @Test
    public void inviteAndShareOpenTheirScreensOnlyOnline() {
        start();
        Facebook.InviteFriends();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppInviteDialog.ACTION_INVITE, invite.getAction());
        // The invite always carries this fixed app link and preview image.
        assertEquals("https://fb.me/YOUR_APP_LINK_ID", invite.getStringExtra("applink_url"));
        assertEquals("http://www.bubblestudio.example/carnival_1200_630_1.png", invite.getStringExtra("preview_image_url"));

        // The arguments are title, description, image, action, object and namespace. The action
        // type becomes bubblegame:beat, and the object is nested under the key level with type
        // bubblegame:level.
        Facebook.ShareOnFacebook("Level 3", "Cleared it", "https://img.example/3.png", "beat", "level", "bubblegame");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        assertEquals("level", share.getStringExtra("preview_property_name"));
        Bundle action = share.getBundleExtra("action");
        assertEquals("bubblegame:beat", action.getString("og:type"));
        Bundle level = action.getBundle("level");
        assertEquals("bubblegame:level", level.getString("og:type"));
        assertEquals("Level 3", level.getString("og:title"));
        assertEquals("https://img.example/3.png", level.getString("og:image"));
        assertEquals("Cleared it", level.getString("og:description"));

        // Offline, neither invite nor share starts a screen.
        goOffline();
        Facebook.InviteFriends();
        Facebook.ShareOnFacebook("Level 3", "Cleared it", "https://img.example/3.png", "beat", "level", "bubblegame");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void publishPermissionIsAskedOnlyWhenMissing() {
        start();
        // With no token at all, nothing is asked and no callback is sent.
        Facebook.CheckPublishPermissions();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A token without publish_actions leads to a publish-mode login that asks only for that
        // permission.
        AccessToken.setCurrentAccessToken(new AccessToken("token-1", Arrays.asList("email")));
        Facebook.CheckPublishPermissions();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertTrue(publish.getBooleanExtra(LoginManager.EXTRA_PUBLISH, false));
        assertEquals(Arrays.asList("publish_actions"), publish.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        shadowOf(activity).receiveResult(publish, Activity.RESULT_OK, loginAnswer("token-2", "email", "publish_actions"));
        assertEquals(Arrays.asList("publishPermissionSuccess()"), ShadowNativeActivity.received);

        // Once publish_actions is granted, no screen opens, yet one more callback is recorded, so
        // a held permission is reported at once.
        Facebook.CheckPublishPermissions();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowNativeActivity.received.size());
    }

    @Test
    public void appEventsAndPurchasesReachTheLogger() {
        start();
        FacebookAnalytics.logEvent("level_won");
        FacebookAnalytics.logPurchaseEvent("0.99", "USD");
        String events = log("AppEventsLogger");
        assertTrue(events.contains("event level_won"));
        assertTrue(events.contains("purchase 0.99 USD"));
        assertTrue(events.contains("price=0.99"));
        // A purchase in currency XX or with no currency is not logged, so the count stays at one.
        FacebookAnalytics.logPurchaseEvent("1.99", "XX");
        FacebookAnalytics.logPurchaseEvent("1.99", null);
        assertEquals(1, count(log("AppEventsLogger"), "purchase "));

        // Pausing the activity deactivates app events exactly once.
        controller.pause();
        assertEquals(1, count(log("AppEventsLogger"), "deactivateApp"));
    }
}
