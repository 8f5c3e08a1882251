package com.zennemex.main.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoTest {

    // The first, previous and last version keys are hidden, so all three are one name: the last code stands.
    @Test
    public void applicationStartRecordsTheVersionCode() {
        Context app = RuntimeEnvironment.getApplication();

        assertEquals(1, PreferenceStores.getDefault(app).getInt(StringDecoder.decode(""), 0));
    }
}
