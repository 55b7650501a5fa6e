package com.zenbevio.androidplugin;

import static com.zenbevio.androidplugin.ADRewardVideoManagerTest.sent;
import static com.zenbevio.androidplugin.ADRewardVideoManagerTest.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ADSplashActivityTest {
    private static final List<String> OPEN_END = List.of("MyADManager.onOpenEnd(0)");

    /**
     * The controller is kept so lifecycle and configuration steps can be driven later on this same
     * activity.
     */
    private final ActivityController<ADSplashActivity> controller = Robolectric.buildActivity(ADSplashActivity.class).setup();
    private ADSplashActivity splash = controller.get();

    /**
     * The activity's content view is its SplashView, so this is the first child of the content
     * frame.
     */
    private ViewGroup splashView() {
        return (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void skippingTheAdFinishesAndSendsOnOpenEnd() {
        waitSeconds(1);
        splashView().getChildAt(1).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(OPEN_END, sent());
    }

    @Test
    public void failedLoadFinishesAndSendsOnOpenEnd() {
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        waitSeconds(1);
        assertTrue(splash.isFinishing());
        assertEquals(OPEN_END, sent());
    }

    @Test
    public void timeoutEndsTheAdOnlyWhileTheWindowHasFocus() {
        // The activity from setup never gained window focus, so nine seconds do not end it. The
        // second activity has focus and finishes within nine seconds, and only it sends onOpenEnd.
        waitSeconds(9);
        assertFalse(splash.isFinishing());
        splash = Robolectric.buildActivity(ADSplashActivity.class).setup().windowFocusChanged(true).get();
        waitSeconds(9);
        assertTrue(splash.isFinishing());
        assertEquals(OPEN_END, sent());
    }

    @Test
    public void leavingAndComingBackEndsTheAd() {
        controller.pause().stop();
        assertFalse(splash.isFinishing());
        // Stopping alone keeps the splash alive; coming back through restart is what ends it.
        controller.restart();
        assertTrue(splash.isFinishing());
        assertEquals(OPEN_END, sent());
    }

    @Test
    public void enteringMultiWindowEndsTheAd() {
        shadowOf(splash).setInMultiWindowMode(true);
        Configuration config = new Configuration(splash.getResources().getConfiguration());
        // A copy of the current configuration with half the width gives the configuration change
        // an actual difference to deliver alongside the multi-window flag.
        config.screenWidthDp /= 2;
        controller.configurationChange(config);
        assertTrue(splash.isFinishing());
        assertEquals(OPEN_END, sent());
    }

    @Test
    public void backAndHomeAreConsumed() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        splash.dispatchKeyEvent(back);
        // Back goes through the full down and up dispatch and still leaves the activity running;
        // Home reports onKeyDown as consumed by returning true.
        splash.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertFalse(splash.isFinishing());
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void grantedPermissionsLoadTheSplashAgain() {
        View first = splashView();
        // Request code 1024 with no results counts as granted and builds a new splash view, as
        // does an explicit grant, so all three views differ.
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        View second = splashView();
        splash.onRequestPermissionsResult(1024, new String[] {"p"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotSame(first, second);
        assertNotSame(second, splashView());
    }

    @Test
    public void deniedPermissionsOrAnotherCodeEndWithoutOnOpenEnd() {
        splash.onRequestPermissionsResult(1024, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        splash = Robolectric.buildActivity(ADSplashActivity.class).setup().get();
        // A different request code ends the splash even with no results. Neither this nor the
        // denial sends onOpenEnd, checked across both activities' logs.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(), sent());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsATablet() {
        assertEquals(5, splash.getDeviceType());
    }

    @Test
    public void normalScreenIsAPhone() {
        assertEquals(4, splash.getDeviceType());
    }
}
