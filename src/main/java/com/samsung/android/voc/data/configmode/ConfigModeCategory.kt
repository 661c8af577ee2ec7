package com.samsung.android.voc.data.configmode

import androidx.annotation.Keep

/**
 * Config-mode sections with display titles; show defaults to true, and only GENERAL sets it false.
 */
@Keep
enum class ConfigModeCategory(val title: String, val show: Boolean = true) {
    GENERAL("General", false),
    WEARABLE("Wearable Device"),
    BETA("Beta")
}
