/*
 * Lists four configuration modes and keeps two process-wide mutable flags, which Java sees as
 * static fields.
 */
package com.samsung.android.voc.data.data

enum class ConfigMode {
    NORMAL, CUSTOMIZING, TESTER, DEVELOPER;

    companion object {
        @JvmField
        var isTesterModeEnabled = false

        @JvmField
        var isConfigModeEnabled = false
    }
}
