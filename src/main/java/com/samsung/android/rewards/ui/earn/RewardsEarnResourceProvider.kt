/*
 * Callback contract for opening an earn item's destination from the list.
 */
package com.samsung.android.rewards.ui.earn

import com.samsung.android.rewards.common.model.general.RewardsInformationResp

interface RewardsEarnResourceProvider {
    fun goToEarnDetail(earnItem: RewardsInformationResp.EarnInformation)
}
