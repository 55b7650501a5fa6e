// Stand-in for HMS Ads Kit (an ad service that can't be had here): hears how a rewarded ad load ends.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}
