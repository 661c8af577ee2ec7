/*
 * Classifies beta projects; only WATCH and APP count as app-feedback types.
 */
package com.samsung.android.voc.common.constant

enum class BetaProjectType {
    OS, WATCH, APP;

    val isAppBetaFeedbackType: Boolean
        get() = this == WATCH || this == APP
    companion object
}
