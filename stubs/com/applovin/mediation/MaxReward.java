// Stand-in for the ad network's MaxReward (AppLovin MAX): the reward that a rewarded ad grants.
package com.applovin.mediation;

/**
 * Empty here; AppLovin's MaxReward gives getLabel and getAmount.
 */
public class MaxReward {
}
