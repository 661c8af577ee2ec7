/*
 * Exposes the repository's earn list as LiveData, filtered to entries that have not ended yet, and
 * its errors mapped to ErrorResponse. refresh() only forwards the call to the repository.
 */
package com.samsung.android.rewards.earn

import androidx.lifecycle.LiveData
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import unnamed.BaseViewModel
import unnamed.GeneralRepository
import unnamed.toErrorResponse
import unnamed.transform

class RewardsEarnViewModel(
    val generalRepository: GeneralRepository
) : BaseViewModel() {

    fun refresh() {
        generalRepository.refresh()
    }

    fun getActiveEarns(): LiveData<List<RewardsInfoResponse.EarnInformation>> {
        // The filter runs again on every list the repository emits, reading the clock at that
        // moment.
        return generalRepository.getEarns().transform { filterActiveEarns(it) }
    }

    fun getErrors(): LiveData<ErrorResponse> {
        return generalRepository.errors.transform { it.toErrorResponse() }
    }

    // Keeps only the earn entries whose end time has not passed yet.
    fun filterActiveEarns(earns: List<RewardsInfoResponse.EarnInformation>) : List<RewardsInfoResponse.EarnInformation> {
        val currentTime = System.currentTimeMillis()
        // The comparison is strictly greater, so an entry ending exactly now is dropped: end 5000
        // and now 5000 gives false.
        return earns.filter { it.endDateTime > currentTime }
    }
}
