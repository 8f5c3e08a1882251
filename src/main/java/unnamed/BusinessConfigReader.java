package unnamed;

import com.zennemex.main.business.BusinessStrings;

/**
 * 业务配置读取类
 * 提供获取业务相关配置字符串的接口
 *
 */
public class BusinessConfigReader {

    /**
     * 加载业务字符串
     *
     * 处理逻辑：
     * 1. 先取得默认值
     * 2. 再次通过 BusinessStrings.resolve() 获取，出现异常时保留默认值
     *
     * @return 业务字符串
     */
    public static String loadBusinessString() {
        // 默认值
        String value = BusinessStrings.resolve("");

        try {
            value = BusinessStrings.resolve("");
        } catch (Throwable e) {
        }

        return value;
    }
}
