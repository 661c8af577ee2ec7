package com.samsung.android.voc.diagnosis.recommended;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenTimeoutSettingTest {

    @Test
    public void turningOffALongScreenTimeoutAppliesTheRecommendedThirtySeconds() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        ScreenTimeoutSetting setting = new ScreenTimeoutSetting(context);
        assertEquals(State.ON, setting.getState());

        setting.setEnable(false);

        assertEquals(30000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(State.OFF, setting.getState());
    }
}
