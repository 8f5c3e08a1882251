package unnamed;

import android.graphics.Point;

/**
 * 定点监听接口
 */
public interface PointListener {
    /**
     * @param point 坐标点
     * @param clickEvent Bigo广告对象
     */
    void onClick(Point point, sg.bigo.ads.api.core.ga4iOC clickEvent);

    void onDismissed();
}
