/*
 * Holds inbox screen state: the selected tab and whether new notices or activity items exist.
 */
package com.samsung.android.voc.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InboxViewModel : ViewModel() {

    val hasNewNotice = MutableLiveData<Boolean>()
    val hasNewActivity = MutableLiveData<Boolean>()

    val selectedTab = MutableLiveData<Int>()

    fun hasNewItem(tab: Int): MutableLiveData<Boolean> {
        // Tab 0 maps to notices, and every other value maps to activity.
        return if (tab == 0) hasNewNotice else hasNewActivity
    }

}
