/*
 * Reads the Google Play services advertising ID through reflection in a task posted via
 * ThreadManager, then waits up to timeout milliseconds for it. The result is null if the class or
 * methods are missing, either value comes back null, the call throws, or the wait times out.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 通过 com.google.android.gms.ads.identifier.AdvertisingIdClient 获取广告 ID
 */
final class AdvertisingIdFetcher {
    @Nullable
    public static AdIdInfo fetch(@NonNull final Context context, long timeout) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the posted Runnable hand its result back to this method.
        final AdIdInfo[] idInfo = new AdIdInfo[1];
        ThreadManager.post(0, new Runnable() {
            @Override
            public final void run() {
                try {
                    Class<?> idClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    Method getInfo = idClient.getMethod("getAdvertisingIdInfo", Context.class);
                    Object idInfoObj = getInfo.invoke(null, context);
                    Boolean isLat = (Boolean)idInfoObj.getClass().getMethod("isLimitAdTrackingEnabled").invoke(idInfoObj);
                    String adId = (String)idInfoObj.getClass().getMethod("getId").invoke(idInfoObj);
                    // Both the ID and the limit-ad-tracking flag must be present, or nothing is
                    // stored.
                    if (adId != null && isLat != null) {
                        idInfo[0] = new AdIdInfo(adId, isLat);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Counting down outside the try releases the waiter even after a caught exception.
                countDownLatch.countDown();
            }
        });

        try {
            // The await result is ignored: on timeout or interrupt, whatever idInfo holds at that
            // moment is returned, usually null.
            countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return idInfo[0];
    }
}
