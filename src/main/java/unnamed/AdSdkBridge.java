/*
 * Connects a Unity game to native ad, analytics, A/B experiment, time sync and sharing services
 * through one singleton, sInstance, whose public methods the game calls directly. Ad calls look up
 * an AdContext by id in SdkCore, attach the current Unity activity and a listener wrapper cached
 * per game listener, parse a key/value string with ParamParser, then load or show, and several
 * entry points first hop onto the UI thread via UiThread. Banner and open-screen ads depend on an
 * overlay layout that initAdLayout inflates once and lays over the activity. The last loaded
 * banner is kept so that resume and visibility changes can show it again. The query methods Is,
 * getString, getInt and getLong map a case-insensitive key to one value and fall back to false,
 * empty or zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.type.FissionSDKAPI;
import com.applovin.impl.sdk.EIe;
import com.applovin.impl.sdk.R;
import com.zennemex.main.utils.Logger2;
import com.zennemex.main.config.SdkManager;
import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.utils.ConfigManager;
import com.zennemex.main.utils.DeviceIdProvider;
import com.zennemex.main.utils.DeviceUtils;
import com.zennemex.main.utils.PackageUtils;
import com.zennemex.main.utils.ScreenUtils;
import com.zennemex.main.utils.StringUtils;
import com.zennemex.main.utils.UserProfile;
import com.posdk.android.SdkEntry;
import com.retrofitfx.share.ShareMgr;
import com.retrofitfx.share.interf.IShareCallback;
import com.unity3d.player.UnityPlayer;

import defpackage.HeaderFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdSDK 与游戏(Unity) 之间的关联入口
 */
public class AdSdkBridge {

    /**
     * Shared log tag for every log line in this class, including the static helpers.
     */
    public static final String TAG = EIe.EIe("");

    /**
     * Created when the class loads, and the private constructor keeps it the only instance. The
     * lint suppression is there because the instance holds a Context and views inflated for the
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdSdkBridge sInstance = new AdSdkBridge();

    /**
     * Filled lazily by getContext with the application context and reused after that.
     */
    private Context context = null;

    /**
     * Keys are the game's listener objects and values are their wrappers, so repeated calls with
     * the same listener and ad id reuse one wrapper. See getOrCreateListener for when an entry is
     * replaced.
     */
    private HashMap<AdListener2, AdListenerWrapper> adListeners = new HashMap<>();

    /**
     * Root of the overlay that initAdLayout inflates. It stays set even if a later lookup in that
     * method fails.
     */
    private ViewGroup adRootLayout = null;
    /**
     * Banner parent whose visibility SetBannerVisible toggles. refreshBanner and
     * setBannerVisibility only redisplay a banner while it is VISIBLE.
     */
    private ViewGroup bannerParent = null;
    /**
     * Found inside bannerParent, not inside the root, and receives the banner ad views.
     */
    private ViewGroup bannerContainer = null;
    /**
     * Target for open-screen ads. ShowOpenAd returns false when it is null.
     */
    private ViewGroup openAdContainer = null;
    /**
     * AdContext most recently passed through loadBannerAd without an exception. It is reused to
     * show the banner again on resume or when the banner is made visible.
     */
    private AdContext currentBanner = null;
    /**
     * Set after the first initAdLayout attempt, whether or not it worked, so inflation runs at
     * most once per instance.
     */
    private boolean layoutAttached = false;

    private AdSdkBridge() {
    }

    /**
     * The first call needs UnityPlayer.currentActivity to be non-null. Later calls return the
     * cached application context even after the activity changes.
     */
    public Context getContext() {
        if (null != context) {
            return context;
        }
        // The application context outlives any single activity, so caching it does not pin a
        // finished activity.
        context = getCurrentActivity().getApplicationContext();
        return context;
    }

    /**
     * Read fresh on every use, so ads always bind to whichever activity Unity reports at that
     * moment.
     */
    private Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * 初始化 固定专属广告容器
     */
    private synchronized void initAdLayout() {
        // Together with the synchronized modifier, this makes concurrent callers such as
        // ShowOpenAd and loadBannerAd inflate the overlay only once.
        if (layoutAttached) {
            return;
        }

        LogUtils.i(TAG, EIe.EIe(""));

        try {
            // 加载布局
            LayoutInflater inflater = LayoutInflater.from(getCurrentActivity());
            // Inflated without a parent so that addContentView can attach it with explicit
            // MATCH_PARENT params, on top of the existing content.
            adRootLayout = (FrameLayout) inflater.inflate(R.layout.main_ad_layout, null);

            // 添加到当前页面
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            openAdContainer = adRootLayout.findViewById(R.id.ad_open_container);
            bannerParent = adRootLayout.findViewById(R.id.ad_banner_parent);
            // If bannerParent was not found, this line throws NullPointerException. The catch
            // swallows it and addContentView below never runs, so the overlay is not attached.
            bannerContainer = bannerParent.findViewById(R.id.ad_container);
            // Attached only after all three lookups have run, so any exception above leaves the
            // overlay detached.
            UnityPlayer.currentActivity.addContentView(adRootLayout, params);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The finally block only reports which containers are missing. Callers must still
            // null-check them before use.
            if (adRootLayout != null) {
                if (openAdContainer == null) {
                    LogUtils.e(TAG, EIe.EIe(""));
                }
                if (bannerParent == null) {
                    LogUtils.e(TAG, EIe.EIe(""));
                }
                if (bannerContainer == null) {
                    LogUtils.e(TAG, EIe.EIe(""));
                }
            } else {
                LogUtils.e(TAG, EIe.EIe(""));
            }

            // The flag is set even after a failure, so a broken layout is never retried during
            // this process.
            layoutAttached = true;
        }
    }

    /**
     * Builds a JSON object whose values are the runtime class names of this bridge and of the
     * callback interfaces it accepts. Each put has its own try, so one failure does not drop the
     * other entries.
     */
    @Override
    public String toString() {
        JSONObject actions = new JSONObject();

        try {
            actions.put(EIe.EIe(""), AdSdkBridge.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            actions.put(EIe.EIe(""), AdListener2.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            actions.put(EIe.EIe(""), AbListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            actions.put(EIe.EIe(""), NtpListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This catches Throwable rather than JSONException, so an Error raised while loading the
        // IShareCallback class is also swallowed and the remaining JSON is still returned.
        try {
            actions.put(EIe.EIe(""), IShareCallback.class.getName());
        } catch (Throwable ignore) {
        }

        return actions.toString();
    }

    /**
     * 添加A/B实验回调
     *
     * @param expName 实验名称
     */
    public void AddAbListener(String expName, AbListener listener) {
        // The wrapper carries the experiment name, and it is registered under that same name, so
        // SdkManager can route results to it by name.
        AbListenerWrapper listenerWrapper = AbListenerWrapper.wrap(listener, expName);
        SdkManager.getInstance().registerNamedListener(expName, listenerWrapper, true);
    }

    /**
     * 移除A/B实验回调，目前为空实现
     *
     * @param expName 实验名称
     */
    public void RemoveAbListener(String expName, AbListener listener) {
    }

    /**
     * 添加时间同步监听
     *
     * @param listener 回调
     */
    public void AddNtpListener(NtpListener listener) {
        NtpListenerWrapper listenerWrapper = NtpListenerWrapper.wrap(listener);
        SdkManager.getInstance().getSessionManager().addListener(listenerWrapper);
    }

    /**
     * 移除时间同步监听
     *
     * @param listener 回调
     */
    public void RemoveNtpListener(NtpListener listener) {
        // Removal looks up the wrapper instead of wrapping again, so the session manager receives
        // the object it got from AddNtpListener, provided lookup returns it.
        NtpListenerWrapper listenerWrapper = NtpListenerWrapper.lookup(listener);
        SdkManager.getInstance().getSessionManager().removeListener(listenerWrapper);
    }

    /**
     * 添加广告状态变化监听
     *
     * @param adId       广告id
     * @param adListener 监听回调
     */
    public void AddAdListener(int adId, AdListener2 adListener) {
        // The listener's hash is logged here and the wrapper's hash in getOrCreateListener, so log
        // lines for one listener can be matched up.
        LogUtils.i(TAG, EIe.EIe("") + adId + EIe.EIe("") + adListener.hashCode());

        try {
            // Any exception from the lookup or from setListener is printed and swallowed, so the
            // game gets no failure signal.
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            AdListenerWrapper adListenerWrapper = getOrCreateListener(adListener, adId);
            adContext.setListener(adListenerWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取广告
     *
     * @param adId 广告id
     */
    public void LoadAd(int adId) {
        // Returns at once. The actual load happens later on the UI thread.
        UiThread.post(() -> {
            preloadAd(adId);
        });
    }

    /**
     * 展示广告，展示失败时拉取广告
     *
     * @param adId       广告id
     * @param adListener 监听回调
     * @param adParams   加载参数
     */
    public boolean Load2ShowAd(int adId, String adParams, AdListener2 adListener) {
        LogUtils.i(TAG, EIe.EIe("") + adId);

        // The show runs synchronously on the caller's thread. If it reports false, a load is only
        // queued. Example: with no cached ad, show returns false, LoadAd is posted and false is
        // returned before any load finishes.
        boolean showed = ShowAd(adId, adParams, adListener);
        if (!showed) {
            LoadAd(adId);
        }
        return showed;
    }

    /**
     * 提交A/B实验请求
     *
     * @param expName 实验名称
     */
    public void PostAbRequest(final String expName) {
        // Runs on the UI thread after this method returns.
        UiThread.post(() -> {
            applyAbFlag(expName);
        });
    }

    /**
     * 能够展示
     *
     * @param adId 广告id
     */
    public boolean HadCache(int adId) {
        // Unlike most ad calls, this has no try block, so an exception from the lookup or from
        // hasCache reaches the caller.
        AdContext adContext = SdkCore.getInstance().getTask(adId);
        boolean hadIt = adContext.hasCache();
        LogUtils.d(TAG, EIe.EIe("") + adId + " " + hadIt);
        return hadIt;
    }

    /**
     * 查询指定状态
     *
     * @param expName 键名
     */
    public synchronized boolean Is(String expName) {
        // Keys are compared case-insensitively in a fixed order and the first match wins. An empty
        // or unknown key yields false.
        if (TextUtils.isEmpty(expName)) {
            return false;
        }

        boolean isIt = false;
        if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            isIt = DeviceUtils.isRooted(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            isIt = AdSessionManager.getInstance().isStarted();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            isIt = PackageUtils.isDebuggable(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            isIt = SdkManager.getInstance().getSessionManager().isSynced();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            // Throwable is caught so that an error from SdkEntry, including a class loading error,
            // makes the answer false instead of crashing.
            try {
                isIt = SdkEntry.isReady();
            } catch (Throwable ignore) {
            }
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            isIt = AppHelper.isAvailable(getContext());
        }

        LogUtils.d(TAG, EIe.EIe("") + expName + EIe.EIe("") + isIt);
        return isIt;
    }

    /**
     * 获取长整型数值
     *
     * @return 数值
     */
    public long getLong(String expName) {
        // Only one key is recognised. Every other key returns 0.
        if (TextUtils.isEmpty(expName)) {
            return 0;
        }

        long value = 0;
        if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            // A configuration flag picks the source: when it is true the device clock is returned,
            // otherwise the session manager's network time.
            if (ConfigManager.getBoolean(EIe.EIe(""))) {
                LogUtils.d(TAG, EIe.EIe(""));
                value = System.currentTimeMillis();
            } else {
                LogUtils.d(TAG, EIe.EIe(""));
                value = SdkManager.getInstance().getSessionManager().getNetworkTime();
            }
        }

        LogUtils.d(TAG, EIe.EIe("") + expName + EIe.EIe("") + value);
        return value;
    }

    /**
     * 字段值
     *
     * @param expName 键名
     * @return 字段值
     */
    public String getString(String expName, @Nullable String parentExp) {
        // An empty or unmatched key returns "". parentExp is read by only one branch.
        if (TextUtils.isEmpty(expName)) {
            return "";
        }

        String value = "";
        if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = getSettingsJson();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = AppHelper.getAndroidId(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = UserProfile.getInstance(getContext()).getUserId();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = UserProfile.getInstance(getContext()).getSessionId();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = getLanguage();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = getCountryCode();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = SdkManager.getInstance().getChannelId();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = getAppName();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = AppHelper.getInstallChannel(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            // That branch needs parentExp. When parentExp is empty, or SdkManager has no JSON
            // under it, the result stays "".
            if (!TextUtils.isEmpty(parentExp)) {
                LogUtils.d(TAG, EIe.EIe("") + parentExp);
                JSONObject jsonObject = SdkManager.getInstance().getJson(parentExp);
                if (null != jsonObject) {
                    value = jsonObject.toString();
                }
            }
            // This early return skips the shared result log at the end of the method.
            return value;
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = AppHelper.getOperatorName(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = HeaderFactory.create(getContext()).toString();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = DeviceIdProvider.getDeviceId(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = AppHelper.getNetworkType(getContext());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            // Version name of this app's own package, read through the cached context.
            value = PackageUtils.getVersionName(getContext(), getContext().getPackageName());
        }

        LogUtils.d(TAG, EIe.EIe("") + expName + EIe.EIe("") + value);
        return value;
    }

    public int getInt(String expName) {
        // An empty or unmatched key returns 0.
        if (TextUtils.isEmpty(expName)) {
            return 0;
        }

        int value = 0;
        if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            // The only branch that passes the activity rather than the cached application context.
            value = ScreenUtils.getStatusBarHeight(getCurrentActivity());
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = RewardCounter.getInstance(getContext()).getTotalRewards();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = RewardCounter.getInstance(getContext()).getTotalFull();
        } else if (expName.equalsIgnoreCase(EIe.EIe(""))) {
            value = PackageUtils.getVersionCode(getContext(), getContext().getPackageName());
        }

        LogUtils.d(TAG, EIe.EIe("") + expName + EIe.EIe("") + value);
        return value;
    }

    /* ================================应用内置事件追踪================================== */

    /**
     * Unity 调用上报事件
     */
    public void Track(int partType, String event, String params) {
        // Only part types 512 and 513 are forwarded. Any other value is dropped without logging.
        if (partType != 512 && partType != 513) {
            return;
        }

        LogUtils.d(TAG, EIe.EIe("") + event + EIe.EIe("") + params);

        AnalyticsEvent analyticsEvent = Analytics2.getInstance().createEvent(partType, event);

        // Each parsed pair becomes one field on the event. With an empty map the event is still
        // sent, just without extra fields.
        Map<String, String> paramMap = ParamParser.parseParams(params);
        if (!paramMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                analyticsEvent.put(entry.getKey(), entry.getValue());
            }
        }

        analyticsEvent.send();
    }

    /**
     * 页面点击
     */
    public void AdPageClick(int adId, String keyVal) {
        // Posted to the UI thread, whereas AdPageShow below runs synchronously on the caller's
        // thread.
        UiThread.post(() -> {
            reportPageClick(adId, keyVal);
        });
    }

    /**
     * 页面展示
     */
    public void AdPageShow(int adId, String keyVal) {
        LogUtils.d(TAG, EIe.EIe("") + adId);
        // The task returned by getTask is not null-checked and there is no try block, so failures
        // reach the caller.
        SdkCore.getInstance().getTask(adId).onPageShow(ParamParser.parseParams(keyVal));
    }

    public void Jump(String url, String from) {
        // url is not opened directly. executeAction matches it against fixed command keys, and an
        // unmatched value does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A null from becomes "" for the package-name commands. The raw from, possibly null, is
        // still passed as the share range.
        String pkgName = from;
        if (null == pkgName) {
            pkgName = "";
        }

        LogUtils.d(TAG, EIe.EIe("") + url + EIe.EIe("") + pkgName);

        // Effectively final copy so the lambda can capture the adjusted value.
        String finalPkgName = pkgName;
        UiThread.post(() -> {
            executeAction(url, finalPkgName, from);
        });
    }

    /**
     * 加载广告并等待展示
     */
    public void Load2ShowRewardAd(int adId, String keyVal, AdListener2 adListener) {
        LogUtils.i(TAG, EIe.EIe("") + adId);

        // The listener is attached on the UI thread just before loadAndShow, so events from that
        // load reach the wrapper.
        UiThread.post(() -> {
            loadAdWithListener(adId, adListener, keyVal);
        });
    }

    public boolean ShowRewardAd(int adId, String keyVal, AdListener2 adListener) {
        LogUtils.i(TAG, EIe.EIe("") + adId);

        // Same steps as ShowAd, run synchronously. Any exception yields false.
        try {
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());

            AdListenerWrapper adListenerWrapper = getOrCreateListener(adListener, adId);
            adContext.setListener(adListenerWrapper);

            Map<String, String> params = ParamParser.parseParams(keyVal);
            return adContext.show(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 延迟2秒加载并展示Banner
     */
    public void Load2ShowBanner(int adId, String keyVal) {
        LogUtils.i(TAG, EIe.EIe("") + adId);

        // Liveness is checked only now. The delayed task does not check the activity again when it
        // runs.
        if (!isActivityAlive()) {
            return;
        }

        // Example: if this is called at time 0, loadBannerAd starts about 2000 ms later on the UI
        // thread.
        UiThread.postDelayed(() -> {
            loadBannerAd(adId, keyVal);
        }, 2000);
    }

    /**
     * 设置Banner显示隐藏
     *
     * @param visible 是否展示
     */
    public void SetBannerVisible(boolean visible) {
        LogUtils.i(TAG, EIe.EIe("") + visible);

        try {
            // View visibility must change on the Android UI thread, so the change is posted. The
            // try covers only the posting.
            UiThread.post(() -> {
                setBannerVisibility(visible);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载激励广告
     */
    public void LoadRewardAd(int adId) {
        LogUtils.i(TAG, EIe.EIe("") + adId);
        // Posted to the UI thread. The load runs through preloadRewardAd.
        UiThread.post(() -> {
            preloadRewardAd(adId);
        });
    }

    /**
     * 开屏广告
     */
    public boolean ShowOpenAd(int adId, String keyVal, AdListener2 adListener) {
        LogUtils.i(TAG, EIe.EIe("") + adId);

        try {
            // If no other call has built the overlay yet, initAdLayout inflates and attaches it
            // here, on the caller's thread.
            initAdLayout();
            if (openAdContainer == null) {
                LogUtils.i(TAG, EIe.EIe(""));
                return false;
            }

            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());
            // The second argument is 0 here, where the banner paths pass
            // R.layout.ads_business_banner_layout.
            adContext.setContainer(openAdContainer, 0);

            AdListenerWrapper adListenerWrapper = getOrCreateListener(adListener, adId);
            adContext.setListener(adListenerWrapper);

            Map<String, String> params = ParamParser.parseParams(keyVal);
            return adContext.show(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // 主动展示广告
    public boolean ShowAd(int adId, String keyVal, AdListener2 adListener) {
        // Attaches the activity and the listener before show, so callbacks from this show reach
        // the wrapper. Returns show's result, or false on any exception.
        LogUtils.i(TAG, EIe.EIe("") + adId);
        try {
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());

            AdListenerWrapper adListenerWrapper = getOrCreateListener(adListener, adId);
            adContext.setListener(adListenerWrapper);

            Map<String, String> params = ParamParser.parseParams(keyVal);
            return adContext.show(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Collects every configuration key into one JSON object. Values accepted by
     * ConfigManager.isTrue or isFalse become JSON booleans and all others stay strings. Null keys
     * give "{}". A JSONException stops the loop and returns the fields added so far.
     */
    private String getSettingsJson() {
        JSONObject param = new JSONObject();

        try {
            ConfigManager.ConfigStore settings = ConfigManager.getInstance();
            Set<String> keys = settings.keys();

            if (null != keys) {
                for (String key : keys) {
                    String val = settings.get(key);
                    if (ConfigManager.isTrue(val)) {
                        param.put(key, true);
                    } else if (ConfigManager.isFalse(val)) {
                        param.put(key, false);
                    } else {
                        param.put(key, val);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    public void On(String eventTag) {
        // Empty tags are ignored. All other tags are handled on the UI thread by dispatchEvent.
        if (TextUtils.isEmpty(eventTag)) {
            return;
        }

        UiThread.post(() -> {
            dispatchEvent(eventTag);
        });
    }

    public void onCreate() {

        try {
            // Throwable is caught so that a failure inside ShareMgr never reaches the activity's
            // lifecycle callback.
            ShareMgr.sInstance.OnActivityCreate(getCurrentActivity());
        } catch (Throwable ignore) {
        }
    }

    public void onResume() {

        // Nothing is posted if the activity is gone or finishing.
        if (!isActivityAlive()) {
            return;
        }

        try {
            UiThread.post(() -> {
                refreshBanner();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {

        try {
            ShareMgr.sInstance.OnActivityDestroy();
        } catch (Throwable ignore) {
        }
    }

    /**
     * 设置键值
     */
    public void SetKeyVal(String key, String val) {
        // An empty key is ignored. A null value is treated as "".
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (val == null) {
            val = "";
        }

        LogUtils.d(TAG, EIe.EIe("") + key + EIe.EIe("") + val);

        boolean enabled;
        // The flag is true only when val equals one of two fixed strings, ignoring case. Any other
        // value, including "", gives false. Only some keys below use it.
        if (val.equalsIgnoreCase(EIe.EIe(""))
                || val.equalsIgnoreCase(EIe.EIe(""))) {
            enabled = true;
        } else {
            enabled = false;
        }

        if (key.equalsIgnoreCase(EIe.EIe(""))) {
            Logger2.setEnabled(enabled);
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            Logger2.setDebugEnabled(enabled);
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            // The raw value is used as the URL.
            openUrl(val);
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            try {
                ShareMgr.sInstance.SetShareAppSwitch(enabled);
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            try {
                JSONObject param = new JSONObject(val);
                String currency = param.optString(EIe.EIe(""), "");
                double rate = param.optDouble(EIe.EIe(""), 0);
                int amount = param.optInt(EIe.EIe(""), 0);

                // Example: the value {} leaves currency empty and rate at 0, so nothing is set.
                // Malformed JSON is swallowed by the catch below.
                if (TextUtils.isEmpty(currency) || rate == 0) {
                    return;
                }

                FissionSDKAPI.getInstance().setAppCurrency(currency, rate, amount);
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            try {
                JSONObject param = new JSONObject(val);
                int count = param.optInt(EIe.EIe(""), 0);
                double rateMin = param.optDouble(EIe.EIe(""), 0);
                double rateMax = param.optDouble(EIe.EIe(""), 0);
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            try {
                JSONObject param = new JSONObject(val);
                JSONArray data = param.optJSONArray(EIe.EIe(""));
                int len = data.length();
                int[] cmdArray = new int[len];

                for (int index = 0; index < len; ++index) {
                    cmdArray[index] = data.getInt(index);
                }
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(EIe.EIe(""))) {
            // The raw value is stored unchanged.
            AppHelper.saveShareMessage(getContext(), val);
        }
    }

    public void SetObject(String key, Object object) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Only one key is recognised. A null object, or one that is not an IShareCallback, is
        // ignored without logging.
        if (key.equalsIgnoreCase(EIe.EIe(""))) {
            if (object == null) {
                return;
            }
            try {
                if (object instanceof IShareCallback) {
                    ShareMgr.sInstance.AddFissionAppListener((IShareCallback) object);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    private String getCountryCode() {
        String code = "";

        try {
            Resources resources = getContext().getResources();
            // From Android N (API 24) the app resources' locale list exists, so its first entry is
            // used. Older versions fall back to the JVM default locale. Any failure returns "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                code = resources.getConfiguration().getLocales().get(0).getCountry();
            } else {
                code = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, EIe.EIe("") + code);
        return code;
    }

    private String getLanguage() {
        String language = "";

        try {
            LocaleInfo info = UrlOpener.getInstance().getLocaleInfo();
            // An explicit language from UrlOpener's locale info wins. Otherwise the context-based
            // default is used. Any Throwable leaves "".
            if (!info.isDefault()) {
                language = info.getLanguage();
            } else {
                language = UrlOpener.getDefaultLanguage(getContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, EIe.EIe("") + language);
        return language;
    }

    private boolean isActivityAlive() {
        final Activity activity = getCurrentActivity();
        // False when there is no current activity or when it is finishing.
        return activity != null && !activity.isFinishing();
    }

    private void refreshBanner() {
        // All three guards must pass: the containers exist, the parent is visible and the last
        // banner has a cached ad. Unlike setBannerVisibility, this does not check isShowing.
        if (null == bannerParent || null == bannerContainer) {
            return;
        }

        if (bannerParent.getVisibility() != View.VISIBLE) {
            return;
        }

        if (null == currentBanner || !currentBanner.hasCache()) {
            return;
        }

        // The activity and container are rebound because the current activity may have changed
        // since the banner was loaded.
        currentBanner.setActivity(getCurrentActivity());
        currentBanner.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
        currentBanner.showBanner();
    }

    private void dispatchEvent(String eventTag) {

        // Tags are compared case-insensitively and the first match wins. Unmatched tags are
        // ignored.
        if (EIe.EIe("").equalsIgnoreCase(eventTag)) {
            LogUtils.d(TAG, EIe.EIe(""));

            Activity activity = getCurrentActivity();
            // The session starts before the activity is told the game is ready.
            AdSessionManager.getInstance().start(activity);

            if (activity instanceof ActivityCallback) {
                ((ActivityCallback) activity).onGameReady();
            }

        } else if (EIe.EIe("").equalsIgnoreCase(eventTag)) {
            LogUtils.d(TAG, EIe.EIe(""));

            try {
                // Throwable is caught here and in the share branches below, so a failure in those
                // services never reaches the UI thread loop.
                SdkEntry.start();
            } catch (Throwable ignore) {
            }

        } else if (EIe.EIe("").equalsIgnoreCase(eventTag)) {

            try {
                ShareMgr.sInstance.OnGameInit();
            } catch (Throwable ignore) {
            }

        } else if (EIe.EIe("").equalsIgnoreCase(eventTag)) {

            try {
                ShareMgr.sInstance.CheckShare();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Runs on the UI thread via Load2ShowRewardAd. Exceptions are printed and swallowed.
     */
    private void loadAdWithListener(int adId, AdListener2 adListener, String keyVal) {
        try {
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());

            AdListenerWrapper adListenerWrapper = getOrCreateListener(adListener, adId);
            adContext.setListener(adListenerWrapper);

            Map<String, String> params = ParamParser.parseParams(keyVal);
            adContext.loadAndShow(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void preloadAd(int adId) {
        Log.d(TAG, EIe.EIe("") + adId);

        try {
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());
            // Only loads. Showing is left to a later ShowAd or HadCache check.
            adContext.load();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBannerAd(int adId, String keyVal) {
        try {
            // The containers are created on first use here, on the UI thread, because
            // Load2ShowBanner posts this method.
            initAdLayout();
            if (null == bannerParent || null == bannerContainer) {
                LogUtils.i(TAG, EIe.EIe(""));
                return;
            }

            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());
            adContext.setContainer(bannerContainer, R.layout.ads_business_banner_layout);

            Map<String, String> params = ParamParser.parseParams(keyVal);
            adContext.loadAndShow(params);

            // Assigned only after loadAndShow returns without throwing, so a failed load keeps the
            // previous banner for refreshes.
            currentBanner = adContext;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAppName() {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            // When the label is a literal string rather than a resource, labelRes is 0 and
            // getString throws. The catch then makes the result "".
            int labelRes = pi.applicationInfo.labelRes;
            return getContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int hashCode() {
        // Keeps identity hashing, consistent with equals not being overridden.
        return super.hashCode();
    }

    private void openUrl(String url) {
        // An empty URL is not opened but is still logged below.
        if (!StringUtils.isEmpty(url)) {
            try {
                UrlOpener.getInstance().apply(getContext(), url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        LogUtils.d(TAG, EIe.EIe("") + url);
    }

    /**
     * One wrapper is kept per listener. Example: listener L used for ad 3 gets wrapper W3. Using L
     * for ad 5 replaces it with W5, and going back to ad 3 creates a new wrapper again.
     */
    private AdListenerWrapper getOrCreateListener(AdListener2 adListener, int adId) {
        AdListenerWrapper adListenerWrapper = adListeners.get(adListener);
        if (null == adListenerWrapper || adListenerWrapper.getAdId() != adId) {
            adListenerWrapper = AdListenerWrapper.wrap(adListener, adId);
            adListeners.put(adListener, adListenerWrapper);
        }
        LogUtils.i(TAG, EIe.EIe("") + adId + EIe.EIe("") + adListenerWrapper.hashCode());
        return adListenerWrapper;
    }

    private static void applyAbFlag(String expName) {
        // The integer stored under the experiment name is passed on to SdkManager.runAsync.
        int ver = SdkManager.getInstance().getInt(expName);
        SdkManager.getInstance().runAsync(ver);
    }

    private void preloadRewardAd(int adId) {
        try {
            AdContext adContext = SdkCore.getInstance().getTask(adId);
            adContext.setActivity(getCurrentActivity());
            // Same steps as preloadAd, without the log line.
            adContext.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBannerVisibility(boolean visible) {
        // No-op until initAdLayout has found the banner parent. Hiding uses GONE, so the banner
        // takes no layout space.
        if (bannerParent != null) {
            bannerParent.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (null != bannerParent && null != bannerContainer && bannerParent.getVisibility() == View.VISIBLE) {
                // A banner is shown again only if it has a cached ad and is not already showing,
                // which avoids showing it twice.
                if (null != currentBanner && currentBanner.hasCache() && !currentBanner.isShowing()) {
                    currentBanner.setActivity(getCurrentActivity());
                    currentBanner.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
                    currentBanner.showBanner();
                }
            }
        }
    }

    private static void reportPageClick(int adId, String adParams) {
        LogUtils.d(TAG, EIe.EIe("") + adId);
        // Runs on the UI thread via AdPageClick. The task is not null-checked.
        SdkCore.getInstance().getTask(adId).onPageClick(ParamParser.parseParams(adParams));
    }

    private void executeAction(String cmd, String packageName, String shareRange) {
        // Commands are compared case-insensitively and the first match wins. Unmatched commands do
        // nothing.
        if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.openAppStore(getContext(), packageName);
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.launchApp(getContext(), packageName);
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.openAppDetails(getContext(), packageName);
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.openStoreHome(getContext());
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.openShare(getContext(), shareRange);
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            try {
                // Here packageName carries a share index. Example: "2" calls EnterShare(2), while
                // "" or a non-number throws NumberFormatException, which is swallowed.
                int index = Integer.valueOf(packageName);
                ShareMgr.sInstance.EnterShare(index);
            } catch (Throwable ignore) {
            }
        } else if (cmd.equalsIgnoreCase(EIe.EIe(""))) {
            AppHelper.openRating(getContext());
        }
    }
}
