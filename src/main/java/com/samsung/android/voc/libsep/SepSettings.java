/*
 * Holds the "intelligent_sleep_mode" settings key as a constant and implements the empty
 * SettingsInterface.
 */
package com.samsung.android.voc.libsep;

import com.samsung.android.voc.libinterface.SettingsInterface;

public class SepSettings implements SettingsInterface {
    public static final String INTELLIGENT_SLEEP_MODE = "intelligent_sleep_mode";
}
