/*
 * Names the four lifecycle states a beta project can report.
 */
package com.samsung.android.voc.common.constant

enum class BetaProjectStatus {
    DOING,
    HOLDING,
    RECRUIT_CLOSED,
    COMPLETED
}
