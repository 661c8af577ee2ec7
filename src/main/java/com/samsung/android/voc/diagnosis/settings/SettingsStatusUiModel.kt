/*
 * Holds the display text for one SettingsStatus and a click action, which defaults to a lambda
 * that does nothing.
 */
package com.samsung.android.voc.diagnosis.settings

import androidx.annotation.Keep

@Keep
data class SettingsStatusUiModel(
    val settingsStatus: SettingsStatus,
    val title: String,
    val description: String,
    val buttonText: String,
    val goToSettingsInvoker: () -> Unit = {},
)
