/*
 * Sets up the interstitial ad manager with configured retry delays, an adapter and a listener,
 * then requests a load. Most listener callbacks log the ad's name and unit id, and clicks are also
 * reported to Analytics. The static name map is filled from ConfigHolder when the class is first
 * initialized, which happens before init can run.
 */
package app.ads;

import android.app.Activity;

import adapters.InterstitialAdAdapter;

import app.util.Analytics;

import com.lanbevan.zswipe.App;
import com.lanbevan.zswipe.ConfigHolder;

import interstitial.InterstitialAd;
import interstitial.InterstitialManager;

import java.util.HashMap;
import java.util.Map;

public class InterstitialInitializer {
    public static final Map<String, String> interstitialCache = new HashMap<>();
    /**
     * putAll copies nameMap's entries once in the static block, so later changes to nameMap do not
     * show up here.
     */
    public static final Map<String, String> interstitialNames = new HashMap<>();
    public static String interstitialKey = strings.StringDecoder.decode(new byte[]{}, "");

    static {
        interstitialNames.putAll(ConfigHolder.ConfigMaps.nameMap);
    }

    /**
     * The manager is initialized first, then given its adapter and listener, and only then asked
     * to load, so the load request is issued with both already registered.
     */
    public static void init(Activity context) {

        InterstitialManager.init(context, ConfigHolder.interstitialRetryDelays);

        InterstitialManager.setAdapter(new InterstitialAdAdapter());


        InterstitialManager.setListener(new interstitial.InterstitialListener() {
            @Override
            public void onAdImpression(InterstitialAd interstitialAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.adName +
                        strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.getUnitId());

            }

            @Override
            public void onAdClosed(InterstitialAd interstitialAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.adName +
                        strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.getUnitId());

            }

            @Override
            public void onAdClicked(InterstitialAd interstitialAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.adName +
                        strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.getUnitId());

                // This is the only callback here that reports beyond the log. It passes
                // App.instance rather than the Activity given to init, along with the ad's event
                // label.
                Analytics.onEvent(App.instance, strings.StringDecoder.decode(new byte[]{}, ""), interstitialAd.getEventLabel());

            }

            @Override
            public void onAdShown(InterstitialAd interstitialAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.adName +
                        strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.getUnitId());

            }

            @Override
            public void onAdNotReady(InterstitialAd interstitialAd) {
                // Unlike the other callbacks, this one and onAdFailed log only fixed text; the ad,
                // errorCode and error are not written anywhere.
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdFailed(InterstitialAd interstitialAd, int errorCode, String error) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.adName +
                        strings.StringDecoder.decode(new byte[]{}, "") + interstitialAd.getUnitId());

            }
        });

        // A load is requested only after the listener is set, so the listener is already
        // registered when this call is made.
        InterstitialManager.load(strings.StringDecoder.decode(new byte[]{}, ""));
    }
}
