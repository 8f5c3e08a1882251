/*
 * Builds one AdPlacement parameter map for an Analytics host. The constructor fills it with
 * package, version, build, locale, display, session, identifier and user-profile values, each
 * under a key from AnalyticsStringDecoder. It also registers itself with UserProfile, so profile
 * changes overwrite the four user entries and flush the host's event tracker. getPlacement returns
 * the same map every time: it refreshes the hardware id, retries an empty unique id, and fills in
 * total memory until a non-zero reading is stored. Two identifiers are cached in the host's
 * preferences, so later runs reuse the first non-empty value.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;

import com.zennemex.main.analytic.AnalyticsStringDecoder;
import com.zennemex.main.utils.ConfigStore;
import com.zennemex.main.utils.DeviceIdProvider;
import com.zennemex.main.utils.DisplayUtils;
import com.zennemex.main.utils.MemTotalReader;
import com.zennemex.main.utils.NetworkTraffic;
import com.zennemex.main.utils.UserProfile;

import java.util.Locale;

/**
 * 设备信息收集器
 *
 * 职责：
 * 1. 收集应用版本信息（包名、版本号、安装与更新时间）
 * 2. 收集设备与显示信息（机型、系统版本、语言地区、屏幕尺寸等）
 * 3. 缓存设备标识
 * 4. 监听用户信息变化并更新参数
 * 5. 实现 AdInfo2 接口提供广告相关信息
 */
public class DeviceInfoCollector implements AdInfo2, UserProfile.ProfileListener {

    // ==================== 核心成员变量 ====================

    /** 广告投放参数（存储所有收集的设备信息） */
    AdPlacement params = new AdPlacement();

    /** 分析器引用 */
    Analytics host;

    // ==================== 应用版本信息 ====================

    /** 首次安装时间戳（毫秒） */
    long firstInstallTime = 0;

    /** 最后更新时间戳（毫秒） */
    long lastUpdateTime = 0;

    /** 版本名称 */
    String versionName = "";

    /** 版本号 */
    int versionCode = 0;

    // ==================== 用户信息 ====================

    /** 用户信息管理器 */
    UserProfile userProfile;

    // ==================== 设备标识 ====================

    /** 唯一ID */
    String uniqueId;

    /** 内存总量除以 1024 的值，0 表示尚未读取 */
    int totalMemory;

    /**
     * 构造函数 - 收集所有设备信息
     *
     * @param host 分析器实例
     */
    public DeviceInfoCollector(Analytics host) {
        // If getPackageInfo throws NameNotFoundException, nothing after it runs. params stays
        // empty, the version fields keep 0 and an empty string, userProfile stays null, and no
        // profile listener is registered.
        try {
            this.host = host;
            Context context = this.host.getContext();

            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();

            // 获取应用包信息（安装时间、更新时间、版本等）
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;
            versionName = pi.versionName;
            // The int versionCode field is read, not getLongVersionCode, so any major version part
            // is left out.
            versionCode = pi.versionCode;

            // ==================== 配置版本 ====================
            // 从配置中获取
            int configVersion = ConfigStore.getConfigId(context);
            params.put(AnalyticsStringDecoder.decode(""), configVersion);

            // ==================== 应用信息 ====================
            // 包名
            params.put(AnalyticsStringDecoder.decode(""), packageName);
            // 固定值 1
            params.put(AnalyticsStringDecoder.decode(""), 1);

            // ==================== 设备信息 ====================
            // 设备型号
            String strDeviceModel = android.os.Build.MODEL;
            // A null or empty build string is stored as an empty string, so these entries never
            // hold null.
            params.put(AnalyticsStringDecoder.decode(""), TextUtils.isEmpty(strDeviceModel) ? "" : strDeviceModel);

            // 系统版本
            String strSystemVersion = android.os.Build.VERSION.RELEASE;
            params.put(AnalyticsStringDecoder.decode(""), TextUtils.isEmpty(strSystemVersion) ? "" : strSystemVersion);

            // ==================== 设备标识符（持久化缓存） ====================
            // 设备ID（持久化缓存）
            String hardwareId = loadCachedDeviceId();
            // Both identifiers come from preference caches. The first run that gets a non-empty
            // value pins it for later runs, even if DeviceIdProvider later returns something else.
            params.put(AnalyticsStringDecoder.decode(""), hardwareId);

            // 设备序列号（持久化缓存）
            String serial = loadCachedSerial();
            params.put(AnalyticsStringDecoder.decode(""), serial);

            // 唯一ID
            uniqueId = readUniqueId();
            // uniqueId is also kept in a field, so getPlacement can retry the lookup when this
            // first read came back empty.
            params.put(AnalyticsStringDecoder.decode(""), uniqueId);

            // ==================== 语言和地区 ====================
            // 获取系统语言和国家
            Resources res = context.getResources();
            Locale mActiveLocale = null;
            // From API 24 the first locale of the resource configuration is used; older releases
            // use the JVM default locale.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                mActiveLocale = res.getConfiguration().getLocales().get(0);
            } else {
                mActiveLocale = Locale.getDefault();
            }

            // getCountry returns an empty string for a locale with no region, such as plain "en",
            // so that entry can be empty.
            params.put(AnalyticsStringDecoder.decode(""), mActiveLocale.getLanguage());
            params.put(AnalyticsStringDecoder.decode(""), mActiveLocale.getCountry());

            // ==================== 显示信息 ====================
            // DPI
            params.put(AnalyticsStringDecoder.decode(""), DisplayUtils.getDpi());

            // 屏幕尺寸
            Point screenSize = DisplayUtils.getScreenSize(context);
            // Width and height are joined by a decoded separator. A 1080 by 2340 screen gives
            // 1080, then the separator, then 2340.
            params.put(AnalyticsStringDecoder.decode(""), screenSize.x + "" + AnalyticsStringDecoder.decode("") + screenSize.y);

            // 屏幕密度
            params.put(AnalyticsStringDecoder.decode(""), DisplayUtils.getScreenDensity(context));

            // 0 到 999 之间的随机数
            String random = System.currentTimeMillis() + "";
            // The current millisecond time is turned into its decimal string and hashed with
            // String.hashCode. The absolute value is then reduced modulo 1000, so the result
            // depends on the construction instant.
            int rnd = Math.abs(random.hashCode()) % 1000;
            params.put(AnalyticsStringDecoder.decode(""), rnd);

            // 会话计数
            int session = this.host.getStorage().getSessionCount();
            // The session count is read once here, so later changes are not reflected in this
            // instance's map.
            params.put(AnalyticsStringDecoder.decode(""), session);

            // ==================== 更新检查 ====================
            if (isUpdated()) {
                // 应用安装后有过更新
                params.put(AnalyticsStringDecoder.decode(""), 1);
                // These four entries are written only when lastUpdateTime is later than
                // firstInstallTime; otherwise the keys are absent from the map, not zero.
                params.put(AnalyticsStringDecoder.decode(""), versionName);
                params.put(AnalyticsStringDecoder.decode(""), versionCode);
                params.put(AnalyticsStringDecoder.decode(""), AnalyticsStringDecoder.decode(""));
            }

            // ==================== 用户信息 ====================
            // 获取用户信息管理器
            userProfile = UserProfile.getInstance(context);
            // The profile values are read once here and rewritten later by onProfileChanged in the
            // same order.
            params.put(AnalyticsStringDecoder.decode(""), userProfile.getStoredEmail());
            params.put(AnalyticsStringDecoder.decode(""), userProfile.getPhone());
            params.put(AnalyticsStringDecoder.decode(""), userProfile.getFullName());
            params.put(AnalyticsStringDecoder.decode(""), userProfile.getLocation());

            // 注册监听器以监听用户信息变化
            userProfile.addProfileListener(this, false);

        } catch (PackageManager.NameNotFoundException e) {
            // Only the stack trace is printed; the object is still constructed and usable with
            // partial data.
            e.printStackTrace();
        }
    }

    // ==================== 设备标识管理 ====================

    /**
     * 加载或获取序列号（持久化缓存）
     *
     * @return 设备序列号
     */
    private String loadCachedSerial() {
        String serial = null;
        // 从 SharedPreferences 获取缓存的序列号
        serial = host.getPreferences().getString(AnalyticsStringDecoder.decode(""), null);
        // A cached non-empty value wins, so DeviceIdProvider is asked only when nothing was stored
        // before.
        if (!TextUtils.isEmpty(serial)) return serial;

        // 获取新序列号并缓存
        serial = DeviceIdProvider.getSubscriberId(host.getContext());
        // An empty result is not written to preferences, so the next construction asks again;
        // callers get an empty string, never null.
        if (!TextUtils.isEmpty(serial)) {
            // apply makes the value visible to later reads in this process at once, while the disk
            // write happens asynchronously.
            host.getPreferences().edit().putString(AnalyticsStringDecoder.decode(""), serial).apply();
        } else {
            // 无法获取时使用空字符串
            serial = "";
        }
        return serial;
    }

    /**
     * 加载或获取设备ID（持久化缓存）
     *
     * @return 设备ID
     */
    private String loadCachedDeviceId() {
        String deviceId = null;
        // 从 SharedPreferences 获取缓存的设备ID
        deviceId = host.getPreferences().getString(AnalyticsStringDecoder.decode(""), null);
        // Same cache-first pattern as loadCachedSerial, fed by DeviceIdProvider.getPhoneSerial
        // under its own decoded key.
        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        // 获取新设备ID并缓存
        deviceId = DeviceIdProvider.getPhoneSerial(host.getContext());
        if (!TextUtils.isEmpty(deviceId)) {
            host.getPreferences().edit().putString(AnalyticsStringDecoder.decode(""), deviceId).apply();
        } else {
            // 无法获取时使用空字符串
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 从 DeviceIdProvider 获取硬件ID
     *
     * @return 硬件ID
     */
    public String getHardwareId() {
        // Not cached: each getPlacement call asks DeviceIdProvider again and overwrites the stored
        // entry.
        return DeviceIdProvider.getDeviceId(host.getContext());
    }

    // ==================== AdInfo2 接口实现 ====================

    /**
     * AdInfo2 接口 - 按当前时间从 NetworkTraffic 读取的移动网络值
     */
    @Override
    public int getMobileTraffic() {
        // The current time is passed on each call and nothing is cached here, so results can
        // differ between calls.
        return NetworkTraffic.getMobileTraffic(host.getContext(), System.currentTimeMillis());
    }

    /**
     * AdInfo2 接口 - 获取版本号
     *
     * @return 版本号
     */
    @Override
    public int getVersionCode() {
        // Stays 0 when the constructor could not read package info.
        return versionCode;
    }

    /**
     * AdInfo2 接口 - 按当前时间从 NetworkTraffic 读取的 Wi-Fi 值
     */
    @Override
    public int getWifiTraffic() {
        return NetworkTraffic.getWifiTraffic(host.getContext(), System.currentTimeMillis());
    }

    // ==================== UserProfile.ProfileListener 接口实现 ====================

    /**
     * 用户信息变化回调，更新用户相关参数
     *
     * @param userProfile 更新后的用户信息
     */
    @Override
    public void onProfileChanged(UserProfile userProfile) {
        // 更新用户相关参数
        params.put(AnalyticsStringDecoder.decode(""), userProfile.getStoredEmail());
        // Values come from the callback argument, not the userProfile field; the tracker flush
        // runs only after all four writes.
        params.put(AnalyticsStringDecoder.decode(""), userProfile.getPhone());
        params.put(AnalyticsStringDecoder.decode(""), userProfile.getFullName());
        params.put(AnalyticsStringDecoder.decode(""), userProfile.getLocation());

        // 通知事件跟踪器刷新
        host.getEventTracker().flush();
    }

    /**
     * AdInfo2 接口 - 获取广告投放参数
     *
     * @return 包含所有设备信息的 AdPlacement 对象
     */
    @Override
    public AdPlacement getPlacement() {
        // 如果 uniqueId 为空则重新读取
        if (TextUtils.isEmpty(uniqueId)) {
            // Retried only while empty; once a non-empty id is stored, this instance never looks
            // it up again.
            uniqueId = readUniqueId();
            params.put(AnalyticsStringDecoder.decode(""), uniqueId);
        }
        // 设置硬件ID
        params.put(AnalyticsStringDecoder.decode(""), getHardwareId());
        // 如果内存总量未获取，从系统读取
        if (totalMemory == 0) {
            // The reading is divided by 1024 and truncated to int, so 4,000,000 becomes 3906. A
            // reading below 1024 gives 0, and the read is retried on the next call.
            totalMemory = (int) (MemTotalReader.getTotalMemory() / 1024);
            params.put(AnalyticsStringDecoder.decode(""), totalMemory);
        }
        // The same mutable map is returned every time, so callers see later profile updates
        // instead of a snapshot.
        return params;
    }

    /**
     * AdInfo2 接口 - 返回版本名
     *
     * @return 版本名称
     */
    @Override
    public String getVersionName() {
        return versionName;
    }

    // ==================== 唯一ID ====================

    /**
     * 从 DeviceIdProvider 读取唯一ID
     *
     * @return 唯一ID
     */
    public String readUniqueId() {
        return DeviceIdProvider.resolveDeviceId(host.getContext());
    }

    // ==================== 状态检查 ====================

    /**
     * 通过比较安装时间和更新时间判断应用安装后是否有过更新
     *
     * @return true: 最后更新时间晚于首次安装时间
     */
    @Override
    public boolean isUpdated() {
        // Equal timestamps, as on a first install, count as not updated.
        return (lastUpdateTime > firstInstallTime);
    }
}
