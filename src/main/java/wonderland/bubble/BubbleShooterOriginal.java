/*
 * An Android NativeActivity that hosts the game's native library and connects it to platform
 * services: in-app billing, the Google Play Games client, Fyber banner and interstitial ads, a
 * Google more-games interstitial, Facebook and analytics SDKs. onCreate stores the one instance in
 * the static _activity, and the public static methods below forward to that instance, usually by
 * posting work to the UI thread. Results flow back through two native callbacks:
 * callBackReturnedDayEvent when the app resumes at least a day after the last recorded return, and
 * callBackAdFinished when an interstitial closes or none was loaded. The billing binding, the
 * Games connection and the interstitial all depend on onCreate having run first.
 */
package wonderland.bubble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NativeActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import bolts.AppLinks;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerAdListener;
import com.fyber.ads.banners.BannerAdView;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.ilyon.crosspromotion.CrossPromotion;
import com.ilyon.crosspromotion.CrossPromotionTracker;
import com.ilyon.crosspromotion.PromotionalAd;
import com.ironsource.mediationsdk.IronSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Serves as its own Games connection callback, failure listener and quest listener, so every
 * Google API client event arrives in this class. The static fields are shared by all static entry
 * points.
 */
public class BubbleShooterOriginal extends NativeActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, QuestUpdateListener, CrossPromotionTracker {
    private static final String M_RATE_LINK = "market://details?id=wonderland.bubble";
    /**
     * Lets onActivityResult recognise the return from the Fyber interstitial; it must stay
     * distinct from the codes 12321 and 100 also started from this class.
     */
    private static final int INTERSTITIAL_REQUEST_CODE = 9012;
    /**
     * Read from the launch extras in onCreate and cleared by getIfFromNotificationOnce, so each
     * launch from a notification is reported at most once.
     */
    private static boolean isFromNotification = false;
    /**
     * Assigned in onCreate before anything else; every static method here dereferences it, so any
     * call made before onCreate throws a NullPointerException.
     */
    public static BubbleShooterOriginal _activity;
    public static GameProgress progress;
    public static CallbackManager callbackManager;
    /**
     * Non-null only while the billing service is bound and connected; it is reset to null on
     * disconnect.
     */
    public static IInAppBillingService mService;
    public static Uri target;
    /**
     * Stops a second resolution or error dialog while one is pending. Set in onConnectionFailed
     * and cleared when the dialog is dismissed, when sending the resolution fails, or when the
     * 12321 result returns.
     */
    private boolean   mResolvingError;
    /**
     * These three flags ask for a Games screen to open once the client connects. onConnected
     * consumes them and onStart resets them.
     */
    public boolean mShowLeaderBoard    = false;
    public boolean	mShowAchievements  = false;
    public boolean	mShowQuests        = false;
    public  GameCenter gameCenter;
    public InAppPurchases inapp;
    private Intent serviceIntent;

    static {
        // The library loads when the class is initialised, so the native methods declared at the
        // end are linked before any instance exists.
        System.loadLibrary( "cocos2dcpp" );
    }

    public Facebook facebook;
    private GooglePlayServices googlePlay;
    protected GoogleApiClient mGoogleApiClient;

    public AppsFlyerAnalytics _AppsFlyerAnalytics;
    public FireBaseAnalytics  _FireBaseAnalytics;

    private BannerAdView fyberAdView;
    private PopupWindow popUp;
    private LinearLayout layout;
    private LinearLayout mainLayout;
    /**
     * Holds the Fyber interstitial intent only between onAdAvailable and the next not-available or
     * error callback; _showFullScreenAdPopup checks it for null.
     */
    private Intent interstitialIntent;
    private RequestCallback requestCallback;
    /**
     * True while the more-games interstitial is on screen, so a late onAdLoaded does not show a
     * second copy.
     */
    private boolean isMoreGamesOpened;

    private NativeSound nativeSound;

    /**
     * When the billing service connects, prices are fetched right away, so inapp must already
     * exist by the time it is bound.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            inapp.GetAllPrices();
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Keeps the display awake for the whole life of the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set first because later steps here, and helpers such as createAds, reach the activity
        // through _activity.
        _activity  = this;
        _activity.facebook   = new Facebook();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The App Links target of the launch intent, kept statically for other classes; null when
        // the app was not opened through a link.
        target            = AppLinks.getTargetUrlFromInboundIntent( this, getIntent() );
        progress	   = new GameProgress();
        gameCenter	   = new GameCenter();

        // An explicit package is needed because newer Android versions reject binding a service
        // through an implicit intent.
        serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        inapp        = new InAppPurchases();

        _AppsFlyerAnalytics = new AppsFlyerAnalytics();
        _FireBaseAnalytics  = new FireBaseAnalytics();
        if (_FireBaseAnalytics.isEnabled())
        {
            _FireBaseAnalytics.initSdK(this);
        }

        // Called only after inapp is created, because onServiceConnected calls inapp.GetAllPrices.
        bindServiceCon();

        FacebookSdk.sdkInitialize(BubbleShooterOriginal._activity.getApplicationContext());
        new VideoAds();

        // With no target URL in the launch intent, deferred link data is fetched instead, but the
        // completion handler ignores the result.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        } else {
            AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                }
            });
        }

        // onActivityResult forwards results to this manager only when it exists and the result
        // carries data.
        callbackManager = CallbackManager.Factory.create();

        googlePlay = new GooglePlayServices();
        // The activity receives both the connection callbacks and the failure callbacks. The
        // client connects in onStart and disconnects in onStop.
        _activity.mGoogleApiClient = new GoogleApiClient.Builder( _activity )
                .addConnectionCallbacks( _activity )
                .addOnConnectionFailedListener( _activity )
                .addApi( Games.API ).addScope( Games.SCOPE_GAMES )
                .build();


        // Sets the fullscreen window flag and the immersive system UI flags before the first
        // frame.
        setupMainWindowDisplayMode();

        CrossPromotion.initCrossPromotion(_activity);

        createAds();

        // getBoolean returns false when the extra is absent, so a normal launch leaves the flag
        // false.
        if(getIntent().getExtras() != null){
            isFromNotification = getIntent().getExtras().getBoolean("fromNotification");
        }

        nativeSound = new NativeSound(this);
    }

    void bindServiceCon() {
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Work is posted to the UI thread. It starts Fyber with the app id and token from string
     * resources, builds the requestCallback that _loadFullScreenAdPopup uses, and creates the
     * banner view. The banner stays detached until _showAdPopup places it in a popup.
     */
    private void createAds() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("interstitial", "createAds");

                Fyber.with(getString(R.string.fyber_app_id), BubbleShooterOriginal._activity)
                        .withSecurityToken(getString(R.string.fyber_security_token))
                        .start();

                _activity.requestCallback = new RequestCallback() {
                    @Override
                    public void onAdAvailable(Intent intent) {
                        _activity.interstitialIntent = intent;
                        Log.d("interstitial", "Offers are available");
                    }

                    @Override
                    public void onAdNotAvailable(AdFormat adFormat) {
                        _activity.interstitialIntent = null;
                        Log.d("interstitial", "No ad available");
                    }

                    @Override
                    public void onRequestError(RequestError requestError) {
                        _activity.interstitialIntent = null;
                        Log.d("interstitial", "Something went wrong with the request: " + requestError.getDescription());
                    }
                };

                Log.d("Casey", "createAds");
                fyberAdView = new BannerAdView(_activity).
                        withListener(new BannerAdListener() {
                    @Override
                    public void onAdLoaded(BannerAd bannerAd) {

                    }

                    @Override
                    public void onAdError(BannerAd bannerAd, String s) {

                    }

                    @Override
                    public void onAdLeftApplication(BannerAd bannerAd) {

                    }

                    @Override
                    public void onAdClicked(BannerAd bannerAd) {
                        // A banner tap records two Firebase events, but only when Firebase is
                        // enabled.
                        if (_FireBaseAnalytics.isEnabled()) {
                            _FireBaseAnalytics.firebaseEvent("banner_tap", null);
                            _FireBaseAnalytics.firebaseEvent("ad_tap", null);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // IronSource and Facebook analytics are told about pause and resume so their session
        // tracking follows the activity lifecycle.
        IronSource.onPause(_activity);
        FacebookAnalytics.deActive();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return of the game to the front may be a returned day.
        handleReturnedDayEvent();
        IronSource.onResume(_activity);
        // On devices below Honeycomb the system UI flags are not applied on resume.
        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB )
            _activity.setSystemUiVisibilityMode();
        FacebookAnalytics.active();
    }

    /**
     * Measures the gap from the last recorded return, or from the install time if none is
     * recorded. For example, if the app was installed 3 days ago and the extra is missing,
     * day_returned is 3; an hour later the gap from the new value is under a day, so nothing
     * fires. A failed package lookup is swallowed and sends no callback.
     */
    private void handleReturnedDayEvent() {
        try {
            PackageInfo pInfo   = _activity.getPackageManager().getPackageInfo( _activity.getPackageName(), 0);
            long last_returned  = pInfo.firstInstallTime;
            if (getIntent().getExtras() != null) {
                last_returned = getIntent().getExtras().getLong("lastUserReturnEvent", pInfo.firstInstallTime);
            }
            // A gap of 2.5 days yields day_returned 2 through the integer division below.
            if (( System.currentTimeMillis() - last_returned ) >= DateUtils.DAY_IN_MILLIS) {
                int day_returned = (int)( ( System.currentTimeMillis() - last_returned ) / DateUtils.DAY_IN_MILLIS );
                callBackReturnedDayEvent(day_returned);
                // The current time is stored in the launch intent under "lastUserReturnEvent", so
                // the next check measures the gap from this return.
                getIntent().putExtra("lastUserReturnEvent", System.currentTimeMillis());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus ){
        super.onWindowFocusChanged( hasFocus );
        // Regaining focus, for example after a dialog or ad closes, hides the system bars again.
        if ( hasFocus && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB  )
            _activity.setSystemUiVisibilityMode();
    }


    private void setupMainWindowDisplayMode(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSystemUiVisibilityMode();
    }

    @TargetApi( Build.VERSION_CODES.HONEYCOMB )
    private View setSystemUiVisibilityMode(){

        View decorView = getWindow().getDecorView();
        // The system bars are hidden; a swipe shows them for a moment only.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return decorView;
    }

    @Override
    public boolean onKeyDown( final int keyCode, final KeyEvent event){
        // The key event still reaches super.onKeyDown, so back and volume keep their default
        // behaviour; the delayed call only restores immersive mode.
        if( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
            // The system bars are hidden again half a second after the key.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSystemUiVisibilityMode();
                }
            }, 500);
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The leaderboard, achievement and quest requests are reset on each start so a stale
        // request does not open its screen on reconnect.
        _activity.mShowLeaderBoard   = false;
        _activity.mShowAchievements  = false;
        _activity.mShowQuests        = false;

        // Connecting leads to either onConnected or onConnectionFailed.
        _activity.mGoogleApiClient.connect();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        _activity.mGoogleApiClient.disconnect();
    }


    @Override
    protected void onDestroy()
    {
        // The banner view is released before the activity is torn down.
        if (fyberAdView != null) fyberAdView.destroy();

        super.onDestroy();
        // Clearing the static helper makes onActivityResult skip billing handling once the
        // activity is gone.
        if (InAppPurchases.mHelper != null) InAppPurchases.mHelper.dispose();
        InAppPurchases.mHelper = null;
        // The binding is released even after a disconnect, when mService is null.
        unbindService(mServiceConn);
    }
    /**
     * Returns false when there is no active network, and true only if the active network is both
     * connected and available.
     */
    public static boolean HasInternetConnection()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) _activity.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    public static void rateUsClicked() {
        _activity._rateUsClicked();
    }

    public void _rateUsClicked() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // CrossPromotion.nativeOpened is called before each screen this class opens over
                // the game: rating, Games screens, error dialogs and interstitials.
                CrossPromotion.nativeOpened();
                Intent i = new Intent( Intent.ACTION_VIEW );
                i.setData( Uri.parse( M_RATE_LINK ) );
                // Request code 100 has no branch of its own in onActivityResult, so its result
                // only goes through the generic handlers.
                startActivityForResult( i, 100 );

            }
        });
    }

    /**
     * Failures are handled only when the player asked for a Games screen. A background connect
     * that fails shows nothing and leaves the request flags false.
     */
    @Override public void onConnectionFailed(ConnectionResult result)
    {
        if (!_activity.mResolvingError)
        {
            if (_activity.mShowLeaderBoard  ||
                    _activity.mShowAchievements ||
                    _activity.mShowQuests)
            {
                CrossPromotion.nativeOpened();

                // Without a resolution, only an error dialog is shown; mResolvingError is cleared
                // when it is dismissed, since no 12321 result will arrive to clear it.
                if( !result.hasResolution() )
                {
                    _activity.mResolvingError = true;
                    // An error code with no resolution gets the Play Services error dialog,
                    // started with request code 0.
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog( result.getErrorCode(), _activity, 0 );
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            _activity.mResolvingError = false;
                        }
                    });
                    dialog.show();
                }
                else
                {
                    try
                    {
                        _activity.mResolvingError = true;
                        // The sign-in or resolution flow returns to onActivityResult under 12321,
                        // which clears the flag and reconnects on success.
                        result.startResolutionForResult(_activity, 12321);
                    }
                    catch( IntentSender.SendIntentException _e ){
                        _activity.mResolvingError = false;
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onConnected(Bundle bundle)
    {
        GooglePlayServices.progress.Save(_activity.mGoogleApiClient);
        if (_activity.mShowLeaderBoard)
        {
            CrossPromotion.nativeOpened();

            GooglePlayServices._showLeaderBoard();

            _activity.mShowLeaderBoard   = false;
        }
        else if (_activity.mShowAchievements)
        {
            CrossPromotion.nativeOpened();

            googlePlay._showAchievements();

            _activity.mShowAchievements  = false;
        }
        else if (_activity.mShowQuests)
        {
            CrossPromotion.nativeOpened();

            googlePlay._showQuests();

            _activity.mShowQuests  = false;
        }

        // onQuestCompleted is only called after this registration, so quests completed before a
        // connect are not claimed here.
        Games.Quests.registerQuestUpdateListener( mGoogleApiClient, this );

    }

    @Override public void onConnectionSuspended(int i){

    }

    /**
     * The checks below are independent ifs, not else-ifs, so one result can reach several
     * handlers. Any result code of 10001, whatever the request, disconnects the Games client.
     */
    @Override protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {

        if( resultCode == 10001 )
        {
            mGoogleApiClient.disconnect();

        }

        Log.d("interstitial","onActivityResult");
        if (requestCode == INTERSTITIAL_REQUEST_CODE) {
            // An interstitial that returns no data is still reported as finished, so the game
            // never waits on it.
            if (data == null) {
                callBackAdFinished();
            } else {
                // Each of the four known close reasons logs and reports the ad finished; any other
                // value reports nothing.
                InterstitialAdCloseReason adCloseReason = (InterstitialAdCloseReason) data.getSerializableExtra("AD_STATUS");

                if (adCloseReason.equals(InterstitialAdCloseReason.ReasonUserClickedOnAd)) {
                    Log.d("interstitial", "The interstitial ad was dismissed because the user clicked it");
                    callBackAdFinished();
                } else if (adCloseReason.equals(InterstitialAdCloseReason.ReasonUserClosedAd)) {
                    Log.d("interstitial", "The interstitial ad was dismissed because the user closed it");
                    callBackAdFinished();
                } else if (adCloseReason.equals(InterstitialAdCloseReason.ReasonError)) {
                    Log.d("interstitial", "The interstitial ad was dismissed because of an error");
                    callBackAdFinished();
                } else if (adCloseReason.equals(InterstitialAdCloseReason.ReasonUnknown)) {
                    Log.d("interstitial", "The interstitial ad was dismissed for an unknown reason");
                    callBackAdFinished();
                }

            }

         }


        // Clears the pending-resolution flag, then reconnects only when the resolution succeeded
        // and the client is neither connecting nor connected.
        if( requestCode == 12321 )
        {
            _activity.mResolvingError = false;
            if( resultCode == RESULT_OK
                    && !mGoogleApiClient.isConnecting()
                    && !mGoogleApiClient.isConnected() )
            {
                CrossPromotion.nativeOpened();

                mGoogleApiClient.connect();
            }
        }

        // The billing helper sees the result only once it is set up; if it does not handle the
        // result, the default handling runs.
        if ( InAppPurchases.mHelper != null && InAppPurchases.mHelper.isSetupDone() ) {
            if ( !InAppPurchases.mHelper.handleActivityResult( requestCode, resultCode, data ) ){
                super.onActivityResult( requestCode, resultCode, data );
            }
        }
        // Facebook login and share results are forwarded here whenever data is present.
        if( data != null && callbackManager != null )
        {
            callbackManager.onActivityResult( requestCode, resultCode, data );
        }
        super.onActivityResult( requestCode, resultCode, data );

    }

    @Override
    public void onQuestCompleted(Quest quest) {
        // claim the quest reward.
        Games.Quests.claim( mGoogleApiClient, quest.getQuestId(),
                quest.getCurrentMilestone().getMilestoneId());

        // the reward data is a JSON object whose first value is the coin amount to add.

        String s = new String(quest.getCurrentMilestone().getCompletionRewardData(), Charset.forName("UTF-8"));

        // Reads only the first name-value pair; for example, with 120 stored coins and a first
        // value of 30, "coins" becomes 150. If an IOException occurs before the commit, the coin
        // count stays unchanged.
        JsonReader r = new JsonReader(new InputStreamReader(new ByteArrayInputStream(s.getBytes())));
        try
        {
            r.beginObject();
            r.nextName();
            int amount  = r.nextInt();
            // Coins live in the default shared preferences under "coins", starting at 0 when the
            // key is missing.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( _activity );
            int coins = preferences.getInt("coins", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("coins", coins + amount);
            editor.commit();
            r.endObject();
            r.close();
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread, and _moreGamesClicked posts again, so the ad is created two hops
     * later on that thread.
     */
    public static void moreGamesClicked() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity._moreGamesClicked();
            }
        });

    }

    public void _moreGamesClicked() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                
                // Each click creates and loads a new interstitial, which is shown automatically
                // when it loads unless another one is already open.
                final InterstitialAd moreGames = new InterstitialAd(_activity);
                moreGames.setAdUnitId(getResources().getString(R.string.more_games_ad_unit_id));
                moreGames.setAdListener(new AdListener() {
                    public void onAdOpened()
                    {
                        _activity.isMoreGamesOpened = true;
                    }

                    public void onAdClosed()
                    {
                        _activity.isMoreGamesOpened = false;
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        _activity.isMoreGamesOpened = false;
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app through the ad clears the open flag and records an
                        // AppsFlyer interstitial tap when AppsFlyer is enabled.
                        _activity.isMoreGamesOpened = false;
                        super.onAdLeftApplication();
                        if( _AppsFlyerAnalytics.isEnabled() ) {
                            _AppsFlyerAnalytics.trackEventAppsFlyerInterstialTap();
                        }

                    }

                    @Override
                    public void onAdLoaded() {

                        _activity.runOnUiThread( new Runnable() {
                            @Override
                            public void run() {

                                // Shows the ad only if it loaded and no more-games ad is open at
                                // that moment.
                                if (moreGames != null && moreGames.isLoaded() && !_activity.isMoreGamesOpened) {

                                    CrossPromotion.nativeOpened();
                                    moreGames.show();

                                }
                            }
                        });
                    }});
                AdRequest adRequest = new AdRequest.Builder().build();
                moreGames.loadAd(adRequest);
            }
        });

    }

    /**
     * Returns the smart-banner height in pixels for this device; _showAdPopup uses the same value
     * to place the banner at the bottom edge.
     */
    public  static int getBannerHeight() {
        return _activity._getBannerHeight();
    }

    public int _getBannerHeight() {
        return AdSize.SMART_BANNER.getHeightInPixels(_activity);
    }

    public static void removeAds() {
        _activity._removeAds();
    }

    /**
     * Hides the banner and dismisses the popup but keeps both objects, so a later _showAdPopup
     * reuses them without rebuilding.
     */
    public void _removeAds() {
        _activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if (fyberAdView != null) {
                    fyberAdView.setEnabled(false);
                    fyberAdView.setVisibility(View.GONE);
                }

                if (popUp != null) popUp.dismiss();
            }});

    }

    public static void showAdPopup() {
        _activity._showAdPopup();
    }

    public static void showFullScreenAdPopup() {
        Log.d("interstitial","showFullScreenAdPopup");
        _activity._showFullScreenAdPopup();
    }

    public static void loadFullScreenAdPopup() {
        _activity._loadFullScreenAdPopup();
    }

    /**
     * With no loaded intent it reports callBackAdFinished at once, so the native side is told the
     * ad finished even when none was available.
     */
    public void _showFullScreenAdPopup() {
        Log.d("interstitial","_showFullScreenAdPopup");
        _activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if (_activity.interstitialIntent != null) {
                    Log.d("interstitial","_activity.interstitialIntent != null , startActivityForResult");
                    CrossPromotion.nativeOpened();
                    _activity.startActivityForResult(_activity.interstitialIntent, INTERSTITIAL_REQUEST_CODE);
                } else {
                    Log.d("interstitial","interstitialIntent == null");
                    callBackAdFinished();
                }
            }
        });
    }

    /**
     * The response arrives later in requestCallback, which sets or clears interstitialIntent; a
     * show made before it arrives takes the no-ad path.
     */
    public void _loadFullScreenAdPopup() {
        _activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Log.d("interstitial","create(requestCallback)");
                InterstitialRequester.create(_activity.requestCallback).request(_activity);
            }
        });
    }

    /**
     * Does nothing until createAds has made the banner view, which happens asynchronously on the
     * UI thread. The first call builds the popup and its layouts once and starts the banner
     * loading; later calls only re-enable the banner and show the popup again.
     */
    public void _showAdPopup() {

        if (fyberAdView != null) {
            _activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    Log.d("Casey", "_showAdPopup");
                    if (popUp == null) {
                    popUp = new PopupWindow( _activity );
                    popUp.setWidth( 320 );
                    popUp.setHeight( 50 );

                    // The window layout mode takes over from the fixed 320 by 50 size: full parent
                    // width and content height.
                    popUp.setWindowLayoutMode( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );

                    popUp.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                    popUp.setClippingEnabled( false );

                    layout = new LinearLayout( _activity );
                    mainLayout = new LinearLayout( _activity );
                    Rect r = new Rect();

                    popUp.getBackground().getPadding( r );

                    // Negative padding equal to the background's padding lets the ad fill the
                    // popup edge to edge.
                    layout.setPadding( -r.left, -r.top, -r.right, -r.bottom );

                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                    params.setMargins( 0, 0, 0, 0 );

                    layout.addView( fyberAdView, params );

                    layout.setOrientation( LinearLayout.VERTICAL );

                        popUp.setContentView( layout );

                    // mainLayout becomes the activity's content view and serves as the anchor that
                    // showAtLocation needs.
                    _activity.setContentView( mainLayout, params );
                    _activity.fyberAdView.load();
                }
                fyberAdView.setEnabled(true);
                fyberAdView.setVisibility(View.VISIBLE);
                if (mainLayout != null)
                {
                    // The y position is the window height minus the banner height. For example,
                    // 1280 minus 100 places the top of the banner at 1180, so it sits at the
                    // bottom of the screen.
                    popUp.showAtLocation( mainLayout, Gravity.NO_GRAVITY, 0, getWindow().getDecorView().getHeight() - AdSize.SMART_BANNER.getHeightInPixels( _activity ) );
                    popUp.update();
                }
            }});
        }
    }

    /**
     * Reposts itself until the window is no longer GONE, then shows the popup at the bottom. It
     * relies on _showAdPopup having built popUp and mainLayout, and new Handler needs a thread
     * with a Looper.
     */
    public void showPopupProgress(final boolean isOnTop) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getWindow().getDecorView().getWindowVisibility() == View.GONE) {
                    showPopupProgress(isOnTop);
                } else {
                    popUp.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                    popUp.update();
                }
            }
        });
    }

    @Override
    public void adDissmissed(PromotionalAd ad) {
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; codes that ask for an update or are missing
     * count as unavailable.
     */
    public boolean isGooglePlayServicesAvailable(){

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(_activity);
        return resultCode ==  ConnectionResult.SUCCESS;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getCurrentAppVersionCode() {
        int return_value = 0;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Jordan", "pInfo.versionCode : " + pInfo.versionCode);
            return_value      = pInfo.versionCode;
        } catch ( Exception e ) {
        }
        return return_value;
    }

    /**
     * Counts the user as new when the install time equals the last update time, meaning the app
     * was never updated; returns false if the lookup fails.
     */
    public static boolean getIfNewUser() {
        boolean isNew = false;
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
            Log.i("Jordan", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
            Log.i("Jordan", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime );
            isNew = pInfo.firstInstallTime == pInfo.lastUpdateTime;
        } catch ( Exception e ) {
        }
        return isNew;
    }

    /**
     * Returns true once after a notification launch and then false until the flag is set again.
     */
    public static boolean getIfFromNotificationOnce() {
        boolean return_value = false;
        if (isFromNotification) {
            return_value     = true;
            isFromNotification = false;
        }
        return return_value;
    }

    /**
     * A value of 0 in either bound means no pricing window, and getPriceMultiplier then returns 1.
     */
    private static long begin_timestamp = 0;
    private static long end_timestamp   = 0;
    private static double price_multiplier = 1;
    private static String user_property = "";

    /**
     * Returns price_multiplier only when both bounds are set and the first install time falls
     * within them, inclusive. For example, with bounds 1000 and 2000 an install at 1500 gets
     * price_multiplier, while one at 2500 gets 1; a failed lookup also gives 1.
     */
    public static double getPriceMultiplier() {
        double multiplier = 1;
        if (begin_timestamp == 0 || end_timestamp == 0) {
            return multiplier;
        }
        PackageInfo pInfo;
        try {
            pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return multiplier;
        }
        if (pInfo.firstInstallTime < begin_timestamp || pInfo.firstInstallTime > end_timestamp) {
            return multiplier;
        }

        multiplier = price_multiplier;

        return multiplier;
    }

    /**
     * Sets Google Mobile Ads volume to silent or full; there are no levels in between.
     */
    public static void setMobileAdsMute(boolean is_muted) {
        Log.i("Jordan","Jordan value of is_muted :" + is_muted);
        if (is_muted) {
            MobileAds.setAppVolume(0.0f);
        } else {
            MobileAds.setAppVolume(1.0f);
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID and logs it.
     */
    public static String getDeviceId_2() {
        String device_id = Settings.Secure.getString(_activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("Jordan","Jordan value of DeviceId :" + device_id);
        return device_id;
    }

    /**
     * Opens the game's web page with an ACTION_VIEW intent, which requires an app on the device
     * that can handle it.
     */
    public static void navigateToWebSite() {
        String url = "https://game-page.example/";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        _activity.startActivity(i);
    }

    /**
     * These two native methods are how this class reports back to the game: the number of whole
     * days since the last return, and the end of an interstitial or the absence of one.
     */
    public static native void callBackReturnedDayEvent(int day_returned);
    public static native void callBackAdFinished();
}
