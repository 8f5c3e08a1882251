package unnamed;

import com.zennemex.main.config.SdkManager;
import com.zennemex.main.analytic.Analytics2;

/**
 * 事件上报工具类，使用静态方法直接上报事件,不用创建对象实例之后再调用
 *
 * 主要功能：
 * 1. 上报事件（类型为 7 时从配置解析渠道）
 * 2. 上报事件（使用 SdkManager 的渠道ID）
 */
public class EventReporter {

    /**
     * 上报事件并识别渠道
     *
     * 处理逻辑：
     * 1. eventType == 7 时，通过 ChannelMapper 从 ConfigHolder 的配置中解析渠道
     * 2. 其他事件类型使用 SdkManager 的渠道ID
     *
     * @param eventType 事件类型代码
     * @param duration 事件耗时（毫秒，上报时换算为秒）
     * @param priceAmount 计费金额
     * @param priceCurrency 计费单位
     * @param loadAttempt 加载尝试计数
     */
    public static void reportEventWithSource(int eventType, long duration, int priceAmount, int priceCurrency, int loadAttempt) {
        // 创建事件实例，设置基本信息和参数后发送
        Analytics2.getInstance().createEvent512(EventStrings.decode(""))
                .setType(eventType)
                // 根据事件类型设置渠道
                .setSource(eventType == 7 ? String.valueOf(ChannelMapper.resolve(ConfigHolder.getConfig().channelCode)) : SdkManager.getInstance().getChannelId())
                .put(EventStrings.decode(""), duration / 1000)
                .put(EventStrings.decode(""), priceAmount)
                .put(EventStrings.decode(""), priceCurrency)
                .put(EventStrings.decode(""), loadAttempt)
                .send();
    }

    /**
     * 上报事件
     *
     * 直接使用 SdkManager 中的渠道ID
     *
     * @param eventType 事件类型代码
     * @param duration 事件耗时（毫秒，上报时换算为秒）
     * @param priceAmount 计费金额
     * @param priceCurrency 计费单位
     * @param loadAttempt 加载尝试计数
     */
    public static void reportEvent(int eventType, long duration, int priceAmount, int priceCurrency, int loadAttempt) {
        // 创建事件实例，设置基本信息和参数后发送
        Analytics2.getInstance().createEvent512(EventStrings.decode(""))
                .setType(eventType)
                // 从 SdkManager 获取渠道信息
                .setSource(SdkManager.getInstance().getChannelId())
                .put(EventStrings.decode(""), duration / 1000)
                .put(EventStrings.decode(""), priceAmount)
                .put(EventStrings.decode(""), priceCurrency)
                .put(EventStrings.decode(""), loadAttempt)
                .send();
    }
}
