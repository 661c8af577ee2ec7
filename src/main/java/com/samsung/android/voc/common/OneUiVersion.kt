/*
 * Reads the ro.build.version.oneui system property, using -1 when it is absent, so any version of
 * 0 or more fails there.
 */
package com.samsung.android.voc.common

import android.os.SemSystemProperties

/**
 * OneUI version check
 */
fun isOneUiVersionAtLeast(version: Int) : Boolean {
    return SemSystemProperties.getInt("ro.build.version.oneui", -1) >= version
}
