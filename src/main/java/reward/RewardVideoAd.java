/*
 * Holds a rewarded ad's name and reward details, which listeners read off the ad they are handed;
 * subclasses fill the fields and supply the unit id.
 */
package reward;

/**
 * A rewarded video ad as its listener sees it.
 */
public abstract class RewardVideoAd {

    protected String adName;
    protected String rewardName;
    protected int rewardAmount;
    protected String rewardExtra;

    public String getName() {
        return adName;
    }

    public abstract String getUnitId();

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardExtra() {
        return rewardExtra;
    }
}
