/*
 * Forwards named events with JSON-encoded parameters to Firebase Analytics. initSdK initialises
 * the Firebase app and keeps the FirebaseAnalytics instance. The static firebaseEvent reaches that
 * instance through BubbleShooterOriginal._activity._FireBaseAnalytics, so initSdK must have run on
 * it first. The parameters are turned into a Bundle on the UI thread and logged under the event
 * name.
 */
package wonderland.bubble;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseAnalytics {
	
	/**
	 * Starts true and nothing here changes it.
	 */
	private boolean isEnable = true;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	public void initSdK(BubbleShooterOriginal activity){

		FirebaseApp.initializeApp(activity);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
	}
	
	public boolean isEnabled() {
        return isEnable;
    }
		
	public static void firebaseEvent(final String EventName, final String Parms)	
	{		
	    // The event is sent only when an instance is registered and enabled.
	    if ((BubbleShooterOriginal._activity._FireBaseAnalytics != null) && BubbleShooterOriginal._activity._FireBaseAnalytics.isEnable ){													
	        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
	    		public void run() 
	            {
	    			Log.d("Omri", "Omri firebaseEvent: "+ EventName + " " + Parms);
	    			
	    			Bundle bundle = new Bundle();
	    			
					// A null Parms, or text that is not a JSON object, still logs the event, with
					// an empty bundle.
					if (Parms != null)
		    			try{
		    				
		    				JSONObject json = new JSONObject(Parms);
	    					// names() returns null for an empty object, but then length is zero
	    					// and the loop never runs.
	    					JSONArray names = json.names();
	    					
	    					for (int i=0;i<json.length();i++)
	    					{
	    						// Only the six value types below are copied; anything else, such
	    						// as Long numbers, nested objects, arrays or JSON null, is
	    						// dropped. For {"level":3,"won":true,"mode":"easy"} the bundle
	    						// gets int level 3, boolean won true and string mode easy.
	    						Object obj = json.get(names.getString(i));
	    						if ( obj instanceof Boolean )
	                    		{											
	                    			bundle.putBoolean(names.getString(i), (Boolean)obj);
	                    		}
	                    		else if ( obj instanceof Integer )
	                    		{									
	                    			bundle.putInt(names.getString(i), (Integer)obj);
	                    		}
	                    		else if ( obj instanceof String )
	                    		{									
	                    			bundle.putString(names.getString(i), obj.toString());
	                    		}
	                    		else if ( obj instanceof Character )
	                    		{									
	                    			bundle.putChar(names.getString(i), (Character)obj);
	                    		}
	                    		else if ( obj instanceof Double )
	                    		{									
	                    			bundle.putDouble(names.getString(i), (Double)obj);
	                    		}
	                    		else if ( obj instanceof Float )
	                    		{									
	                    			bundle.putFloat(names.getString(i), (Float)obj);
	                    		}
	    					}
		    				
		    			}
		    			catch ( JSONException e) { 
		    				e.printStackTrace();
		    			}
					
					BubbleShooterOriginal._activity._FireBaseAnalytics.mFirebaseAnalytics.logEvent(EventName, bundle);
	            }
	        });					
		}
	}
}
