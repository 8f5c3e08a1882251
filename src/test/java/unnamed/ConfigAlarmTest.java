package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.zennemex.main.config.SdkManager;
import com.zennemex.main.utils.PreferenceStores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigAlarmTest {

    @Test
    public void scheduledAlarmReachesItsReceiverAndRepeats() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // AlarmScheduler asks for the alarm service under a hidden name: this context answers it.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return "CQMPFQY=".equals(name) ? alarms : super.getSystemService(name);
            }
        };
        // the app's start made the scheduler with its own context: this test's takes its place
        java.lang.reflect.Field instance = AlarmScheduler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AlarmScheduler.getInstance(context);
        final int[] done = new int[1];
        SdkManager.Callback callback = () -> done[0]++;
        PeriodicReportTask task = new PeriodicReportTask(context,
                new ArrayList<>(Collections.singletonList(callback)), PreferenceStores.getDefault(app));

        task.scheduleReport();
        ShadowAlarmManager shadow = shadowOf(alarms);
        ShadowAlarmManager.ScheduledAlarm first = shadow.getNextScheduledAlarm();
        assertNotNull(first);
        assertTrue(first.getTriggerAtMs() >= System.currentTimeMillis() + 8 * 3600 * 1000L - 60000);

        // The system hands an intent naming a component to that component only, not to registered receivers.
        assertNull(shadowOf(first.operation).getSavedIntent().getComponent());
        // A fired alarm is gone until it is set again.
        alarms.cancel(first.operation);
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, done[0]);
        ShadowAlarmManager.ScheduledAlarm again = shadow.getNextScheduledAlarm();
        assertNotNull(again);
        assertEquals(first.operation, again.operation);
    }
}
