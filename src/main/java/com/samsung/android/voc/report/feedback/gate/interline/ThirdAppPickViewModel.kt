/*
 * Holds the app-picker screen's state as LiveData: the full app list, a filtered search list, a
 * flag for which list is shown, and the chosen app. The search narrows mDataAll, and showAllData
 * switches back. getThirdAppInfo only calls ThirdAppHelper.query() and does not set mDataAll
 * itself.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import com.samsung.android.voc.report.feedback.gate.interline.utils.ThirdAppHelper

class ThirdAppPickViewModel : ViewModel() {
    val mDataAll = MutableLiveData<List<ThirdAppInfo>>()
    val mDataSearch = MutableLiveData<List<ThirdAppInfo>>()
    val mIsShowSearchData = MutableLiveData(false)
    val mThirdAppSelected = MutableLiveData<ThirdAppInfo>()

    fun getThirdAppInfo() {
        ThirdAppHelper.query()
    }

    fun searchSpecialApp(content: String) {
        mIsShowSearchData.value = true
        // The match is a case-sensitive substring test on name or package, so "Map" matches "Maps"
        // but not "maps". If mDataAll has no value yet, the search list becomes an empty list
        // rather than null.
        mDataSearch.value = mDataAll.value?.filter {
            it.appName.contains(content) || it.packageName.contains(content)
        }?.toList() ?: ArrayList(0)
    }

    fun showAllData() {
       if (mIsShowSearchData.value == true && mDataAll.value != null) {
           mIsShowSearchData.value = false
           mDataSearch.value = null
       }
    }
}
