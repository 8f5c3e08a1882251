package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zennemex.main.config.SdkManager;
import com.zennemex.main.utils.PreferenceStores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigAlarmTest {

    @Test
    public void scheduledAlarmReachesItsReceiverAndRepeats() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // AlarmScheduler asks for the alarm service under a hidden name: this context answers it.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return "CQMPFQY=".equals(name) ? alarms : super.getSystemService(name);
            }
        };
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

        first.getOperation().send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, done[0]);
        ShadowAlarmManager.ScheduledAlarm again = shadow.getNextScheduledAlarm();
        assertNotNull(again);
        assertEquals(first.getOperation(), again.getOperation());
    }
}
