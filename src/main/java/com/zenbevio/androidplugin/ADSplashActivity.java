package com.zenbevio.androidplugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.cooking.JapaneseSnacksAndDessertsMaking.huawei.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.unity3d.player.UnityPlayer;

/**
 * Full-screen HMS splash ad. It finishes and tells Unity onOpenEnd when the ad is dismissed,
 * fails, times out, is left and reopened, or enters multi-window.
 */
public class ADSplashActivity extends Activity {

    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * Maximum time to wait for the ad, in milliseconds
     */
    private static final int AD_TIMEOUT = 8000;

    /**
     * splash ad view
     */
    private SplashView splashView;
    private boolean isTest = false;
    /**
     * Check whether a user has paused an application.
     */
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSplash();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1024 must match the code used when the permissions were requested. Any other code
        // or any denial ends the splash through SplashEnd, which does not send onOpenEnd.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Log.i("ads_splash", "quanxian success");
            initSplash();
        } else {
            Log.i("ads_splash", "quanxian default");
            SplashEnd();
        }
    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * max Custom timeout interval
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timeout is ignored while the window lacks focus; onStop also removes any pending
            // timeout.
            if (hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    /**
     * Load Ad content method
     */
    public void initSplash() {
        Log.i("ads_splash","init");
        AdParam adParam = new AdParam.Builder().build();


        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.i("ads_splash", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("ads_splash", "onAdFailedToLoad: errorCode = " + errorCode);
                jump();
            }

            @Override
            public void onAdDismissed() {
                Log.i("ads_splash", "onAdDismissed");
                jump();
            }
        };

        splashView = new SplashView(this);
        setContentView(splashView);


        splashView.setSloganResId(R.drawable.default_slogan);
        splashView.setAudioFocusType(1);
        splashView.load(ADS_KEYS.splash_key, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, splashAdLoadListener);

        // Drops any earlier timer first, so repeated initSplash calls leave only one 8000 ms
        // timeout pending.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);

        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                Log.i("ads_splash", "onAdShowed");
            }

            @Override
            public void onAdClick() {
                Log.i("ads_splash", "onAdClick");
            }
        });

    }

    /**
     * 关闭广告
     */
    public void SplashEnd() {
        Log.i("ads_splash","SplashEnd");
        finish();
    }

    /**
     * Ad jump-to-home method, avoiding repeated jump-to-home
     */
    public void jump() {
        if (!hasPaused) {
            Log.i("ads_splash","enter jump");
            // Set before finish so later callbacks such as timeout or dismissal do not finish
            // or send onOpenEnd again.
            hasPaused = true;
            finish();
            onOpenEnd();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering multi-window or freeform mode ends the splash at once.
        if (isMultiWin()) {
            jump();
        }
    }

    @Override
    protected void onStop() {
        Log.i("ads_splash", "onStop");
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Marks the activity as left, so a jump while stopped skips finish and onOpenEnd; onRestart
        // clears the flag.
        hasPaused = true;
        super.onStop();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after leaving skips the rest of the ad and closes the splash.
        hasPaused = false;
        jump();
    }

    /**
     * Whether the current screen mode is in freestyle or multi-screen mode
     *
     * @return true means the application is running in freestyle or multi-screen mode; and false means the application is not running in freestyle or multi-screen mode
     */
    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Get the current device type from the screen size.
     *
     * @return device type. 4: phone. 5: tablet.
     */
    public int getDeviceType() {
        // Keeps only the size bits; LARGE and XLARGE give 5, SMALL, NORMAL and UNDEFINED give 4.
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    Log.i("ads_splash", "DeviceType = 5");
                    return 5;
                } else {
                    Log.i("ads_splash", "DeviceType = 4");
                    return 4;
                }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disable the return or home button on the device.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back and home presses are consumed so they cannot close the splash early.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void onOpenEnd() {
        Log.i("Ads_open","调用unity Admob open onOpenEnd");
        // The argument is always the string "0".
        UnityPlayer.UnitySendMessage("MyADManager","onOpenEnd", "0");
    }
}
