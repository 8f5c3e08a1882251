package unnamed;

/**
 * 全屏广告回调接口
 * 继承自EventSink，固定泛型参数
 */
public interface FullScreenAdCallback extends EventSink<sg.bigo.ads.api.core.k3zG059P> {
    // 作为类型别名使用
}
