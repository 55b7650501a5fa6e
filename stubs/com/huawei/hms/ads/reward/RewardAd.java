// Stand-in for HMS Ads Kit (an ad service that can't be had here): a rewarded ad that loads after a
// short time when the device has a connected network, and plays as a full-screen dialog with a
// Close button, granting its reward once the video has run its whole length.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private static final long LOAD_MILLIS = 500;
    private static final long VIDEO_MILLIS = 5000;
    private static final int NOT_LOADED = 1;
    private static final int NETWORK_ERROR = 2;
    private static final int ACTIVITY_FINISHING = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /**
     * The adId is ignored here, unlike HMS Ads Kit, where it names the ad slot to request.
     */
    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        handler.postDelayed(() -> {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded = true;
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(NETWORK_ERROR);
            }
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded || activity.isFinishing()) {
            listener.onRewardAdFailedToShow(loaded ? ACTIVITY_FINISHING : NOT_LOADED);
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Runnable played = () -> listener.onRewarded(new Reward());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> {
            handler.removeCallbacks(played);
            dialog.dismiss();
            listener.onRewardAdClosed();
        });
        dialog.setContentView(close);
        dialog.show();
        listener.onRewardAdOpened();
        handler.postDelayed(played, VIDEO_MILLIS);
    }
}
