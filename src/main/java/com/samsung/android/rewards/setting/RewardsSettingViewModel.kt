/*
 * Exposes GeneralRepository's policy data to the settings screen as LiveData: observeMenu maps
 * each policy update to its menu, refresh hands reloading to the repository, and each error event
 * is passed through ErrorMapper.format before observers see it.
 */
package com.samsung.android.rewards.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResponse
import javax.inject.Inject
import unnamed.ErrorMapper
import unnamed.GeneralRepository

class RewardsSettingViewModel @Inject constructor(val generalRepository: GeneralRepository) : ViewModel() {
    fun observeMenu(): LiveData<PolicyResponse.Menu> = generalRepository.observePolicies().map { it.menu }
    fun refresh() = generalRepository.refreshPolicies()
    fun observeError(): LiveData<ErrorResponse> = generalRepository.observeErrorEvents().map { ErrorMapper.format(it) }
}
