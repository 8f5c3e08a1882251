package com.zennemex.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    private static void restart() throws Exception {
        Field prefs = DeviceIdProvider.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        DeviceProfileTest.restart();
    }

    @Test
    public void persistentIdStableAcrossRestarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        restart();

        String id = DeviceIdProvider.resolveDeviceId(context);
        assertFalse(id.isEmpty());
        assertTrue(new File(context.getObbDir(), "").isDirectory());

        restart();
        assertEquals(id, DeviceIdProvider.resolveDeviceId(context));
    }
}
