/*
 * Sets up shared objects and third-party SDKs once per process, before any activity runs. onCreate
 * stores the instance, turns debug logging off, starts the SDKs and installs a filtering default
 * uncaught-exception handler. It then routes EventReporter value events to MobclickAgent and calls
 * initMain. initMain checks Gson output, starts reward video setup, reads the advertising ID on a
 * background thread and initializes ReferrerManager. The static Gson and OkHttpClient are created
 * when the class loads and are shared through their getters.
 */
package com.lanbevan.zswipe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.ads.RewardVideoInitializer;
import app.analytics.EventListener;
import app.model.Item;
import app.util.DeviceUtils;

import app.analytics.EventReporter;
import common.StringDecoder;
import app.util.Logger;

import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.events.Events;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    public static App instance;
    private static Gson gson = new Gson();
    /**
     * Sharing one OkHttpClient lets every caller reuse the same connection pool and dispatcher
     * threads.
     */
    private static OkHttpClient sOkHttpClient = new OkHttpClient();

    public static Gson getGson() {
        return gson;
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before initSDK, so every later Logger call, including any made during SDK setup,
        // sees debug output disabled.
        Logger.DEBUG = false;
        initSDK();
        // Runs after initSDK, so the handler kept as the previous one is whatever is installed
        // once the SDKs have started.
        fixGMSException();
        EventReporter.setListener(new EventListener() {
            @Override
            public void onEventValue(Context context, String eventName, Map<String, String> params, int value) {
                MobclickAgent.onEventValue(context, eventName, params, value);
            }
        });
        initMain();
    }

    private void initSDK() {
        LogTools.setIsDebug(false);
        Events.init(this);
        AdjustSdk.init(this, StringDecoder.decode(new byte[]{}, ""));
        PublishSdk.init(this, StringDecoder.decode(new byte[]{}, ""));
        MediationSdk.init(this, StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                "", null, null);
    }

    private void initMain() {
        testGson();

        DeviceUtils.closeAndroidPDialog();
        RewardVideoInitializer.init(this);

        fetchIDFA();
        ReferrerManager.getInstance().init(this);
    }

    // Serializes a sample model and logs an error if the JSON differs from the expected text
    private void testGson() {
        Item item = new Item();
        item.setName(StringDecoder.decode(new byte[]{}, ""));
        String json = getGson().toJson(item);
        if (!TextUtils.equals(json,
                StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + json);
        }
    }

    /**
     * Any exception while installing the handler is ignored, so app startup continues with the
     * existing handler.
     */
    private void fixGMSException() {
        try {
            handleGMSException();
        } catch (Exception ignored) {
        }
    }

    // Swallows matching exceptions from background threads and passes all others to the previous handler
    private void handleGMSException() {
        // Captured before replacement so that exceptions the filter does not match still reach the
        // handler that was in place before.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (isGMSException(t, e)) {
                return;
            }

            defaultHandler.uncaughtException(t, e);
        });
    }

    private boolean isGMSException(Thread t, Throwable e) {
        // Exceptions on the thread with ID 1 never match, so crashes there always go to the
        // previous handler.
        if (e == null || t.getId() == 1) {
            return false;
        }

        // Matches only when the top stack frame text and the message each contain their
        // StringDecoder substring. An empty trace or a null message yields false.
        return e.getStackTrace() != null && e.getStackTrace().length > 0 && e.getStackTrace()[0].toString()
                .contains(StringDecoder.decode(new byte[]{}, "")) && e.getMessage() != null && e.getMessage()
                .contains(StringDecoder.decode(new byte[]{}, ""));
    }

    public static String UID = "";
    public static String INVITE_CODE = "";

    private void fetchIDFA() {
        // Runs on its own thread because getAdvertisingIdInfo blocks and may not be called from
        // the main thread.
        Thread getIDFAThread = new Thread() {
            public void run() {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String advertId = advertisingIdInfo.getId();
                    advertisingIdInfo.isLimitAdTrackingEnabled();
                    // The ID is stored through DeviceUtils under a key from StringDecoder. Any
                    // failure, such as Play services being unavailable, is dropped and nothing is
                    // stored.
                    DeviceUtils.putAndCommitKey(App.this,
                            StringDecoder.decode(new byte[]{}, ""),
                            advertId
                    );
                } catch (Exception e) {
                }
            }
        };
        getIDFAThread.start();
    }
}
