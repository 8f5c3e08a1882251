package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.zennemex.other.style.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ConfigBundledSlotsTest {

    @Test
    public void bundledAdConfigGivesItsSlots() {
        AppContext.setContext(ApplicationProvider.getApplicationContext());
        AdSlotConfig slots = AdSlotConfig.getInstance();

        assertEquals(new HashSet<>(Arrays.asList(3, 5, -1)), slots.getSlots().keySet());
        assertEquals(3, slots.getSlot(3).timeoutMillis);
        AdConfig twoNetworks = slots.getSlot(-1);
        assertNotNull(twoNetworks);
        HashSet<Style> styles = new HashSet<>();
        for (Style s : twoNetworks.styleSettings.getStyles()) {
            styles.add(s);
        }
        assertEquals(new HashSet<>(Arrays.asList(Style.pangle_full_video, Style.ironsource_full)), styles);
    }
}
