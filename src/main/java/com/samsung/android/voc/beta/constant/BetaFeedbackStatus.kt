package com.samsung.android.voc.beta.constant

/**
 * Selects between the normal and the beta feedback flow.
 */
enum class BetaFeedbackStatus {
    /**
     * Feedback is normal mode
     */
    NORMAL,

    /**
     * Feedback is beta mode
     */
    BETA,
}
