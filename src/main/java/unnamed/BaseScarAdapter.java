/*
 * Shared loading step for adapters that wrap an ad object of type T. loadAd builds a Google Mobile
 * Ads request from provider query info and the configured ad string, notifies the listener, then
 * hands the request to the subclass's doLoad.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class BaseScarAdapter<T> implements AdLoader {

    protected Context context;

    protected AdConfig3 adConfig;
    protected com.unity3d.scar.adapter.common.l7O errorHandler;
    protected ScarAdListener listener;
    protected AdInfoProvider adInfoProvider;
    protected T ad;

    public BaseScarAdapter(Context context, AdConfig3 adConfig, AdInfoProvider adInfoProvider,
                           com.unity3d.scar.adapter.common.l7O errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.adInfoProvider = adInfoProvider;
        this.errorHandler = errorHandler;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    /**
     * listener is not set by the constructor, so it must be assigned before this runs. Without an
     * info provider no request is made and the error handler is called instead.
     */
    public void loadAd(final AdLoadCallback callback) {
        if (adInfoProvider != null) {

            AdInfo adInfo = new AdInfo(adInfoProvider.getQueryInfo(), adConfig.getAdString());

            AdRequest request = new AdRequest.Builder().setAdInfo(adInfo).build();

            listener.onRequest(callback);
            doLoad(request, callback);
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.Na.TH98(adConfig));
        }
    }

    protected abstract void doLoad(AdRequest request, AdLoadCallback callback);
}
