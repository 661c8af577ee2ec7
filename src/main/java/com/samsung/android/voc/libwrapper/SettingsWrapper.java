/*
 * Sets the intelligent sleep mode key once at class load, using the SDL constant only on SEM
 * devices and an equal literal elsewhere.
 */
package com.samsung.android.voc.libwrapper;

import com.samsung.android.voc.libsdl.SdlSettings;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class SettingsWrapper {

    public static String INTELLIGENT_SLEEP_MODE;

    static {
        if (PlatformUtils.isSemDevice()) {
             INTELLIGENT_SLEEP_MODE = SdlSettings.INTELLIGENT_SLEEP_MODE;
        }else {
            INTELLIGENT_SLEEP_MODE = "intelligent_sleep_mode";
        }
    }
}
