/*
 * Holds the settings key name for intelligent sleep mode.
 */
package com.samsung.android.voc.libsdl;

public class SdlSettings {

    public static final String INTELLIGENT_SLEEP_MODE = "intelligent_sleep_mode";

}
