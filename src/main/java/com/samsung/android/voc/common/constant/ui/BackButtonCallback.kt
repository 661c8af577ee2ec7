package com.samsung.android.voc.common.constant.ui

/**
 * Implemented by an activity that overrides the back button processing.
 */
interface BackButtonCallback {
    /** Called for a back press coming from the NavigationUp arrow on the top bar. */
    fun onBackPressedForNaviUp()
}
