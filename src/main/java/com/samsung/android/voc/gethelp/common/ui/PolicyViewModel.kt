/*
 * Carries user actions on the policy screen as events: userAction posts an action with an on/off
 * flag to uiEvent, and observers of uiEvent react to it.
 */
package com.samsung.android.voc.gethelp.common.ui

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PolicyViewModel : ViewModel() {
    val uiEvent = MutableLiveData<Pair<UserAction, Boolean>>()
    fun userAction(action: UserAction, on: Boolean) {
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery keep only the last pair.
        uiEvent.postValue(Pair.create(action, on))
    }

    enum class UserAction {
        CLICK_EULA,
        CHECK_EULA,
        CLICK_PRIVACY_AGREEMENT,
        CHECK_PRIVACY_AGREEMENT,
        CLICK_PERSONAL_DATA,
        CHECK_PERSONAL_DATA,
        CLICK_PERSONAL_DATA_COLLECTION,
        CHECK_PERSONAL_DATA_COLLECTION,
        CHECK_AGE,
        CHECK_DATA_SHARE,
        CLICK_DATA_SHARE,
        CHECK_AGREE_ABOVE,
        CHECK_MARKING,
        CHECK_ALL,
        ACTION_NONE
    }

    /**
     * Builds only PolicyViewModel; any other requested class throws IllegalArgumentException.
     */
    class PolicyViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(cls: Class<T>): T {
            if (cls == PolicyViewModel::class.java) {
                return PolicyViewModel() as T
            }
            throw IllegalArgumentException("mismatch modelClass $cls")
        }
    }
}
