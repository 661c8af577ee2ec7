/*
 * Serves earn offers to the UI: getEarnList triggers a repository fetch, and earns and earnsError
 * map the repository's LiveData, keeping only offers not yet ended and passing errors through
 * handleErrorResponse. resourceProvider must be assigned before goToEarnDetail is called.
 */
package com.samsung.android.rewards.ui.earn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.EarnInformation
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.utils.handleErrorResponse

class RewardsEarnViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var resourceProvider: RewardsEarnResourceProvider

    private val generalRepository = RewardsGeneralRepository()

    /**
     * Each read of this getter builds a new mapped LiveData over the same repository source.
     */
    val earns: LiveData<List<EarnInformation>>
        get() = generalRepository.getEarns().map {
            filterByEndTime(it)
        }

    val earnsError: LiveData<ErrorResponse>
        get() = generalRepository.getEarnsError().map {
            handleErrorResponse(it)
        }

    fun getEarnList() {
        generalRepository.requestEarnList()
    }

    fun filterByEndTime(earns: List<EarnInformation>) : List<EarnInformation> {
        val currentTime = System.currentTimeMillis()
        return earns.filter{
            // Strict check: with the current time at 1000, end times 999 and 1000 are dropped and
            // 1001 is kept.
            it.endDateTime > currentTime
        }
    }

    fun goToEarnDetail(earnItem: EarnInformation) = resourceProvider.goToEarnDetail(earnItem)

}
