/*
 * A thin layer over GeneralRepository for a single notice. loadNoticeDetail asks the repository to
 * fetch. getNoticeDetail returns the repository's LiveData, where the result appears. clearNotice
 * resets it. The detail state lives in the repository, not in this view model.
 */
package com.samsung.android.rewards.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.NoticeDetailResponse
import unnamed.GeneralRepository
import unnamed.toErrorResponse

class RewardsNoticeDetailViewModel(private val generalRepository: GeneralRepository) : ViewModel() {

    fun clearNotice() {
        generalRepository.clearNoticeDetail()
    }

    fun getNoticeDetail(): LiveData<NoticeDetailResponse?> {
        return generalRepository.noticeDetail
    }

    fun loadNoticeDetail(noticeId: String) {
        generalRepository.fetchNoticeDetail(noticeId)
    }

    fun getError(): LiveData<ErrorResponse> {
        // Each call builds a new mapped LiveData from detailErrors, turning every Throwable into
        // an ErrorResponse.
        return generalRepository.detailErrors.map(ErrorMapper)
    }

    object ErrorMapper : Function1<Throwable, ErrorResponse> {
        override fun invoke(it: Throwable): ErrorResponse {
            return it.toErrorResponse()
        }
    }
}
