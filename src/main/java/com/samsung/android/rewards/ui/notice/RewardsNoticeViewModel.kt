/*
 * Drives the notice list screen: getNoticeList_2 asks this view model's own repository to load,
 * and the noticeList and noticeListError properties relay that repository's result and error
 * streams to observers.
 */
package com.samsung.android.rewards.ui.notice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsNoticeViewModel(application: Application) : AndroidViewModel(application) {

    private val generalRepository = RewardsGeneralRepository()

    /**
     * The getter maps again on every access, so each read returns a new LiveData; the identity
     * lambda passes responses through unchanged.
     */
    val noticeList: LiveData<NoticeListResp>
        get() = generalRepository.noticeListResp.map {
            it
        }

    /**
     * Errors pass through handleErrorResponse, and as with noticeList a fresh mapped LiveData is
     * built on each access.
     */
    val noticeListError: LiveData<ErrorResponse>
        get() = generalRepository.noticeListError.map {
            handleErrorResponse(it)
        }

    // Starts loading the notices; the result is delivered through noticeList / noticeListError
    fun getNoticeList_2() {
        generalRepository.getNoticeList()
    }
}
