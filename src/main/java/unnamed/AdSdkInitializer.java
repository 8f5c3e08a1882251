/*
 * Bridges an ad load task to TTAdSdk. runWhenReady builds a TTAdConfig from the request's app id,
 * initializes the SDK, sets a static AtomicBoolean shared by every subclass, and then runs the
 * task. Once the flag is set, later tasks run at once. doLoad passes initSdk, which a subclass
 * supplies, to ThreadUtils. canLoad reports whether a class named by a decoded string can be
 * loaded.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.utils.PackageUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告SDK初始化器基类。
 *
 */
public abstract class AdSdkInitializer extends AdLoadTask {
    /** 标记SDK是否已初始化（确保只初始化一次） */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 执行SDK初始化。
     */
    private void initInBackground() {
        // This is the subclass hook for SDK-specific work; doLoad is its only caller shown.
        initSdk();
    }

    /**
     * 确保SDK已初始化后运行后续任务。
     */
    @Override
    protected void runWhenReady(Runnable task) {
        // 如果已初始化，直接执行
        if (initialized.get()) {
            // The flag is static, so after any instance has initialized the SDK, tasks from every
            // instance skip rebuilding the config.
            task.run();
            return;
        }

        // 获取应用ID
        String appId = request.getAppId();

        // 应用ID为空时报错
        if (TextUtils.isEmpty(appId)) {
            // On a null or empty app id the SDK stays uninitialized and the flag stays false. The
            // task is never run, and a later call tries again.
            onLoadFailed(StringDecoder.decode(""));
            return;
        }

        // 构建SDK配置
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(PackageUtils.getAppName(getContext(), getContext().getPackageName()))
                .debug(Logger2.isDebugEnabled())
                .coppa(0)
                .build();

        // 初始化SDK
        TTAdSdk.init(getContext(), config);

        // 标记已初始化
        initialized.set(true);

        // 执行后续任务
        task.run();
    }

    /**
     * 执行加载任务。
     */
    @Override
    protected void doLoad() {
        // 交由 ThreadUtils 执行初始化
        ThreadUtils.execute(this::initInBackground);
    }

    /**
     * 加载前的准备工作。
     */
    @Override
    protected void onPrepare() {
    }

    /**
     * 初始化广告SDK（子类实现）。
     */
    protected abstract void initSdk();

    /**
     * 检查SDK是否可用。
     */
    @Override
    protected boolean canLoad() {
        try {
            // 检查所需类是否存在
            String className = StringDecoder.decode("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);  // 尝试加载类，不存在则抛出异常
            }
            // An empty decoded class name skips the check and counts as available.
            return true;
        } catch (Throwable e) {
            // 类加载失败，SDK不可用
            logDebug(StringDecoder.decode("") + e.getMessage());
            // Throwable is caught rather than Exception, so linkage errors such as
            // NoClassDefFoundError also mark the SDK unavailable.
            return false;
        }
    }
}
