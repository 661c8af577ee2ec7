/*
 * Enumerates four beta project states, from DOING through COMPLETED.
 */
package com.samsung.android.voc.beta.constant

enum class BetaProjectStatus {
    DOING, HOLDING, RECRUIT_CLOSED, COMPLETED
}
