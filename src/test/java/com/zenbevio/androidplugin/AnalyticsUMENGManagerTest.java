/*
 * Tests AnalyticsUMENGManager against UMConfigure and DeviceConfig. umeng_preInit followed by
 * umeng_init must leave UMConfigure holding the key from ADS_KEYS, the "华为" channel and an
 * initialised status. getTestDeviceInfo must return the device id and MAC that DeviceConfig gives
 * for the set activity, or two nulls once the activity is cleared.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUMENGManagerTest {
    private final Activity player = Robolectric.buildActivity(Activity.class).setup().get();
    private final AnalyticsUMENGManager manager = new AnalyticsUMENGManager();

    @Test
    public void preInitAndInitSetUpUmengWithTheKeyAndChannel() {
        manager.setActivity(player);
        manager.umeng_preInit();
        manager.umeng_init();
        assertEquals(ADS_KEYS.umeng_key, UMConfigure.sAppkey);
        assertEquals("华为", UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void testDeviceInfoComesFromUmengAndIsNullWithoutAnActivity() {
        manager.setActivity(player);
        assertArrayEquals(new String[] {DeviceConfig.getDeviceIdForGeneral(player), DeviceConfig.getMac(player)}, AnalyticsUMENGManager.getTestDeviceInfo());
        // The static getTestDeviceInfo follows the activity set on this instance, so setActivity
        // stores it where static code reads it.
        manager.setActivity(null);
        assertArrayEquals(new String[2], AnalyticsUMENGManager.getTestDeviceInfo());
    }
}
