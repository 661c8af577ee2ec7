/*
 * Posts policy-screen user actions to observers: userAction wraps an action and its checked flag
 * in a Pair and posts it to uiEvent, which observers read on the main thread.
 */
package com.samsung.android.voc.common.ui.policy

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PolicyViewModel : ViewModel() {
    enum class UserAction {
        CLICK_EULA,
        CHECK_EULA,
        CLICK_PRIVACY_AGREEMENT,
        CHECK_PRIVACY_AGREEMENT,
        CLICK_PERSONAL_DATA,
        CHECK_PERSONAL_DATA,
        CLICK_SENSITIVE_DATA,
        CHECK_SENSITIVE_DATA,
        CLICK_PERSONAL_DATA_COLLECTION,
        CHECK_PERSONAL_DATA_COLLECTION,
        CHECK_AGE,
        CHECK_AGREE_ABOVE,
        CHECK_MARKING,
        CHECK_ALL,
        ACTION_NONE
    }

    val uiEvent = MutableLiveData<Pair<UserAction, Boolean>>()

    /**
     * postValue allows calls from any thread, but several calls made before delivery collapse, so
     * observers see only the last pair.
     */
    fun userAction(action: UserAction, checked: Boolean) {
        uiEvent.postValue(Pair.create(action, checked))
    }
}
