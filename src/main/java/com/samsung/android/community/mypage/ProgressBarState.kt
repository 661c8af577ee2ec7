/*
 * Two states telling whether a progress bar should be shown or hidden.
 */
package com.samsung.android.community.mypage

enum class ProgressBarState {
    NEED_SHOWN,
    NEED_HIDDEN
}
