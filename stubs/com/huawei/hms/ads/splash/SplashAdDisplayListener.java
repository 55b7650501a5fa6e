// Stand-in for HMS Ads Kit (an ad service that can't be had here): hears a splash ad's display.
package com.huawei.hms.ads.splash;

public interface SplashAdDisplayListener {
    void onAdShowed();

    void onAdClick();
}
