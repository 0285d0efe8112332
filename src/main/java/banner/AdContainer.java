/*
 * A place that receives the banner ad about to be shown in it.
 */
package banner;

import nativead.NativeAd;

/**
 * Where a banner is shown.
 */
public interface AdContainer {
    void setAd(NativeAd ad);
}
