/*
 * Exposes one notice's detail to a screen: the caller starts a load with getNoticeDetail(noticeId)
 * and observes the result and error LiveData, all backed by the repository instance this view
 * model owns.
 */
package com.samsung.android.rewards.ui.notice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.NoticeDetailResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsNoticeDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val generalRepository = RewardsGeneralRepository()

    fun getNoticeDetail(): LiveData<NoticeDetailResp> = generalRepository.getNoticeDetailResp()

    /**
     * Each call builds a new mapped LiveData that passes every repository error through
     * handleErrorResponse before observers see it.
     */
    fun getNoticeDetailError(): LiveData<ErrorResponse> {
        return generalRepository.getNoticeDetailError().map {
            handleErrorResponse(it)
        }
    }

    fun getNoticeDetail(noticeId: String) {
        generalRepository.getNoticeDetail(noticeId)
    }
}
