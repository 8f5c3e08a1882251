/*
 * Counts ticker callbacks in which a banner layout is on screen and reloads the banner's task once
 * that count passes a limit. bindTo reads the limit from the task of the layout's current ad,
 * resets the count and starts the ticker. Each tick runs onVisibilityCheck. onRefresh and
 * stopTicker detach this callback and stop the ticker. isImpressionEligible reports whether the
 * recorded visibility, the layout's own visibility and the enabled flag all allow an impression.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.VisibilityTicker;
import com.zennemex.main.widget.ui.BusinessBannerLayout;

public class BannerImpressionTracker implements VisibilityTicker.Callback {
    BusinessBannerLayout bannerLayout;
    int visibleCount;
    /**
     * Reload threshold in visible ticks: 120 until bindTo reads a config, and 0 turns reloading
     * off.
     */
    int maxImpressions = 120;
    /**
     * Last value given to setVisibilityState, compared against View.VISIBLE in
     * isImpressionEligible.
     */
    int visibilityState;
    boolean enabled = true;
    VisibilityTicker ticker;

    public BannerImpressionTracker(BusinessBannerLayout layout) {
        this.bannerLayout = layout;
    }

    public void reloadAd() {
        AdData adData = bannerLayout.currentAd;
        // Does nothing while the layout holds no ad; otherwise it reloads the owning task with
        // that task's own load mode.
        if (null != adData) {
            int taskId = adData.getTaskId();
            SdkCore api = SdkCore.getInstance();
            AdContext task = api.getTask(taskId);
            task.reload(task.getLoadMode());
        }
    }

    @Override
    public void onVisibilityCheck() {
        int[] location = new int[2];
        bannerLayout.getLocationOnScreen(location);
        Rect rect = new Rect();
        // getLocalVisibleRect is true when any part of the layout is unclipped, so a partly
        // visible banner still counts as a visible tick.
        boolean visible = bannerLayout.getLocalVisibleRect(rect);
        if (visible) {
            visibleCount++;
        }
        Logger2.debug(BusinessStrings.resolve("") ,
                BusinessStrings.resolve("") + visibleCount
                        + BusinessStrings.resolve("") + maxImpressions
                        + BusinessStrings.resolve("") + visible);

        // The reload fires when the count exceeds the limit. With a limit of 120, the 121st
        // visible tick resets the count to 0 and reloads.
        if (maxImpressions > 0 && visibleCount > maxImpressions) {
            Logger2.debug(BusinessStrings.resolve("") ,
                    BusinessStrings.resolve(""));
            visibleCount = 0;
            reloadAd();
        }
    }

    public void bindTo(AdData adData) {
        Logger2.debug(BusinessStrings.resolve("") ,
                BusinessStrings.resolve(""));
        // The limit is read from the ad the layout already holds, not from the adData argument.
        // With no such ad, or no banner config, the previous limit stays.
        AdData oldData = bannerLayout.currentAd;
        if (null != oldData) {
            int taskId = oldData.getTaskId();
            SdkCore api = SdkCore.getInstance();
            AdContext task = api.getTask(taskId);
            if (null != task && null != task.getConfig() &&
                    null != task.getConfig().bannerConfig) {
                int threshold = task.getConfig().bannerConfig.getRefreshCount();
                if (threshold > 0) {
                    // Configured counts below 10 are raised to 10: a refresh count of 3 gives 10,
                    // while 30 stays 30.
                    maxImpressions = Math.max(10, threshold);
                } else {
                    maxImpressions = 0;
                }
            }
        }
        visibleCount = 0;
        startTicker();
    }

    public void startTicker() {
        // The ticker is created on first start and reused by later bindTo calls.
        if (null == ticker) {
            ticker = new VisibilityTicker(1000);
        }
        ticker.addCallback(this);
        ticker.start();
    }

    public void onRefresh() {
        Logger2.debug(BusinessStrings.resolve("") ,
                BusinessStrings.resolve(""));
        stopTicker();
    }

    public void stopTicker() {
        if (null != ticker) {
            ticker.removeCallback(this);
            ticker.stop();
        }
    }

    public void setVisibleCount(int count) {
        this.visibleCount = count;
    }

    public void setVisibilityState(@NonNull View v, int visibility) {
        this.visibilityState = visibility;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isImpressionEligible() {
        return (visibilityState == View.VISIBLE &&
                bannerLayout.getVisibility() == View.VISIBLE) && enabled;
    }
}
