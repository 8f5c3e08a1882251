/*
 * Builds an ad request from stored query info and passes it to a subclass. load checks that the
 * holder is present, wraps its query info and the config's ad string in an AdInfo, builds an
 * AdRequest, and hands it with the caller's callback to doLoad. When the holder is null,
 * errorCallback receives Na.TH98(adConfig) and doLoad is never reached.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

/**
 * 抽象广告加载器基类
 */
public abstract class BaseAdLoader implements AdLoader {
    protected Context context;
    protected AdConfig3 adConfig;
    protected QueryInfoHolder adUnitHolder;
    protected com.unity3d.scar.adapter.common.l7O errorCallback;
    
    public BaseAdLoader(Context context, AdConfig3 adConfig, QueryInfoHolder adUnitHolder, com.unity3d.scar.adapter.common.l7O errorCallback) {
        this.context = context;
        this.adConfig = adConfig;
        this.adUnitHolder = adUnitHolder;
        this.errorCallback = errorCallback;
    }
    
    public void load(AdLoadCallback callback) {
        // Without a holder there is no query info to attach, so loading stops here and the
        // subclass is never called.
        if (adUnitHolder == null) {
            errorCallback.handleError(com.unity3d.scar.adapter.common.Na.TH98(adConfig));
            return;
        }
        
        AdInfo adInfo = new AdInfo(adUnitHolder.getQueryInfo(), adConfig.getAdString());
        AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
        doLoad(callback, adRequest);
    }
    
    /**
     * 子类实现的实际加载方法
     */
    protected abstract void doLoad(AdLoadCallback callback, AdRequest request);
}
