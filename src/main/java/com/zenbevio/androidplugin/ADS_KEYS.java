/*
 * Compile-time ad slot IDs, app credentials and the analytics key for the whole plugin; the reward
 * and splash slot IDs feed ad loads, and the Umeng key feeds analytics setup.
 */
package com.zenbevio.androidplugin;

public class ADS_KEYS {
    public static final boolean isHorizontal = true; // 广告是否为横版均为与unity中设定相同
    public static final String applaction_id = "YOUR_APP_ID";
    public static final String applaction_screct = "YOUR_APP_SECRET";
    public static final String banner_key = "YOUR_BANNER_AD_ID";
    public static final String interstial_key = "YOUR_INTERSTITIAL_AD_ID";
    public static final String reward_key = "YOUR_REWARD_AD_ID";
    public static final String splash_key = "YOUR_SPLASH_AD_ID";
    public static final String umeng_key = "YOUR_UMENG_APP_KEY";

}
