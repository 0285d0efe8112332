// Stand-in for the ad network's MaxAd (AppLovin MAX): the ad that a wrapper in com.anythink reports.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        // Fixed here; AppLovin's MaxAd names the network that served the ad.
        return "stand-in";
    }

    public String getPlacement() {
        return adUnitId;
    }
}
