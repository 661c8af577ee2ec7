package com.samsung.android.voc.diagnostic.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.samsung.android.voc.diagnostic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auto checkup's battery item reads its verdict from the older BatteryInfo. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {

    @Test
    public void wornCycleCountMarksTheBatteryBadThroughTheLifeCycleChain() {
        BatteryInfo info = new BatteryInfo(RuntimeEnvironment.getApplication());

        // Over 1200 cycles with no asoc reading is a failing battery; the lifeCycle change
        // carries the verdict on to statusResult.
        info.updateLifeCycle(1300, 0);

        assertEquals("Bad", info.batteryLife);
        assertEquals(R.string.diagnostic_bad, info.lifeCycle.get().resultTextId.get());
        assertFalse(info.statusResult.get());
    }
}
