package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADRewardVideoManagerTest {
    private final Activity player = Robolectric.buildActivity(Activity.class).setup().get();
    private final ADRewardVideoManager manager = new ADRewardVideoManager();
    private static final String SUCCESS = "MyADManager.RewardSuccess()";

    /** What reached MyADManager, as the UnityPlayer stand-in logs it. */
    static List<String> sent() {
        // Keeps the log order, so assertions on the list also check the order of messages.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static void waitSeconds(int seconds) {
        // Advances the paused main looper's clock and runs every task due in that span, so
        // waitSeconds(1) is enough to pass a 500 ms load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void tapClose() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Before
    public void giveActivity() {
        manager.setActivity(player);
    }

    @Test
    public void startLoadsAndSendsRewardSuccess() {
        manager.Start();
        // One second passes the 500 ms load, so exactly one success must have reached Unity.
        waitSeconds(1);
        assertEquals(List.of(SUCCESS), sent());
    }

    @Test
    public void failedLoadSendsNothingAndIsAskedAgainUntilTheNetworkIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.Start();
        waitSeconds(3);
        assertEquals(List.of(), sent());
        // Nothing was sent during the outage, yet a success arrives within a second of the network
        // returning, so the manager keeps requesting loads after failures.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        waitSeconds(1);
        assertEquals(List.of(SUCCESS), sent());
    }

    @Test
    public void rewardVideoReadyResendsOnlyWhileLoadedAndReloadClearsIt() {
        manager.RewardVideoReady();
        manager.Start();
        waitSeconds(1);
        // Trace: 0 messages before any load, 1 after the load, 2 after this resend; Reload makes
        // the next call send nothing, and after its load the count reaches 3 and then 4.
        manager.RewardVideoReady();
        assertEquals(2, sent().size());
        manager.Reload();
        manager.RewardVideoReady();
        assertEquals(2, sent().size());
        waitSeconds(1);
        manager.RewardVideoReady();
        assertEquals(4, sent().size());
    }

    @Test
    public void watchedToTheEndSendsRewardFinishAndNoClose() {
        manager.Start();
        waitSeconds(1);
        manager.showRewardVideo();
        // Six seconds pass both the next load (500 ms) and the 5000 ms video, so onRewarded fires
        // before Close is tapped and no RewardClose follows.
        waitSeconds(6);
        tapClose();
        manager.RewardVideoReady();
        // the show starts the next load, whose success comes before the video ends and stays ready
        assertEquals(List.of(SUCCESS, SUCCESS, "MyADManager.RewardFinish()", SUCCESS), sent());
    }

    @Test
    public void closedBeforeTheRewardSendsRewardCloseEvenAfterAnEarlierReward() {
        manager.Start();
        waitSeconds(1);
        manager.showRewardVideo();
        waitSeconds(6);
        tapClose();
        // This show uses the ad loaded after the first show; tapping Close right away cancels its
        // reward, so RewardClose is sent even though the previous show was rewarded.
        manager.showRewardVideo();
        tapClose();
        // Called while the load started by the second show is still pending, so it adds nothing;
        // the last SUCCESS is that load's own, reported during the wait.
        manager.RewardVideoReady();
        waitSeconds(6);
        // after the close, only the next load's success, and no RewardFinish
        assertEquals(List.of(SUCCESS, SUCCESS, "MyADManager.RewardFinish()", "MyADManager.RewardClose()", SUCCESS), sent());
    }

    @Test
    public void showWithNoLoadedAdOrAFailedShowSendsNothingAndLoadsAgain() {
        // Nothing is loaded yet, so the show fails silently; the SUCCESS seen after the next
        // second comes from the load the failure starts.
        manager.showRewardVideo();
        assertEquals(List.of(), sent());
        waitSeconds(1);
        player.finish();
        manager.showRewardVideo();
        waitSeconds(1);
        assertEquals(List.of(SUCCESS, SUCCESS), sent());
    }
}
