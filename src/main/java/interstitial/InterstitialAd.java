/*
 * An interstitial's public name plus its key and placement, exposed as event label and unit id.
 */
package interstitial;

/**
 * An interstitial ad as its listener sees it.
 */
public abstract class InterstitialAd {

    public String adName;
    protected String adKey;
    protected String placementId;

    public String getUnitId() {
        return placementId;
    }

    public String getEventLabel() {
        return adKey;
    }
}
