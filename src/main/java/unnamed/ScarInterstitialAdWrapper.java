package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google Mobile Ads 插屏广告监听包装类
 * 将 AdListener 的回调转发给 SCAR 适配器的监听器
 *
 * 设计目的：
 * 1. 封装广告回调
 * 2. 统一转发加载、点击、关闭、打开事件
 * 3. 在加载完成时通知可选的加载监听器
 */
public class ScarInterstitialAdWrapper {
    /**
     * AdListener 实例（内部类实现）
     *
     * 回调转发逻辑：
     * 1. 接收广告事件
     * 2. 转发给 scarAdapter
     * 3. 加载完成时转发给 loadedListener
     */
    private AdListener adListener = new AdListener() {
        /**
         * 广告加载完成回调
         * 处理流程：
         * 1. 通知适配器广告已加载
         * 2. 如果注册了加载监听器，通知监听器
         */
        @Override
        public void onAdLoaded() {
            scarAdapter.onAdLoaded();
            if (loadedListener != null) {
                loadedListener.onAdLoaded();
            }
        }

        /**
         * 广告关闭回调
         * 转发给适配器
         */
        @Override
        public void onAdClosed() {
            scarAdapter.onAdClosed();
        }

        /**
         * 广告点击回调
         * 转发给适配器
         */
        @Override
        public void onAdClicked() {
            scarAdapter.onAdClicked();
        }

        /**
         * 广告打开回调
         * 转发给适配器
         */
        @Override
        public void onAdOpened() {
            scarAdapter.onAdOpened();
        }
    };

    /**
     * 接收转发的广告事件（点击、加载、关闭、打开）
     */
    private com.unity3d.scar.adapter.common.ga4iOC scarAdapter;

    /**
     * 广告加载完成监听器，可为 null
     */
    private AdLoadCallback loadedListener;

    /**
     * 构造函数
     *
     * @param interstitialAd 插屏广告实例（未使用）
     * @param adapter 广告事件监听器
     */
    public ScarInterstitialAdWrapper(InterstitialAd interstitialAd, com.unity3d.scar.adapter.common.ga4iOC adapter) {
        this.scarAdapter = adapter;
    }

    /**
     * 获取 AdListener 实例
     *
     * @return AdListener 实例
     */
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * 注册广告加载完成监听器
     * 在广告加载成功时会调用此监听器
     *
     * @param listener AdLoadCallback 监听器实例
     */
    public void setLoadedListener(AdLoadCallback listener) {
        loadedListener = listener;
    }
}
