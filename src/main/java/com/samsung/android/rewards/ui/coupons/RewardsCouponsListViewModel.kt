/*
 * Gives the coupon screen the repository's coupon list and coupon errors as LiveData, with each
 * error passed through handleErrorResponse first. A call to updateCoupons goes straight to the
 * repository. generalRepository must be assigned before any method is called.
 */
package com.samsung.android.rewards.ui.coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.repository.GeneralRepository
import com.samsung.android.rewards.common.utils.handleErrorResponse

class RewardsCouponsListViewModel : ViewModel() {

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so the
     * owner must set it right after creating the ViewModel.
     */
    lateinit var generalRepository: GeneralRepository

    fun getCoupons(): LiveData<List<RewardsInformationResp.CouponInformation>> {
        return generalRepository.getCoupons()
    }

    fun getCouponsError(): LiveData<ErrorResponse> {
        // Every call wraps the repository's error stream in a new mapped LiveData, so each caller
        // observes its own copy.
        return generalRepository.getCouponsError().map { handleErrorResponse(it) }
    }

    /**
     * Returns nothing; this only asks the repository to refresh.
     */
    fun updateCoupons() {
        generalRepository.updateCoupons()
    }
}
