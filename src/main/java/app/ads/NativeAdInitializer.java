/*
 * Configures the native ad manager with an adapter, retry delays and move counts, and registers a
 * listener whose every callback only writes a fixed verbose log line. Unlike the interstitial
 * setup, init issues no load request. The viewNames map is filled from ConfigHolder's token map
 * when the class initializes.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.lanbevan.zswipe.ConfigHolder;

import nativead.NativeAd;
import nativead.NativeAdListener;
import nativead.NativeAdManager;

import java.util.HashMap;
import java.util.Map;

public class NativeAdInitializer {
    public static final String bannerKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static final Map<String, String> viewCache = new HashMap<>();
    public static final Map<String, String> viewNames = new HashMap<>();


    static {
        // putAll copies tokenMap's entries at class initialization, so later changes to tokenMap
        // do not appear here.
        viewNames.putAll(ConfigHolder.ConfigMaps.tokenMap);
    }

    public static void init(Context context) {

        // Here the adapter is set before init, which is the reverse of the interstitial order.
        NativeAdManager.setAdapter(new adapters.NativeAdAdapter());

        // Besides retry delays, this manager also takes ConfigHolder.moveCounts.
        NativeAdManager.init(context, ConfigHolder.nativeAdRetryDelays, ConfigHolder.moveCounts);


        NativeAdManager.setListener(new NativeAdListener() {
            @Override
            public void onAdImpression(View view, NativeAd nativeAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));


            }

            @Override
            public void onAdClosed(View view, NativeAd nativeAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdClicked(View view, NativeAd nativeAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(View view, NativeAd nativeAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdLoaded(View view, NativeAd nativeAd) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdFailed(View view, NativeAd nativeAd, Object error, String message) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

}
