/*
 * Connects native game code to the Facebook SDK for login, logout, invites, Open Graph sharing,
 * access-token lookup and publish-permission checks, and reports outcomes back through static
 * native callbacks. The static entry points that touch login state hop to the UI thread and
 * forward to the instance held in BubbleShooterOriginal._activity.facebook. Login and the
 * permission check each register a fresh callback on the shared callbackManager before starting a
 * LoginManager request, so their results arrive through that manager. Invites and shares return
 * silently when there is no internet connection.
 */
package wonderland.bubble;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.ilyon.crosspromotion.CrossPromotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Facebook {
	
	private FacebookSdk facebook;
	private GameRequestDialog requestDialog;
	
	private List<String> publishPermissions = new ArrayList<String>();
	
	// //////////////////////////////////////////////////////////////////////////
	// Events
	// //////////////////////////////////////////////////////////////////////////
	public static native void callBackFBLoginSuccess();
	/**
	 * Native callbacks into the game. Login reports failure both when the user cancels and when an
	 * error occurs, so the game cannot tell the two apart.
	 */
	public static native void callBackFBLoginFail();
	public static native void publishPermissionSuccess();
	public static native void callBackFBRequestSuccess(String json_request_data, String[] friendsForGcmNotifications);
	public static native void callBackFBRequestFail();
	
	// //////////////////////////////////////////////////////////////////////////
	// Functions
	// //////////////////////////////////////////////////////////////////////////
	public Facebook() {
	}
	
	/**
	 * Marks CrossPromotion as opened before the login flow starts, then does the real work on the
	 * UI thread.
	 */
	public static void Login(final String permissions){
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			public void run() {			
				CrossPromotion.nativeOpened();
				BubbleShooterOriginal._activity.facebook._Login(permissions);
			}
		});
	}//end Login
	
	private void _Login(String permissions) {
		// Permissions are split on commas, with spaces around them ignored.
		List<String> requested = Arrays.asList(permissions.trim().split("\\s*,\\s*"));
		List<String> readPermissions = new ArrayList<String>();
		
		// Publish permissions are kept aside; only read permissions are requested at login
		for (String permission : requested) {
			// For example, " email , publish_actions " splits into email and publish_actions.
			// publish_actions goes to publishPermissions and only email is requested. Any name
			// containing publish matches, and publishPermissions keeps growing across calls,
			// duplicates included.
			if (permission.contains("publish")) {
				publishPermissions.add(permission);
			}
			else {
				readPermissions.add(permission);
			}
		}
		
		// When a token already exists this does nothing, so neither the success nor the failure
		// callback fires for that call.
		if ( AccessToken.getCurrentAccessToken( ) == null) {
			LoginManager.getInstance( ).registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>( ) {
				
				@Override
				public void onCancel( ) {
				    callBackFBLoginFail();
				}
				
				@Override
				public void onError( FacebookException error ) {
				    callBackFBLoginFail();
				
				}
				
				@Override
				public void onSuccess( LoginResult result ) {
					callBackFBLoginSuccess();				
				}
			});

			// Only the read permissions collected above are passed here.
			LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity, readPermissions);
		}		
	}
	
	/**
	 * Returns true whether or not a user was logged in; false comes only from an exception thrown
	 * during logout.
	 */
	public static boolean Logout(){
		boolean res = false;
		
		try {
			if ( AccessToken.getCurrentAccessToken( ) != null) {
				LoginManager.getInstance().logOut();
			}
			
			res = true;
		}
		catch (Exception e) {}
		
		return res;
	}//end Logout
	
	public static boolean IsLoggedIn(){		
		return ( AccessToken.getCurrentAccessToken( ) != null);
	}//end IsLoggedIn
	
	
	public static void InviteFriends(){
		if( !BubbleShooterOriginal.HasInternetConnection() ) {
			return;
		}
		
		CrossPromotion.nativeOpened();
		
		String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
		String previewImageUrl = "http://www.bubblestudio.example/carnival_1200_630_1.png";

		// Shows the invite dialog only when the SDK reports that it can. Otherwise, as with no
		// connection, it returns without telling the caller.
		if (AppInviteDialog.canShow()) {
		    AppInviteContent content = new AppInviteContent.Builder()
		            .setApplinkUrl(appLinkUrl)
		            .setPreviewImageUrl(previewImageUrl)
		            .build();
		    
		    AppInviteDialog.show(BubbleShooterOriginal._activity, content);
		}
	}//end InviteFriends
	
	
	/**
	 * The Open Graph type and action are namespaced strings. With strNs "game", strObject "level"
	 * and strAction "complete", the object type is game:level and the action type is
	 * game:complete. The object is attached under the key level, which is also the preview
	 * property name, so the dialog previews that object.
	 */
	public static void ShareOnFacebook(String strTitle, String strDesc, String strImg, String strAction, String strObject, String strNs) {
		if( !BubbleShooterOriginal.HasInternetConnection() ) {
			return;
		}
		
		CrossPromotion.nativeOpened();
		
		ShareOpenGraphObject pageObject = new ShareOpenGraphObject.Builder()
			.putString("og:type",		strNs + ":" + strObject)
			.putString("og:title",		strTitle)
			.putString("og:image",		strImg)
			.putString("og:description",strDesc).build();
		
		ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
			.setActionType(strNs + ":" + strAction)
			.putObject(strObject, pageObject)
			.build();

		ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
			.setPreviewPropertyName(strObject)
			.setAction(action)
			.build();

		ShareDialog.show(BubbleShooterOriginal._activity, content);
	}//end ShareOnFacebook
	
	
	public static String GetAccessToken(){
		// Returns an empty string when logged out, so callers never receive null.
		return ( IsLoggedIn() ) ? AccessToken.getCurrentAccessToken().getToken() : "";
	}//end GetAccessToken
	
	
	public static String GetAppId(){
		return BubbleShooterOriginal._activity.getResources().getString(R.string.app_id);
	}//end GetAppId
	
	/**
	 * Reads the request_ids query parameter from BubbleShooterOriginal.target. For example, a
	 * query of request_ids=12,34 yields "12,34". A null target or a missing parameter yields an
	 * empty string.
	 */
	public static String GetOpenedRequestIds(){
		String request_ids = "";				
		
		if ( BubbleShooterOriginal.target != null ) {
			Log.i("Activity", BubbleShooterOriginal.target.toString());
			
			request_ids = BubbleShooterOriginal.target.getQueryParameter("request_ids");
			if (request_ids == null) request_ids = "";
		}
		
		return request_ids;
	}//end GetOpenedRequestIds
	
	
	public static void CheckPublishPermissions(){
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {		
				BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();			
			}
		});	
	}//end CheckPublishPermissions
	
	
	/**
	 * Does nothing without a token or a connection. If publish_actions is already granted, it
	 * reports success at once. Otherwise it asks for the permission, and only a successful grant
	 * calls back, because cancel and error are ignored.
	 */
	private void _CheckPublishPermissions() {
		if( AccessToken.getCurrentAccessToken( ) != null && BubbleShooterOriginal.HasInternetConnection() ) {
			if ( !AccessToken.getCurrentAccessToken().getPermissions( ).containsAll( Arrays.asList( "publish_actions" ) ) ) {
				CrossPromotion.nativeOpened();
				
				LoginManager.getInstance( ).registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>( ) {
					
					@Override
					public void onCancel( ) {
					}
					
					@Override
					public void onError( FacebookException error ) {
					}
					
					@Override
					public void onSuccess( LoginResult result ) {
						publishPermissionSuccess();				
					}
				});
				
				LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
				
			} 
			else {
				publishPermissionSuccess();
			}
		}
	}//end _CheckPublishPermissions

}
