/*
 * Holds a SettingsStatus together with a selfChange flag as one value.
 */
package com.samsung.android.voc.diagnosis.settings

import androidx.annotation.Keep

@Keep
data class SettingsStatusChangeResult(val settingsStatus: SettingsStatus, val selfChange: Boolean)
