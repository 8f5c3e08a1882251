/*
 * Robolectric tests of SDK startup and of the install-referrer retry loop. The first test checks
 * that SdkInitializer keeps a context and a start time taken from the wall clock. The second test
 * installs a fake Play Store that declares the referrer service and wraps the application in a
 * context that counts every bind and refuses it. It then steps the loopers' clocks to check how
 * many binds happen and when.
 */
package com.zennemex.main.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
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

    /** The device's part: counts the tries to bind the Play Store's referrer service, and refuses them. */
    static final class DeviceContext extends ContextWrapper {
        /**
         * Counts bindService calls; the test reads it after each clock step.
         */
        final AtomicInteger binds = new AtomicInteger();

        DeviceContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            // Returns itself so that code calling getApplicationContext() still binds through this
            // wrapper and not through the real application.
            return this;
        }

        @Override
        public boolean bindService(Intent service, ServiceConnection conn, int flags) {
            binds.incrementAndGet();
            // false means the bind failed, so the tracker treats the referrer service as
            // unavailable and tries again later.
            return false;
        }

        @Override
        public void unbindService(ServiceConnection conn) {
            // Never bound: nothing to disconnect.
        }
    }

    /** A Play Store that declares the referrer service. */
    private void installPlayStore() {
        // Registers a service in the Play Store package for the referrer bind action, so resolving
        // that intent finds a target to bind.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = service.getPackageName();
        playStore.setLongVersionCode(90000000);
        playStore.applicationInfo = new ApplicationInfo();
        playStore.applicationInfo.packageName = service.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(playStore);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        info.serviceInfo.applicationInfo = playStore.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), info);
    }

    /**
     * Moves the main looper's clock forward by millis and runs what falls due, then drains every
     * other looper, so work posted to background handler threads also runs before the asserts.
     */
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
        // The start time must be positive and not later than now, so it was read from the wall
        // clock during init.
        assertTrue(SdkInitializer.getInstance().getStartTime() > 0);
        assertTrue(SdkInitializer.getInstance().getStartTime() <= System.currentTimeMillis());
        // The SDK checks name their classes in hidden strings, so none is found here.
        assertFalse(SdkInitializer.isReferrerSdkPresent());
    }

    @Test
    public void unavailableReferrerServiceRetriedFourTimesFiveSecondsApartThenStops() {
        installPlayStore();
        DeviceContext device = new DeviceContext(app);

        ReferrerTracker.getInstance().init(device);
        // advance(0) runs only what is already due, which is the first bind attempt.
        advance(0);
        assertEquals(1, device.binds.get());

        // Retries are 5000 ms apart: at 4999 ms there is still no second bind, and at 5000 ms the
        // second one happens.
        advance(4999);
        assertEquals(1, device.binds.get());
        advance(1);
        assertEquals(2, device.binds.get());
        // Five more 5000 ms steps would leave room for attempts 3 through 7, but the count stops
        // at 5: the first try plus four retries, after which nothing more is scheduled.
        for (int i = 0; i < 5; i++) {
            advance(5000);
        }
        assertEquals(5, device.binds.get());
    }
}
