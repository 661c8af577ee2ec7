/*
 * Exposes the repository's notice list and error streams to the list screen and forwards refresh
 * requests to the repository. The view model keeps no state of its own.
 */
package com.samsung.android.rewards.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.NoticeListResponse
import unnamed.GeneralRepository
import unnamed.toErrorResponse

class RewardsNoticeViewModel(private val generalRepository: GeneralRepository) : ViewModel() {

    fun getNoticeList(): LiveData<NoticeListResponse> {
        // The identity mapper leaves each list value unchanged, but every call still returns a new
        // derived LiveData.
        return generalRepository.notices.map(IdentityMapper)
    }

    fun refresh() {
        generalRepository.refresh()
    }

    fun getError(): LiveData<ErrorResponse> {
        // Each Throwable from the repository's errors stream is turned into an ErrorResponse for
        // the screen.
        return generalRepository.errors.map(ErrorMapper)
    }

    object IdentityMapper : Function1<NoticeListResponse, NoticeListResponse> {
        override fun invoke(it: NoticeListResponse): NoticeListResponse {
            return it
        }
    }

    object ErrorMapper : Function1<Throwable, ErrorResponse> {
        override fun invoke(it: Throwable): ErrorResponse {
            return it.toErrorResponse()
        }
    }
}
