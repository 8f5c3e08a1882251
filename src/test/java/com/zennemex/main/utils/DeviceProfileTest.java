/*
 * Tests UserProfile: a changed field reaches a registered listener when listeners are notified,
 * and it is still read after a simulated restart; notifying after setting an unchanged value tells
 * no listener.
 */
package com.zennemex.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceProfileTest {

    private Context context;
    private UserProfile heard;
    /**
     * Keeps the last profile passed to it; after the test clears it, null means no notification
     * came.
     */
    private final UserProfile.ProfileListener listener = profile -> heard = profile;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test starts from a fresh singleton and an empty store cache.
        restart();
    }

    /** Drops what the process kept in memory; the prefs files stay. */
    static void restart() throws Exception {
        // DeviceIdTest also calls this; the reflected field names instance and stores must match
        // those classes, or getDeclaredField throws NoSuchFieldException.
        Field instance = UserProfile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field stores = PreferenceStores.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void changeReachesListenerAndSurvivesRestart() throws Exception {
        UserProfile profile = UserProfile.getInstance(context);
        profile.addProfileListener(listener, false);

        profile.setFirstName("Ann");
        profile.notifyProfileListeners();

        assertSame(profile, heard);
        assertEquals("Ann", heard.getFirstName());

        restart();
        // A new instance must load the first name from the preferences file, because restart left
        // only the disk state.
        assertEquals("Ann", UserProfile.getInstance(context).getFirstName());
    }

    @Test
    public void listenerNotToldWithoutChange() {
        UserProfile profile = UserProfile.getInstance(context);
        profile.addProfileListener(listener, false);
        profile.setLastName("Lee");
        profile.notifyProfileListeners();
        // Clears the first notification so that only the second, unchanged set could fill heard
        // again.
        heard = null;

        profile.setLastName("Lee");
        profile.notifyProfileListeners();

        assertNull(heard);
    }
}
