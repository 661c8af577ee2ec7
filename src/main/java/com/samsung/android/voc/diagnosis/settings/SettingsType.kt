/*
 * Declares one read-only name property for the types that implement it.
 */
package com.samsung.android.voc.diagnosis.settings

import androidx.annotation.Keep

@Keep
interface SettingsType {
    val name: String
}
