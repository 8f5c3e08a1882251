/*
 * Starts the app's helper components. A crash handler is installed only when logging is on or the
 * app is debuggable, and the usage reporter and the Bugly setup always run.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zennemex.main.utils.Logger2;

/**
 * 初始化工具类
 */
public class InitUtils {
    
    /**
     * 检查应用是否可调试
     */
    public static boolean isDebuggable(Context context) {
        // Any failure reading the app info counts as not debuggable.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 初始化所有组件
     */
    public static void initAll(Context context) {
        // A release build with logging off gets no crash handler installed here.
        if (Logger2.isEnabled() || isDebuggable(context)) {
            CrashHandler.getInstance().install(context);
        }
        
        AppUsageReporter.getInstance().init(context);
        
        BuglyInitializer.init(context);
    }
}
