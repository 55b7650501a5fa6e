/*
 * Runs the plug-in as a Unity game would, in one pass: UMENG setup, then a rewarded video loaded,
 * resent as ready, shown, watched to the reward and closed. Then the splash activity is launched
 * by intent and skipped. The test asserts nothing; its output is the printed log, in which the
 * UnityPlayer lines trace RewardSuccess, RewardFinish and onOpenEnd as they are sent.
 */
package com.zenbevio.androidplugin;

import static com.zenbevio.androidplugin.ADRewardVideoManagerTest.tapClose;
import static com.zenbevio.androidplugin.ADRewardVideoManagerTest.waitSeconds;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part, as the game's scripts would on Unity's player activity (a plain
 * Activity here), and prints the log, where UnityPlayer's lines show what reaches MyADManager.
 * Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Set before anything logs, so every line from the first call on is echoed to standard
        // output.
        ShadowLog.stream = System.out;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();

        AnalyticsUMENGManager analytics = new AnalyticsUMENGManager();
        analytics.setActivity(player);
        analytics.umeng_preInit();
        analytics.umeng_init();

        ADRewardVideoManager rewardVideo = new ADRewardVideoManager();
        rewardVideo.setActivity(player);
        rewardVideo.Start();
        waitSeconds(1);
        rewardVideo.RewardVideoReady();
        rewardVideo.showRewardVideo();
        waitSeconds(6); // the user watches to the end, then taps Close
        tapClose();

        // On a Robolectric activity startActivity only records the intent; getNextStartedActivity
        // takes it back so the splash is built with the same intent the system would deliver.
        player.startActivity(new Intent(player, ADSplashActivity.class));
        ADSplashActivity splash = Robolectric.buildActivity(ADSplashActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        waitSeconds(1); // the splash ad loads; the user taps Skip
        ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
    }
}
