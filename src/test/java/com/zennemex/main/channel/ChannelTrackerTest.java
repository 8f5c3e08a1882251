package com.zennemex.main.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChannelTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device with no Play Store: each connection asks its package manager for the referrer service, in vain. */
    static final class NoPlayStoreContext extends ContextWrapper {
        final AtomicInteger serviceQueries = new AtomicInteger();

        NoPlayStoreContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public PackageManager getPackageManager() {
            serviceQueries.incrementAndGet();
            return super.getPackageManager();
        }
    }

    private static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void initRecordsStartTimeAndContext() {
        SdkInitializer.getInstance().init(app);

        assertNotNull(SdkInitializer.getInstance().getContext());
        assertTrue(SdkInitializer.getInstance().getStartTime() > 0);
        assertTrue(SdkInitializer.getInstance().getStartTime() <= System.currentTimeMillis());
        // The SDK checks name their classes in hidden strings, so none is found here.
        assertFalse(SdkInitializer.isReferrerSdkPresent());
    }

    @Test
    public void withoutReferrerServiceRetriesFourTimesFiveSecondsApartThenStops() {
        NoPlayStoreContext device = new NoPlayStoreContext(app);

        ReferrerTracker.getInstance().init(device);
        assertEquals(1, device.serviceQueries.get());

        advance(4999);
        assertEquals(1, device.serviceQueries.get());
        advance(1);
        assertEquals(2, device.serviceQueries.get());
        for (int i = 0; i < 5; i++) {
            advance(5000);
        }
        assertEquals(5, device.serviceQueries.get());
    }
}
