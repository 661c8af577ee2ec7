/*
 * Serves the rewards quit screen with the withdrawal policy, the current points and the account
 * withdrawal call, pulling them from two repositories. Each request method only starts a
 * repository call. Its result arrives later through the matching LiveData, and errors pass through
 * handleErrorResponse.
 */
package com.samsung.android.rewards.ui.setting.quit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsQuitViewModel(application: Application): AndroidViewModel(application) {

    private val generalRepository = RewardsGeneralRepository()
    private val userRepository = RewardsUserRepository()

    fun requestPolicy() {
        generalRepository.getPolicyWithdrawal()
    }

    /**
     * Each read of this getter builds a new mapped LiveData. A screen should keep and observe the
     * value it read once rather than reading the property again, and the same holds for the other
     * mapped getters below.
     */
    val policy: LiveData<PolicyResp.Withdrawal?>
        get() = generalRepository.policyResp.map {
            it.withdrawal
        }

    val policyError: LiveData<ErrorResponse?>
        get() = generalRepository.policyError.map {
            handleErrorResponse(it)
        }

    fun requestPoint(){
        generalRepository.getPoint()
    }

    val point: LiveData<HomeInfoResp.Point?>
        get() = generalRepository.pointResp

    val pointError: LiveData<ErrorResponse?>
        get() = generalRepository.pointError.map {
            handleErrorResponse(it)
        }

    fun userWithdrawal(){
        userRepository.userWithdrawal()
    }

    val withdrawal: LiveData<String?>
        get() = userRepository.withdrawal

    val withdrawalError: LiveData<ErrorResponse?>
        get() = userRepository.withdrawalError.map {
            handleErrorResponse(it)
        }
}
