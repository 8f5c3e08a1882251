/*
 * Turns a style number into load settings, starting from the field defaults and overriding some of
 * them for styles 3 and 4 only.
 */
package unnamed;

/**
 * 加载选项
 * 配置加载行为的各种选项
 */
public final class LoadOptions {
    public int level = 1;
    public boolean preload = false;
    public boolean prefetch = false;
    public boolean retryOnFail = false;
    public boolean cacheOnly = false;
    public long timeoutMillis = -1L;
    public boolean autoRefresh = false;
    
    /**
     * 根据样式创建加载选项
     * @param style 样式级别
     * @return 加载选项
     */
    public static LoadOptions forMode(int style) {
        LoadOptions options = new LoadOptions();
        // Any style other than 3 or 4, for example 1, returns the defaults unchanged: level 1,
        // timeout -1, and every flag off.
        switch (style) {
            case 3:
                options.autoRefresh = true;
                options.prefetch = true;
                options.level = 3;
                options.timeoutMillis = 2000L;
                break;
            // Style 4 also sets preload but leaves level at 1, unlike style 3, which sets level 3.
            case 4:
                options.autoRefresh = true;
                options.prefetch = true;
                options.preload = true;
                options.timeoutMillis = 2000L;
                break;
        }
        return options;
    }
}
