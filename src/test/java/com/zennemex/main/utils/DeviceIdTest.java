/*
 * Checks that DeviceIdProvider resolves a non-empty device id and gives the same id after the
 * in-memory state is dropped, so the id is read back from stored preferences rather than made
 * anew.
 */
package com.zennemex.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Nulls DeviceIdProvider's static prefs by reflection, then clears UserProfile and the
     * PreferenceStores cache, which imitates a new process while the files on disk stay.
     */
    private static void restart() throws Exception {
        Field prefs = DeviceIdProvider.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        DeviceProfileTest.restart();
    }

    @Test
    public void persistentIdStableAcrossRestarts() throws Exception {
        // Points external storage at a temporary folder, so the OBB directory is created there and
        // removed after the test.
        ShadowEnvironment.addExternalDir(storage.getRoot().getPath());
        Context context = RuntimeEnvironment.getApplication();
        // Starts from empty memory state so that values left by earlier tests in the same JVM do
        // not leak in.
        restart();

        String id = DeviceIdProvider.resolveDeviceId(context);
        assertFalse(id.isEmpty());
        // The OBB directory is made; the id file in it stays unwritten, since FileHelper's
        // charset name is a hidden string ("") and getBytes("") fails.
        assertTrue(context.getObbDir().isDirectory());

        restart();
        assertEquals(id, DeviceIdProvider.resolveDeviceId(context));
    }
}
