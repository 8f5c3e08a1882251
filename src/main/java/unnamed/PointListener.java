package unnamed;

import android.graphics.Point;

/**
 * 定点监听接口
 */
public interface PointListener {
    /**
     * @param point 坐标点
     * @param adObject Bigo广告对象
     */
    void onPointReady(Point point, sg.bigo.ads.api.core.ga4iOC adObject);

    void onDismissed();
}
