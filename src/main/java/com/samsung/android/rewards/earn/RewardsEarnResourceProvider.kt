/*
 * Declares how an earn entry is opened when it is selected.
 */
package com.samsung.android.rewards.earn

import com.samsung.android.rewards.common.model.general.RewardsInformationResp

interface RewardsEarnResourceProvider {
    fun goToEarnDetail(earnItem: RewardsInformationResp.EarnInformation)
}
