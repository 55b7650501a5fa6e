/*
 * Sets up Umeng analytics for the activity given to setActivity, using the Umeng key from ADS_KEYS
 * and a fixed channel name. umeng_preInit calls UMConfigure.preInit. umeng_init does the full
 * init, turns on automatic page collection and logs the device ID and MAC from getTestDeviceInfo.
 * setActivity must run first, since both methods pass the static activity.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class AnalyticsUMENGManager {


    private static Activity _activity;
    private static  Boolean isTestVersion = false;
    private static String LOG_TAG = "UMENG";
    private static String app_key = ADS_KEYS.umeng_key; // 友盟AppKey
    private static String channel = "华为";// 渠道名
    /**
     * No code in this class assigns this field, so init receives null here.
     */
    private static String push_secret;




    //   初始化设备  在主Activity调用
    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void umeng_init() {
        Log.i("Ads_ad", "umeng_init");
        Log.i(LOG_TAG,"umeng_init");
        UMConfigure.init(_activity, app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, push_secret);
       	// 页面采集模式：自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        Log.i(LOG_TAG,getTestDeviceInfo()[0] + "-------" + getTestDeviceInfo()[1]);
    }
    public void umeng_preInit() {
        Log.i("Ads_ad", "umeng_preInit");
        Log.i(LOG_TAG,"umeng_preInit");
        UMConfigure.preInit(_activity, app_key, channel);
    }
    public static String[] getTestDeviceInfo() {
        Log.i("Ads_ad", "umeng getTestDeviceInfo");
        String[] devInfo = new String[2];
        // A null activity or any thrown exception leaves both entries null instead of failing the
        // call.
        try {
            if (_activity != null) {
                devInfo[0] = DeviceConfig.getDeviceIdForGeneral(_activity);
                devInfo[1] = DeviceConfig.getMac(_activity);
            }
        } catch (Exception e) {}
        return devInfo;
    }
}
