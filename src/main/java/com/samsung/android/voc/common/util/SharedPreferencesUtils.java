package com.samsung.android.voc.common.util;

/**
 * The stored settings under the name the common callers import; the club's class holds them.
 */
public class SharedPreferencesUtils extends com.samsung.android.voc.club.utils.SharedPreferencesUtils {
}
