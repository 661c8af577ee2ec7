/*
 * Checks that DiagnosticsConfig.BATTERY reads a value stored in shared preferences but counts as
 * configured only once the config-mode preference is on. NFC, which has no value stored here,
 * stays unconfigured even then.
 */
package com.samsung.android.voc.diagnosis.common.configmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;
import com.samsung.android.voc.diagnosis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsConfigTest {

    @Test
    public void aStoredValueCountsOnlyWhileTheConfigModeIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        // ContextProvider gets the application before DiagnosticsConfig is used.
        ContextProvider.setApplicationContext(context);
        // The value is stored as the string "3", and getValue is expected to return it as the int
        // 3.
        SharedPreferencesUtils.saveString(context, context.getString(R.string.preference_key_diagnostics_battery_status), "3");

        assertEquals(3, DiagnosticsConfig.BATTERY.getValue(context));
        assertFalse(DiagnosticsConfig.BATTERY.isConfigured(context));

        // Switching on this preference is the only change between the false and true results for
        // BATTERY.
        SharedPreferencesUtils.saveBoolean(context, context.getString(R.string.preference_key_diagnostics_configure), true);
        assertTrue(DiagnosticsConfig.BATTERY.isConfigured(context));
        assertFalse(DiagnosticsConfig.NFC.isConfigured(context));
    }
}
