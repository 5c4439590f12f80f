/*
 * Sends Google Analytics hits for the user id, screens, events and ecommerce purchases through the
 * app tracker of CarnivalApplication, reached via the static activity on BubbleShooterOriginal.
 * The user, screen and event methods post their work to the UI thread and skip it unless the
 * activity's application is a CarnivalApplication. The two ecommerce methods run on the caller's
 * thread and share transactionId. ecommerceTrans creates that id, and each later ecommerceItem
 * attaches to it, so a purchase is reported as one transaction call followed by its item calls.
 */
package wonderland.bubble;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.UUID;

public class Analytics {
	
	// Each transaction gets its own ID; the items sent after it carry the same one.
	private static String transactionId;
	
	/**
	 * Sets the tracker's user id field, so hits sent after this call carry uid until it is set
	 * again.
	 */
	public static void setUser(final String uid) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable(){			
			public void run() {
				if (BubbleShooterOriginal._activity != null && 
					BubbleShooterOriginal._activity.getApplication() != null && 
					BubbleShooterOriginal._activity.getApplication() instanceof CarnivalApplication) {
					
					Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
					t.set("&uid", uid);
				}
			}
		});		
	}
	
	public static void trackScreen(final String screen_name) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable(){			
			public void run() {
				if (BubbleShooterOriginal._activity != null && 
					BubbleShooterOriginal._activity.getApplication() != null && 
					BubbleShooterOriginal._activity.getApplication() instanceof CarnivalApplication) {
					
					Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
					
					// The screen name stays on the tracker, so events sent later are also reported
					// against this screen.
					t.setScreenName(screen_name);		 
					t.send(new HitBuilders.AppViewBuilder().build());
				}
			}
		});
	}
	
	public static void trackEvent(final String category, final String action, final String label) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable(){			
			public void run() {
				if (BubbleShooterOriginal._activity != null && 
						BubbleShooterOriginal._activity.getApplication() != null && 
						BubbleShooterOriginal._activity.getApplication() instanceof CarnivalApplication) {
					
					Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
					
					t.send(new HitBuilders.EventBuilder()
			        	.setCategory(category)
			        	.setAction(action)
			        	.setLabel(label)
			        	.build());
				}
			}
		});
	}
	
	/**
	 * Works like the three-argument trackEvent and adds a numeric value to the event.
	 */
	public static void trackEvent(final String category, final String action, final String label, final int value) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable(){			
			public void run() {
				if (BubbleShooterOriginal._activity != null && 
						BubbleShooterOriginal._activity.getApplication() != null && 
						BubbleShooterOriginal._activity.getApplication() instanceof CarnivalApplication) {
					
					Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
					
					t.send(new HitBuilders.EventBuilder()
			        	.setCategory(category)
			        	.setAction(action)
			        	.setLabel(label)
			        	.setValue(value)
			        	.build());
				}
			}
		});	
	}
	
	/**
	 * Stores a fresh random id in transactionId before sending, replacing any earlier one. Tax and
	 * shipping are always reported as zero, so the revenue passed in is the whole amount.
	 */
	public static void ecommerceTrans(final String Name, final double Revenue, final String CurrencyCode) {	
		Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
		transactionId = UUID.randomUUID().toString();
		
		t.send(new HitBuilders.TransactionBuilder()
	        	.setTransactionId(transactionId)
	        	.setAffiliation(Name)
	        	.setRevenue(Revenue)
	        	.setTax(0)
	        	.setShipping(0)
	        	.setCurrencyCode(CurrencyCode)
	        	.build());
			
	}
	 
	/**
	 * Uses the transactionId stored by the latest ecommerceTrans, so that call must come first.
	 * Items sent after a second transaction attach to that second one.
	 */
	public static void ecommerceItem(final String Name, final String Sku, final String Category, final double Price, final long Quantity, final String CurrencyCode) {
		Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
		
		t.send(new HitBuilders.ItemBuilder()
			.setTransactionId(transactionId)
    	    .setName(Name)
    	    .setSku(Sku)
    	    .setCategory(Category)
    	    .setPrice(Price)
    	    .setQuantity(Quantity)
    	    .setCurrencyCode(CurrencyCode)
    	    .build());
			
	}
	
}
