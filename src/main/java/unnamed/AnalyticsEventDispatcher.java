package unnamed;

import android.text.TextUtils;

import com.zennemex.main.analytic.AnalyticsStringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分析事件分发器类
 * 负责管理分析事件监听器，并将事件和数据分发到接受它们的监听器
 *
 * 主要功能：
 * 1. 维护一个分析监听器列表
 * 2. 当新的分析事件发生时,将这个分析事件对应的数据分发到接受它的监听器
 * 3. 接收全局（`static`）监听器列表中的监听器
 *
 */
public class AnalyticsEventDispatcher {

    /**
     * 全局监听器列表
     * 静态字段，所有 AnalyticsEventDispatcher 实例共享
     */
    static List<AnalyticsListener> globalListeners = new ArrayList<>();

    /**
     * 局部监听器列表
     * 每个 AnalyticsEventDispatcher 实例独有
     */
    List<AnalyticsListener> listeners = new ArrayList<>();

    /**
     * 构造函数
     *
     * 初始化流程：
     * 1. 创建 AnalyticsPayloadFiller 并添加到监听器列表
     * 2. 将全局监听器列表中的所有监听器添加到局部列表
     * 3. 清空全局监听器列表
     *
     * @param host Analytics 实例，用于 AnalyticsPayloadFiller 的初始化
     */
    public AnalyticsEventDispatcher(Analytics host) {
        addListener(new AnalyticsPayloadFiller(host));
        // listeners是一个局部监听器列表,globalListeners是一个全局监听器列表
        listeners.addAll(globalListeners);
        globalListeners.clear();
    }

    /**
     * 通知监听器事件
     * 对接受此事件类型和名称的监听器调用 onNotify
     *
     * @param event 分析事件对象
     */
    public void notifyListeners(AdEvent event) {
        int type = event.getType();
        String name = event.getName();
        for (AnalyticsListener listener : listeners) {
            if (listener.accepts(type, name)) {
                listener.onNotify(event);
            }
        }
    }

    /**
     * 分发事件
     * 对接受此事件类型和名称的监听器调用 onDispatch
     *
     * @param event 分析事件对象
     */
    public void dispatchEvent(AdEvent event) {
        int type = event.getType();
        String name = event.getName();
        for (AnalyticsListener listener : listeners) {
            if (listener.accepts(type, name)) {
                listener.onDispatch(event);
            }
        }
    }

    /**
     * 分发 JSON 数据
     * 将缓存条目中的 JSON 数据传递给符合条件的监听器
     *
     * 过程：
     * 1. 从缓存条目中获取 JSON 对象（payload）
     * 2. 从 JSON 中提取事件类型和名称
     * 3. 验证类型和名称的有效性
     * 4. 对接受此事件的监听器调用 onJson
     *
     * 注意：如果 payload 为 null 或类型/名称无效，则不进行分发
     *
     * @param cache 广告缓存条目对象，包含 JSON 数据
     */
    public void dispatchJson(AdCacheEntry cache) {
        JSONObject content = cache.getPayload();
        if (content == null) return;

        // 从 JSON 中提取事件类型和名称字段
        int type = content.optInt(AnalyticsStringDecoder.decode(""), 0);
        String name = content.optString(AnalyticsStringDecoder.decode(""), "");

        // 验证类型和名称的有效性
        if (type == 0 || TextUtils.isEmpty(name)) return;

        // 遍历所有监听器，将 JSON 数据分发给符合条件的监听器
        for (AnalyticsListener listener : listeners) {
            if (listener.accepts(type, name)) {
                listener.onJson(cache, content);
            }
        }
    }

    /**
     * 添加监听器
     * 将新的分析监听器添加到局部监听器列表中
     *
     * 安全检查：
     * - 不添加空（null）监听器
     * - 避免添加重复的监听器（contains 检查）
     *
     * @param listener 要添加的分析监听器对象
     */
    public void addListener(AnalyticsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
