/*
 * Sealed view events; None, the only case, is the initial value of SmartTutorViewModel.viewEvent.
 */
package com.samsung.android.voc.app.support.smarttutor

sealed class SmartTutorViewEvent {
    object None : SmartTutorViewEvent()
}
