/*
 * Creates and loads one AppLovin MAX banner on the main thread. The first successful load wraps
 * the view in a presenter and reports it, and later loads are ignored. Load failures and clicks go
 * to the base task's callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

// Loads one AppLovin MAX banner view and hands it on wrapped in MaxAdWrapper.
public class MaxBannerAdTask extends AppLovinAdapterBase implements MaxAdViewAdListener {
    private MaxAdView adView;
    private AdPresenter<MaxAdWrapper> presenter;

    @Override
    protected void doLoad() {
        // Posted to the main looper, so the view and its listener are created on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = getActivity();
            // The current activity is used when there is one; otherwise the task's context is
            // used.
            Context context = activity != null ? activity : getContext();
            adView = new MaxAdView(placementId, context);
            adView.setListener(this);
            adView.loadAd();
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (presenter != null) {
            // later loads are the view's own auto-refresh
            return;
        }
        // Built once, on the first load, and set with the placement and style it will report.
        presenter = new AdPresenter<>(new MaxAdWrapper(adView));
        presenter.setPlacementId(placementId);
        presenter.setStyle(style);
        onLoaded(presenter);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A null error is reported as an empty message.
        onLoadFailed(error == null ? "" : error.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onClicked();
    }
}
