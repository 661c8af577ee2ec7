/*
 * Beta project kinds, where WATCH and APP both count as app beta feedback.
 */
package com.samsung.android.voc.beta.constant

enum class BetaProjectType {
    OS, WATCH, APP;

    val isAppBetaFeedbackType: Boolean
        get() = this == WATCH || this == APP

    companion object
}
