/*
 * Hosts the Unity player as the app's only content view and bridges it to native analytics, ads,
 * billing, device queries and encrypted storage. onCreate wires things up in a fixed order: launch
 * statistics, session, network callback, player, ads, splash and then billing. Lifecycle callbacks
 * drive the UnityPlayer and report each stage back to the game through UnitySendMessage. That
 * method drops every message until zswipe_hideSplashPage sets the static directorInitSuccess flag.
 * The public zswipe_ methods are entry points; most post their work to the UI thread with
 * runOnUiThread, and the ad methods share the video module, the banner module and the
 * isShowingBanner flag with resetAdConfig.
 */
package com.lanbevan.zswipe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AdjustSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.billing.BillingConstants;
import com.appsflyer.billing.BillingListener;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import admodule.VideoAdModule;
import admodule.BannerAdModule;

import app.ads.CacheConfigParser;
import app.ads.InterstitialInitializer;
import app.ads.NativeAdInitializer;
import app.ads.RewardVideoInitializer;
import app.session.Session;
import app.callback.StringCallback;
import app.util.Analytics;
import app.util.DeviceUtils;
import app.util.MarketUtils;
import app.util.Vibrations;
import app.model.StringArrays;
import app.crypto.SecureStorage;
import app.analytics.EventReporter;
import decoder.StringDecoder;
import interstitial.InterstitialManager;
import banner.BannerViews;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements BillingListener so that BillingSdk.init(this, this) can send purchase results back
 * here, where they are relayed to the game as messages.
 */
public class UnityPlayerActivity extends Activity implements BillingListener {

    /**
     * Created in onCreate. Every lifecycle, input and memory callback dereferences it, so those
     * callbacks rely on onCreate having finished first.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Assigned once in the constructor and used as the tag for most Log calls.
     */
    private String TAG;

    /**
     * Static, so it lasts for the whole process, not just for one activity instance. It stays
     * false until zswipe_hideSplashPage runs, and UnitySendMessage discards messages while it is
     * false.
     */
    public static boolean directorInitSuccess;

    /**
     * Built in initNetWork; onDestroy unregisters it only when it is non-null.
     */
    public NetworkChangedReceiver networkChangedReceiver;

    /**
     * Built in initAd with the interstitial key and replaced by resetAdConfig. The preload and
     * show paths use it without a null check.
     */
    private VideoAdModule videoAdModule;


    /**
     * Stays null until the first zswipe_showBannerAdView runs on the UI thread.
     */
    private BannerAdModule bannerAdModule;

    /**
     * Set true by zswipe_showBannerAdView and false by zswipe_hideBannerAdView. resetAdConfig
     * reads it to decide whether to rebuild the banner.
     */
    private boolean isShowingBanner = false;

    public UnityPlayerActivity() {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Runs first, so the first-launch check reads the stored flag before anything else in
        // startup writes preferences.
        this.calculateLauncherPage();

        // Starts a timing measure that zswipe_hideSplashPage ends with endTiming, so it covers the
        // span from creation until the game dismisses the splash.
        EventReporter.startTiming(this, StringDecoder.decode(new byte[]{}, ""));

        // Session.init runs before initNetWork, which registers its result callback on Session.
        Session.init(this);

        initAccountCheck();

        // Handles the payload of the intent that launched the activity; onNewIntent covers intents
        // that arrive later.
        receiverPushMessage(getIntent());

        initNetWork();

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus goes to the player view so that key events reach the onKeyDown and onKeyUp
        // overrides, which inject them into the player.
        mUnityPlayer.requestFocus();

        // Restores the stored UID, or "" when none is saved. zswipe_sendUID later replaces both
        // this field and the stored value.
        App.UID = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), "");

        initAd();
        // The splash controller gets the live player, so it has to come after setContentView.
        SplashController.getInstance().init(this, mUnityPlayer);
        // Forces the splash away after 10000 ms (10 s) even if the game never calls
        // zswipe_hideSplashPage. When the game does call it, finishSplash runs on both paths.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashController.getInstance().finishSplash();
            }
        }, 10000);

        statisticsOsArch();

        // Billing starts last, with this activity acting as both context and listener.
        BillingSdk.init(this, this);
    }

    private void initAd() {
        // The mediation SDK starts first, then the native, interstitial and rewarded initializers.
        // The video module is built only after InterstitialInitializer.init, because it reads
        // InterstitialInitializer.interstitialKey.
        MediationSdk.initSdk(this);
        NativeAdInitializer.init(this);
        InterstitialInitializer.init(this);
        RewardVideoInitializer.init(this);

        videoAdModule = new VideoAdModule(this, InterstitialInitializer.interstitialKey);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent calls return this newer intent, not
        // the one that launched the activity.
        setIntent(intent);
        receiverPushMessage(intent);
    }

    private void statisticsOsArch() {

        // Starts from a default architecture label. A second label replaces it when the device
        // lists at least one 64-bit ABI on API 21 or higher, and any exception picks a third
        // label.
        String osArch = StringDecoder.decode(new byte[]{}, "");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                osArch = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            osArch = StringDecoder.decode(new byte[]{}, "");
        }

        // The model is appended straight after the label with no separator. When Build.MODEL is
        // empty, only the label is reported. For example, a 64-bit device reports the 64-bit label
        // followed by its model name.
        String model = "";
        if (!TextUtils.isEmpty(Build.MODEL)) {
            model += Build.MODEL;
        }
        Analytics.onEvent(this, StringDecoder.decode(new byte[]{}, ""), osArch + model);
    }

    private void receiverPushMessage(Intent intent) {
        String extra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        // A null extra means the intent carries no push payload; a non-null one is only logged.
        if (extra != null) {

            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + extra);
        }
    }

    private void initNetWork() {
        networkChangedReceiver = new NetworkChangedReceiver(this);

        // Session results go to the game through UnitySendMessage, so any result that arrives
        // before the splash is hidden is dropped.
        Session.setCallback(new StringCallback() {
            @Override
            public void onResult(String result) {
                UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), result);
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The destroy stage is reported while the player is still alive, since quit() comes right
        // after.
        this.unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));

        mUnityPlayer.quit();
        super.onDestroy();
        if (networkChangedReceiver != null) {
            unregisterReceiver(networkChangedReceiver);
        }

        BillingSdk.onDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The pause stage is sent to the game before the player itself pauses; the trackers pause
        // after it.
        this.unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));

        mUnityPlayer.pause();

        AdjustSdk.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Mirrors onPause in reverse order: the tracker resumes, then the player, and only then is
        // the resume stage reported.
        AdjustSdk.onResume();

        mUnityPlayer.resume();

        this.unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        MobclickAgent.onResume(this);
        this.calculateOnResume();
        // This branch runs only when hasPending() is true, so the message sent is always the
        // string "true". recycle() then clears the state so the message goes out once per pending
        // event.
        if (PendingState.hasPending()) {
            UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), String.valueOf(PendingState.hasPending()));
            PendingState.recycle();
        }

        BillingSdk.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        this.unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the RUNNING_CRITICAL level reaches the player; every other trim level is handled by
        // the framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character ACTION_MULTIPLE events go straight to the player. Other actions take the
        // normal dispatch path, which ends in the onKeyDown and onKeyUp overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public void calculateLauncherPage() {
        // The flag defaults to true when the key is absent. On a fresh install the first-launch
        // event is logged and false is committed, so every later launch takes the else branch and
        // logs the other event.
        boolean isFirstLaunch = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""),
                true);

        if (isFirstLaunch) {
            Analytics.onEvent(this, StringDecoder.decode(new byte[]{}, ""));

            DeviceUtils.putAndCommitKey(this, StringDecoder.decode(new byte[]{}, ""), false);
        } else {
            Analytics.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void calculateOnResume() {
        // Uses the same stored-flag pattern as calculateLauncherPage, but there is no else branch.
        // The event is logged on the first resume ever and nothing is logged on later resumes.
        boolean isFirstResume = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), true);

        if (isFirstResume) {
            Analytics.onEvent(this, StringDecoder.decode(new byte[]{}, ""));

            DeviceUtils.putAndCommitKey(this, StringDecoder.decode(new byte[]{}, ""), false);
        }
    }

    public void unityOnLifecycle(String lifecycle) {
        // Every lifecycle stage goes to one game method, with the stage as the message. Because it
        // goes through UnitySendMessage, stages reported before zswipe_hideSplashPage are lost.
        UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), lifecycle);
    }

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void zswipe_failLevel(String result) {
    }

    public void zswipe_startLevel(String result) {
    }

    public void zswipe_finishLevel(String result) {
    }

    public void zswipe_setPlayerLevel(int result) {
    }

    /**
     * Rebuilds the ad state. The old video module is recycled, and a new one is created and
     * preloaded with the interstitial key. The banner module is destroyed, and BannerViews removes
     * all its views. A banner is then re-shown only if one was showing before. The video work runs
     * on the calling thread, while the banner re-show is posted to the UI thread.
     */
    public void resetAdConfig() {
        if (videoAdModule != null) {
            videoAdModule.recycle();
            videoAdModule = null;
        }
        videoAdModule = new VideoAdModule(this, InterstitialInitializer.interstitialKey);
        videoAdModule.preload(InterstitialInitializer.interstitialKey);

        if (bannerAdModule != null) {
            bannerAdModule.onDestroy();
            bannerAdModule = null;
        }

        BannerViews.getInstance().removeAll();

        if (isShowingBanner) {
            zswipe_showBannerAdView();
        }
    }

    public boolean zswipe_isNetworkAvailable() {
        return MarketUtils.isNetworkAvailable(this);
    }

    public int zswipe_ver_code() {
        return DeviceInfo.getVersionCode();
    }

    public String zswipe_pg() {
        String result = StringDecoder.decode(new byte[]{}, "");
        // The returned value gains an extra suffix only when BillingConstants reports that this is
        // a billing test package.
        if (BillingConstants.isBillingTestPackName(this)) {
            result += StringDecoder.decode(new byte[]{}, "");
        }
        return result;
    }

    public boolean zswipe_debug() {
        return DeviceInfo.isDebug();
    }

    //Device info

    public String zswipe_lang() {
        return DeviceInfo.getLanguage();
    }

    public String zswipe_ver() {
        Log.e(TAG, DeviceInfo.getOsVersion());
        return DeviceInfo.getOsVersion();
    }

    public String zswipe_dev_fac() {
        return DeviceInfo.getManufacturer();
    }

    public String zswipe_channel() {
        return DeviceInfo.getChannel();
    }

    public int zswipe_sdk_int() {
        return DeviceInfo.getSdkVersion();
    }

    public String zswipe_dev_model() {
        return DeviceInfo.getModel();
    }

    public String zswipe_network() {
        return DeviceInfo.getNetworkType();
    }

    public boolean zswipe_isRoot() {
        return DeviceInfo.isRoot();
    }

    public String zswipe_os_ver() {
        return DeviceInfo.getEmptyString();
    }

    public boolean zswipe_isProxy() {
        return DeviceInfo.isProxy();
    }

    public boolean zswipe_isVPN() {
        return DeviceInfo.isVPN();
    }

    public String zswipe_umid() {
        return DeviceInfo.getUtdid();
    }

    public String zswipe_aid() {
        return DeviceInfo.getDeviceId();
    }

    public String zswipe_ids() {
        return DeviceInfo.getDeviceInfoJson();
    }

    public String zswipe_hash() {
        return DeviceInfo.getAppSignatureHash();
    }

    public String zswipe_imsi() {
        return "";
    }

    public String zswipe_getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String zswipe_getFirebaseToken() {
        // Returns the stored token, or "" when nothing has been saved under the key.
        return DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public String zswipe_getAdWords() {
        return DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void zswipe_clearAdWords() {
        // Writing "" makes zswipe_getAdWords return "" until a new value is stored.
        DeviceUtils.putAndCommitKey(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void zswipe_feedback(String message) {

        // The email is built on the UI thread. It includes App.INVITE_CODE, which
        // zswipe_onProfileSignIn sets.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.sendFeedbackEmail(UnityPlayerActivity.this,
                        StringDecoder.decode(new byte[]{}, ""),
                        R.string.feedback_subject, getString(R.string.feedback_text),
                        App.INVITE_CODE, message);
            }
        });
    }

    public void zswipe_copy(String key, String value) {
        DeviceInfo.copyToClipboard(key, value);
    }

    public void zswipe_share(String appLink) {
        DeviceInfo.shareLink(appLink);
    }

    public void zswipe_toast(String message) {
        DeviceInfo.showToast(message);
    }

    public void zswipe_onProfileSignIn(String profileId) {
        // The raw id is kept as the invite code, but analytics receives only its hash code as a
        // decimal string. For example, "abc" signs in as "96354".
        App.INVITE_CODE = profileId;
        MobclickAgent.onProfileSignIn(String.valueOf(profileId.hashCode()));
    }


    public void zswipe_onEvent(String eventId) {
        Analytics.onEvent(this, eventId);
    }

    public void zswipe_onEventParam(String eventId, String param) {

        Analytics.onEvent(this, eventId, param);
    }

    public void zswipe_onEvent(String eventId, Map<String, String> property) {
        Analytics.onEvent(this, eventId, property);
    }

    public void zswipe_onEventValue(String eventId, int value) {
        // Sends a numeric value with a null parameter argument.
        Analytics.onEventValue(this, eventId, null, value);
    }

    public void zswipe_onFBEvent(String eventId) {
    }

    public void zswipe_onFBEvent(String eventId, String property) {
    }

    public void zswipe_onFBEvent(String eventId, double value) {
    }

    public void zswipe_onFBEvent(String eventId, double value, String property) {
    }


    public void zswipe_openAppInGooglePlay() {

        runOnUiThread(new Runnable() {

            @Override

            public void run() {

                DeviceInfo.openInMarket(getPackageName());
            }

        });

    }

    public void zswipe_updateApp(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.updateApp(url);
            }
        });
    }

    public void zswipe_rateStar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo.openInMarket(getPackageName());
            }
        });
    }

    public static void UnitySendMessage(String methodName, String message) {
        // Messages are discarded silently while directorInitSuccess is false. Once it is true,
        // each message goes to one fixed game object, with methodName choosing the receiving
        // method.
        if (directorInitSuccess)
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), methodName, message);
    }

    //---------------------------ad

    public void zswipe_preLoadInterstitialAd(String adKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialManager.preload(adKey);
            }
        });
    }

    public void zswipe_setAdConfig(String config) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + config);
    }

    /**
     * The raw config is logged on the calling thread, but it is parsed on the UI thread.
     */
    public void zswipe_setAdLimitConfig(String config) {

        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + config);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CacheConfigParser.parseCacheConfig(config);
            }
        });

    }

    public void zswipe_setIntstitlAdInterval(int interval) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + interval);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialManager.setInterval(interval);
            }
        });
    }

    /**
     * The check runs on the caller's thread, unlike show, which is posted to the UI thread.
     */
    public boolean zswipe_isPreLoadIntersititialAd(String adKey) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adKey);
        return InterstitialManager.isPreloaded(adKey);
    }

    public void zswipe_showInterstitialAd(String adKey) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adKey);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the ad is not preloaded, nothing is shown and the game gets no message.
                if (InterstitialManager.isPreloaded(adKey))
                    InterstitialManager.show(adKey);
            }
        });
    }

    public void zswipe_preLoadVideoAd(String placement) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAdModule.preload(placement);

            }
        });
    }

    public boolean zswipe_isPreLoadVideoAdSuccess(String placement) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Returns false while the module is null rather than throwing.
        if (videoAdModule != null) {
            return videoAdModule.isReady(placement);
        } else {
            return false;
        }
    }

    public void zswipe_showVideoAd(String placement) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no video is ready, the placement is sent back to the game, so it can handle
                // the missing ad.
                if (videoAdModule.isReady(placement)) {
                    videoAdModule.show(placement);
                } else {
                    UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), placement);
                }
            }
        });
    }

    public void zswipe_sendUID(String UID) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + UID);
        // On the UI thread, the UID replaces App.UID, is saved for the next launch's onCreate, and
        // is passed to billing as the logged-in user.
        runOnUiThread(() -> {
            App.UID = UID;
            DeviceUtils.putAndCommitKey(this, StringDecoder.decode(new byte[]{}, ""), UID);
            BillingSdk.onLoginSuccess(UID);
        });
    }

    public void zswipe_openFyber() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void zswipe_openIronsource() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void zswipe_openTayjor() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    // ---------------------------Banner---------------------------

    public void zswipe_showBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any previous banner is destroyed before its replacement is built, so only the
                // newest module is kept in the field.
                if (bannerAdModule != null) {
                    bannerAdModule.onDestroy();
                }
                bannerAdModule = new BannerAdModule(UnityPlayerActivity.this, mUnityPlayer);
                bannerAdModule.onResume();

                isShowingBanner = true;
            }
        });
    }

    public void zswipe_hideBannerAdView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isShowingBanner is cleared only when a module exists. The destroyed module stays
                // in the field until the next show or reset.
                if (bannerAdModule != null) {
                    bannerAdModule.onDestroy();
                    isShowingBanner = false;
                }
            }
        });
    }

    public void zswipe_hideSplashPage() {

        // The flag is set on the calling thread before the runnable is posted, so messages to the
        // game start flowing right away, not only once the splash has been removed.
        directorInitSuccess = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventReporter.endTiming(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
                SplashController.getInstance().finishSplash();
            }
        });
    }

    public void zswipe_clickSubscribeBtn(String pg) {
        runOnUiThread(() -> {
        });
    }

    public void zswipe_clickInAppBtn(String pg) {
        runOnUiThread(() -> {});
    }

    public void zswipe_queryBillingProductDetails(String productIdsJson) {
        runOnUiThread(() -> {
            // Parses the JSON into StringArrays and passes its tags and labels arrays to the
            // product query.
            StringArrays productIds = App.getGson().fromJson(productIdsJson, StringArrays.class);
            BillingSdk.queryProductDetails(productIds.tags, productIds.labels);
        });
    }

    public void zswipe_queryPurchaseHistory() {
        runOnUiThread(() -> {});
    }

    public void zswipe_openAppInGooglePlayByPg(String pg) {
        runOnUiThread(() -> DeviceInfo.openInMarket(pg));
    }

    public void zswipe_openWebPage(String url) {
        runOnUiThread(() -> DeviceInfo.openWebPage(url));
    }

    public boolean zswipe_checkAppInstalled(String pg) {
        return DeviceInfo.isAppInstalled(pg);
    }

    public void zswipe_openApp(String pg) {
        runOnUiThread(() -> DeviceInfo.openApp(pg));
    }

    public void zswipe_vibrate(long duration, int amplitude) {
        // Vibration runs on its own thread, off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Vibrations.vibrate(UnityPlayerActivity.this, duration, amplitude);
            }
        }).start();
    }

    public void zswipe_virateCancel() {
        runOnUiThread(() -> Vibrations.cancelVibration(this));
    }

    public void zswipe_queryBillingPurchaseHistory() {
        runOnUiThread(() -> BillingSdk.queryPurchaseHistory());
    }

    public boolean zswipe_isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    public void zswipe_launchBillingFlow(String pg) {
        runOnUiThread(() -> BillingSdk.launchBillingFlow(pg));
    }

    public String zswipe_getBillingProductPrice(String pg) {
        return BillingSdk.getProductPrice(pg);
    }

    /**
     * Package-private, unlike the other billing getters, so it is visible only within this
     * package.
     */
    String zswipe_getBillingProductOriginalPrice(String pg) {
        return BillingSdk.getProductOriginalPrice(pg);
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {

    }

    @Override
    public void onBillingSubscribePurchased(String productId) {
        // Forwards the subscribed product id to the game as the message.
        UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), productId);
    }

    @Override
    public void onBillingIapPurchased(String token, String productId) {
        // Packs the token, product id and this app's package name into one JSON object. If
        // building it throws, the stack trace is printed and nothing is sent.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, ""), token);
            result.put(StringDecoder.decode(new byte[]{}, ""), productId);
            result.put(StringDecoder.decode(new byte[]{}, ""), getPackageName());
            UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingPurchasesResult(int resultCode) {
        // The result code is sent as decimal text; for example, 0 becomes "0".
        UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), resultCode + "");
    }

    public void zswipe_accountKitTokenCheck(String debugInfo) {

    }

    public void zswipe_googleLogin() {
    }

    public void zswipe_facebookLogin() {

    }

    public boolean zswipe_firebaseIsLogin() {
        return true;
    }

    public void zswipe_firebaseSignOut() {
    }

    public void zswipe_directorInitSuccess() {

    }


    public String zswipe_idfa() {
        return DeviceInfo.getIdfa();
    }

    public String zswipe_getAppName() {
        // Reads this app's own label from the package manager. If the lookup fails, the exception
        // is printed and "" is returned.
        String appName = "";
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public int zswipe_buildType() {
        // The debug check comes first, so a debug build that is also a billing test package
        // returns 3, not 1. All other builds return 2.
        if (DeviceInfo.isDebug())
            return 3;
        else if (DeviceInfo.isBillingTestPackage())
            return 1;
        else
            return 2;
    }

    //1.umeng report error
    public void zswipe_reportError(String error) {

        // Deduplicates reports by hashing the version code joined with the message text; for
        // example, version 12 with error "x" hashes "12x". Only the last reported code is stored.
        // A repeat of the same error is suppressed until a different error or a new version
        // changes the hash, and a sequence A, B, A reports three times.
        int errorCode = (DeviceInfo.getVersionCode() + error).hashCode();
        int lastErrorCode = DeviceUtils.getByKey(this, StringDecoder.decode(new byte[]{}, ""), 0);

        if (errorCode != lastErrorCode) {
            MobclickAgent.reportError(this, error);
            DeviceUtils.putAndCommitKey(this, StringDecoder.decode(new byte[]{}, ""), errorCode);
        }
    }

    //2.ADJUST EVENT
    public void zswipe_adjustEvent(String eventToken) {
        // Tracks a bare event with no revenue attached.
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    //3.ADJUST EVENT BY VALUE
    public void zswipe_adjustEventWithRevenue(String eventToken, double value, String currency) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // Attaches the amount together with its currency code before tracking the event.
        adjustEvent.setRevenue(value, currency);

        Adjust.trackEvent(adjustEvent);
    }

    public String zswipe_encryptedString(String keyName, String keyStr, String ivStr) {

        // Below API 23 (M) nothing is encrypted and "" is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }

        try {
            // When ivStr is empty, the key is encrypted on its own. Otherwise a separator and the
            // iv are appended, and zswipe_decryptedString checks for that suffix.
            String content = keyStr;
            if (!TextUtils.isEmpty(ivStr)) {
                content = keyStr + StringDecoder.decode(new byte[]{}, "") + ivStr;
            }
            SecureStorage secureStorage = SecureStorage.getInstance(App.instance);
            return secureStorage.encrypt(content, null);
        } catch (Exception e) {
            // keyName is used only here, to label the log line and the error report. Every failure
            // returns "".
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + keyName);
            MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + keyName + StringDecoder.decode(new byte[]{}, "") + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    public String zswipe_decryptedString(String keyName, String enCodeStr, String ivStr) {
        // Empty input and devices below API 23 both return "" without touching storage.
        if (TextUtils.isEmpty(enCodeStr)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }

        try {
            SecureStorage secureStorage = SecureStorage.getInstance(App.instance);
            String decodeStr = secureStorage.decrypt(enCodeStr, null);

            // With no iv, or an empty result, the decrypted text is returned unchanged.
            if (TextUtils.isEmpty(ivStr) || TextUtils.isEmpty(decodeStr)) {
                return decodeStr;
            } else {
                // The text must end with the separator plus the iv, and that suffix is then
                // stripped. For example, a key stored with iv "v" decrypts back to the key with
                // "v". Passing "w" instead returns "", because the suffix does not match.
                String endStr = StringDecoder.decode(new byte[]{}, "") + ivStr;
                if (decodeStr.endsWith(endStr)) {
                    return decodeStr.substring(0, decodeStr.lastIndexOf(endStr));
                }
                return "";
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + keyName);
            MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + keyName + StringDecoder.decode(new byte[]{}, "") + e.toString());
            e.printStackTrace();
            return "";
        }
    }
}
