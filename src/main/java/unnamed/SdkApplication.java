/*
 * An Application subclass whose onCreate starts the SDK in a fixed sequence. The sequence runs
 * analytics, the SDK initializer, InitUtils, the ReportManager singleton, the server time clock,
 * remote and ad configuration, the periodic report schedule, the screen state lifecycle callbacks
 * and a version check.
 */
package unnamed;

import android.app.Application;

import com.zennemex.main.analytic.Analytics2;
import com.zennemex.main.channel.SdkInitializer;
import com.zennemex.main.utils.BuildInfo;
import com.zennemex.main.utils.PreferenceStores;

import java.util.ArrayList;

/** Starts the SDK's own parts, which nothing else starts, when the game's process starts. */
public class SdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Analytics.initialize(this);
        SdkInitializer.getInstance().init(this);
        InitUtils.initAll(this);
        // Called only for its side effect of creating the manager with this context.
        ReportManager.getInstance(this);
        ServerTimeClock.INSTANCE.init(this);
        RemoteConfigManager.getInstance().init(this, PreferenceStores.getDefault(this));
        AdConfigManager.getInstance().init(this);
        new PeriodicReportTask(this, new ArrayList<>(), PreferenceStores.getDefault(this)).scheduleReport();
        registerActivityLifecycleCallbacks(new ScreenStateCallbacks(Analytics2.getInstance(), new AppStateMonitor()));
        BuildInfo.checkVersion(this);
    }
}
