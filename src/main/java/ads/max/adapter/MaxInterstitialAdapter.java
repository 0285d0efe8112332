/*
 * Wraps an interstitial SDK wrapper so it matches the base class's load and show contract. The
 * constructor builds the wrapper and a listener that forwards each SDK event to the base notify
 * methods. No request is made until loadAd runs. show plays the ad only when it is ready, and
 * otherwise starts a load. When the ad closes, a new load begins at once, so the next show
 * normally finds an ad ready.
 */
package ads.max.adapter;

import android.content.Context;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import app.util.Logger;
import app.ads.RewardVideoInitializer;
import interstitial.BaseInterstitialAd;
import app.session.Session;
import strings.StringDecoder;

import java.util.Map;

/**
 * Max interstitial adapter implementation.
 */
public class MaxInterstitialAdapter extends BaseInterstitialAd {

    private String TAG = StringDecoder.decode(new byte[]{}, "");

    private ATInterstitialWrapper interstitialAd = null;
    private MaxAdListener adListener = null;

    public MaxInterstitialAdapter(Context context, String unitId) {
        super(context, unitId);
        if (isTestMode()) {
            placementId = StringDecoder.decode(new byte[]{}, "");
        }

        adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "")  + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                notifyLoaded();
            }
            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
                notifyLoadFailed();
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                notifyShown();
            }
            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
                // Reloading here, after notifyClosed, keeps an ad queued for the next show.
                loadAd();
            }
            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClicked();
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {}
        };

        interstitialAd = new ATInterstitialWrapper(placementId, Session.activity);
        interstitialAd.setListener(adListener);
    }

    @Override
    protected boolean show() {
        if (isAdReady()) {
            interstitialAd.showAd();
            return true;
        } else {
            // When the ad is not ready, this starts a load and returns false. The caller has to
            // call show again once notifyLoaded fires.
            loadAd();
        }
        return false;
    }

    @Override
    protected Map<String, String> getInterstitialIds() {
        return RewardVideoInitializer.eventNames;
    }

    @Override
    protected boolean isAdReady() {
        // useSdkReadyState picks the source of readiness: the wrapper's own isReady, or the base
        // class's loaded flag.
        return useSdkReadyState() ? (interstitialAd != null && interstitialAd.isReady()) : loaded;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void loadAd() {
        // A request already in flight is not duplicated.
        if (loading) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // An ad that is already available is reported as loaded again instead of being requested a
        // second time.
        if (isAdReady()) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }

        // The base loadAd and notifyLoadStarted run before the wrapper request is issued.
        super.loadAd();
        notifyLoadStarted();
        interstitialAd.loadAd();
    }

    @Override
    protected void clearData() {}

    public boolean isTestMode() {
        return false;
    }
}
