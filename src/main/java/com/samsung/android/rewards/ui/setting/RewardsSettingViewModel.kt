/*
 * Exposes the repository's policy menu and policy errors as LiveData. Callers observe policy or
 * policyError, then call getPolicy; the result arrives through the repository's LiveData.
 */
package com.samsung.android.rewards.ui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsSettingViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val generalRepository = RewardsGeneralRepository()

    /**
     * Each read builds a new mapped LiveData that reduces the response to its menu.
     */
    val policy: LiveData<PolicyResp.Menu>
        get() = generalRepository.policyResp.map { it.menu }

    val policyError: LiveData<ErrorResponse>
        get() = generalRepository.policyError.map { handleErrorResponse(it) }

    fun getPolicy() {
        generalRepository.run {
            getPolicyMenu()
        }
    }
}
