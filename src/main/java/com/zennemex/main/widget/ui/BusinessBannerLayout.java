/*
 * Shows a MaxAdView banner inside the bridge ad layout and keeps its visibility and auto-refresh
 * in step with this layout. bind takes the banner view from the ad's presenter when that presenter
 * holds a MaxAdWrapper, hands the ad to a BannerImpressionTracker, then shows or hides the banner.
 * Window attach and detach start and stop the tracker's ticker, focus enables or disables it, and
 * recycle stops refresh and drops the banner so the next bind can take a new one.
 */
package com.zennemex.main.widget.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.applovin.mediation.ads.MaxAdView;
import com.zennemex.main.business.BusinessStrings;
import com.zennemex.main.utils.Logger2;

import unnamed.AdData;
import unnamed.AdPresenter;
import unnamed.BannerImpressionTracker;
import unnamed.MaxAdWrapper;

public class BusinessBannerLayout extends BridgeLayoutBusiness {
    /**
     * Set by bindAdData and cleared only by recycle; while it is non-null, a later bind keeps this
     * view rather than taking one from the new ad.
     */
    private MaxAdView adView;

    private BannerImpressionTracker bannerController;

    public BusinessBannerLayout(@NonNull Context context) {
        super(context);
        initBannerController();
    }

    private void detachBanner() {
        bannerController.stopTicker();
    }

    /**
     * A null ad leaves currentAd unchanged. An ad whose presenter holds anything other than a
     * MaxAdWrapper still becomes currentAd but leaves adView null, so showBanner and hideBanner
     * then do nothing.
     */
    private void bindAdData(AdData info) {
        if (info == null) {
            return;
        }
        currentAd = info;
        if (adView == null) {
            AdPresenter presenter = info.getPresenter();
            if (presenter != null) {
                Object ad = presenter.ad;
                if (ad instanceof MaxAdWrapper) {
                    adView = ((MaxAdWrapper) ad).adView;
                    ((MaxAdWrapper) ad).attachTo(this);
                }
            }
        }
    }

    private void attachBanner() {
        bannerController.startTicker();
    }

    private void initBannerController() {
        bannerController = new BannerImpressionTracker(this);
    }

    private void showBanner() {
        if (adView != null) {
            adView.setVisibility(VISIBLE);
            adView.startAutoRefresh();
            Logger2.info(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
        }
    }

    private void hideBanner() {
        if (adView != null) {
            adView.setVisibility(GONE);
            adView.stopAutoRefresh();
            Logger2.info(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
        }
    }

    @Override
    public void bind(AdData ad) {
        // Order matters: super.bind registers the bridge listener first, then the banner view is
        // taken, and only then does the tracker get the ad.
        super.bind(ad);
        bindAdData(ad);
        bannerController.bindTo(ad);

        View parentView = (View) getParent();
        // The banner shows only if both this layout and its direct parent are VISIBLE; otherwise
        // it is set GONE and auto-refresh stops.
        if (getVisibility() == View.VISIBLE && parentView.getVisibility() == View.VISIBLE) {
            showBanner();
        } else {
            Logger2.info(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
            hideBanner();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachBanner();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // super.onDetachedFromWindow runs recycle(), which dispatches to this class's override, so
        // the banner is already released when the ticker stops.
        detachBanner();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Every visibility change goes to the tracker, including ones raised by an ancestor passed
        // in as changedView.
        bannerController.setVisibilityState(changedView, visibility);

        // visibility belongs to changedView, which may be an ancestor. Showing needs changedView,
        // this layout and the parent all VISIBLE. If only the parent is hidden, the banner is left
        // as it is and the case is just logged.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (((View) getParent()).getVisibility() == View.VISIBLE) {
                showBanner();
            } else {
                Logger2.info(BusinessStrings.resolve(""), BusinessStrings.resolve(""));
            }
        } else {
            hideBanner();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        bannerController.setEnabled(hasFocus);
    }

    public void setShowSecond(int showSecond) {
        // The value goes to the tracker unchanged; this class does not read it.
        bannerController.setVisibleCount(showSecond);
    }

    public BusinessBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBannerController();
    }

    public BusinessBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBannerController();
    }

    @Override
    public void recycle() {
        super.recycle();
        // super.recycle unregisters the bridge listener using currentAd, so currentAd is cleared
        // only after it has run.
        bannerController.onRefresh();
        currentAd = null;
        if (adView != null) {
            adView.stopAutoRefresh();
            adView = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BusinessBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBannerController();
    }
}
