/*
 * Loads and shows Huawei rewarded ads on the stored activity and reports each outcome to the Unity
 * object MyADManager through UnitySendMessage. setActivity must run before Start, Reload or
 * showRewardVideo, because every load builds a RewardAd on that activity. Each load replaces
 * rewardAd. A successful load sends RewardSuccess and sets _is_ready. showRewardVideo starts the
 * next load right after it shows the ad or fails to, so the next ad is requested while the current
 * one is still playing.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.unity3d.player.UnityPlayer;

public class ADRewardVideoManager {
    /**
     * Static, so calling setActivity on any instance changes the activity for every instance.
     */
    private static Activity _activity;

    public RewardAd rewardAd;
    /**
     * Written by onRewarded and read by onRewardAdClosed to choose between RewardFinish alone or
     * RewardClose.
     */
    private boolean isComplete = false;
    private boolean isTest = false;
    private boolean _is_complete = false;
    /**
     * True after a successful load, recomputed from rewardAd.isLoaded() on close or finish, and
     * cleared by Reload; RewardVideoReady reads it.
     */
    private boolean _is_ready = false;

    //   初始化设备  在主Activity调用
    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void Start() {
        loadRewardVideo();
    }

    
    // 请求激励广告
    public void loadRewardVideo() {
        rewardAd = new RewardAd(_activity, ADS_KEYS.reward_key);
        if (rewardAd == null) {
            rewardAd = new RewardAd(_activity, ADS_KEYS.reward_key);
        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // called when an ad is loaded successfully
                onRewardVideoSuccess();
                Log.i("ads_reward","onRewardVideoSuccess");
            }
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // called when an ad fails to be loaded; request again
                Log.i("ads_reward","fail to load ad, errorCode is:" + errorCode);
                onRewardVideoFailed();
                // A failed load reports and then requests again at once, with no delay, so loads
                // repeat until one succeeds.
                loadRewardVideo();
            }
        };
        // 发起广告请求。
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    // 展示激励广告
    public void showRewardVideo() {
        Log.i("ads_reward","showRewardVideo");
        // Reset for each show so that a reward earned on an earlier ad cannot suppress RewardClose
        // for this one.
        isComplete = false;
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show(_activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    // called when a rewarded ad is opened
                }
    
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // called when a rewarded ad fails to be displayed
                    onRewardVideoFailed();
                    Log.i("ads_reward","激励广告展示失败");
                }
    
                @Override
                public void onRewardAdClosed() {
                    // called when a rewarded ad is closed
                    if (!isComplete) {
                        onRewardVideoClose();
                        Log.i("ads_reward","激励广告任务未完成，不发放奖励");
                    }
                }
    
                @Override
                public void onRewarded(Reward reward) {
                    Log.i("ads_reward","激励广告任务完成，发放奖励");
                    // Set before the close callback is expected; if onRewarded came after
                    // onRewardAdClosed, Unity would receive RewardClose and then RewardFinish.
                    isComplete = true;
                    onRewardVideoCloseComplete();
                }
            });
        } else {
            // When rewardAd is null or not loaded, only the empty failure hook runs and nothing is
            // sent to Unity.
            onRewardVideoFailed();
        }
        // Runs in both branches, replacing rewardAd with a fresh instance while the shown ad may
        // still be on screen.
        loadRewardVideo();
    }

    public void onRewardVideoFailed() {

    }

    public void Reload() {
        // The null is overwritten at once by loadRewardVideo; the effect of Reload is clearing
        // _is_ready so RewardVideoReady stays silent until the new load succeeds.
        rewardAd = null;
        _is_ready = false;
        loadRewardVideo();
    }

    public void onRewardVideoClose() {
        Log.i("Ads_rewardvideo","Admob RewardedVideo RewardClose");
        UnityPlayer.UnitySendMessage("MyADManager","RewardClose","");
        // rewardAd is already the new instance from the end of showRewardVideo, so this records
        // whether the next ad has finished loading.
        _is_ready = rewardAd.isLoaded();
    }
    public void onRewardVideoCloseComplete() {
        Log.i("Ads_rewardvideo","Admob RewardedVideo RewardFinish");
        UnityPlayer.UnitySendMessage("MyADManager","RewardFinish","");
        _is_ready = rewardAd.isLoaded();
    }
    public void onRewardVideoSuccess() {
        Log.i("Ads_rewardvideo","Admob RewardedVideo Success");
        UnityPlayer.UnitySendMessage("MyADManager","RewardSuccess","");
        _is_ready = true;
    }
    /**
     * Re-sends RewardSuccess only while the last load succeeded and, after a close or finish, only
     * if the next ad has loaded, so Unity can ask for readiness again.
     */
    public void RewardVideoReady() {
        if (_is_ready) {
            Log.i("Ads_rewardvideo","Admob RewardedVideo Success");
            UnityPlayer.UnitySendMessage("MyADManager","RewardSuccess","");
        }
    }

}
