// Stand-in for the ad network's MaxAdViewAdListener (AppLovin MAX): what a banner view reports.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
