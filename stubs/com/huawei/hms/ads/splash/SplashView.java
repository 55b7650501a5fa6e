// Stand-in for HMS Ads Kit (an ad service that can't be had here): a splash ad view that shows the
// slogan while it loads, loads after a short time when the device has a connected network, then
// shows the ad with a Skip button until the user skips it.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {
    private static final long LOAD_MILLIS = 500;
    private static final int NETWORK_ERROR = 2;

    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdDismissed();
    }

    private SplashAdDisplayListener displayListener;

    public SplashView(Context context) {
        super(context);
    }

    public void setSloganResId(int resId) {
        ImageView slogan = new ImageView(getContext());
        slogan.setImageResource(resId);
        addView(slogan);
    }

    public void setAudioFocusType(int audioFocusType) {
        // the stand-in's ad plays no sound
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onAdFailedToLoad(NETWORK_ERROR);
                return;
            }
            listener.onAdLoaded();
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.DKGRAY);
            ad.setGravity(Gravity.CENTER);
            ad.setOnClickListener(view -> displayListener.onAdClick());
            Button skip = new Button(getContext());
            skip.setText("Skip");
            skip.setOnClickListener(view -> listener.onAdDismissed());
            removeAllViews();
            addView(ad);
            addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            displayListener.onAdShowed();
        }, LOAD_MILLIS);
    }
}
