/*
 * Template for ad loaders: loadAd builds an AdRequest carrying the ad unit's query info and the
 * configured ad string, then hands it to the subclass's requestAd. Without an ad unit it reports
 * an error through the error handler instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.unity3d.scar.adapter.common.l7O;

public abstract class AdLoaderBase implements AdLoader {
    protected AdConfig3 adConfig;
    protected Context context;
    protected QueryInfoHolder adUnit;
    protected l7O errorHandler;

    public AdLoaderBase(Context context, AdConfig3 adConfig, QueryInfoHolder adUnit, l7O errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.adUnit = adUnit;
        this.errorHandler = errorHandler;
    }

    /**
     * 加载异步广告
     * @param adLoadCallback 广告加载回调
     */
    public void loadAd(AdLoadCallback adLoadCallback){
        // With a null ad unit there is no query info, so no request is built and requestAd is
        // never called.
        if(adUnit != null){
            AdInfo adInfo = new AdInfo(adUnit.getQueryInfo(), adConfig.getAdString());
            AdRequest adRequest = new AdRequest.Builder()
                    .setAdInfo(adInfo)
                    .build();

            requestAd(adLoadCallback, adRequest);
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.Na.TH98(adConfig));
        }
    }

    /**
     * 检索一个广告的异步加载
     * @param adLoadCallback 广告请求结果回调
     * @param adRequest 广告请求对象
     */
    protected abstract void requestAd(AdLoadCallback adLoadCallback, AdRequest adRequest);
}
