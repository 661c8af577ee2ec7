/*
 * Navigation contract for the redeem screen: each method opens a list or detail view for one
 * section, and RequestId tells the store-backed sections apart; RewardsRedeemViewModel forwards
 * its click handlers here.
 */
package com.samsung.android.rewards.ui.redeem

import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList

interface RewardsRedeemResourceProvider {
    fun goToCouponViewAll()
    fun goToCouponDetail(coupon: RewardsInformationResp.CouponInformation)
    fun goToStoreViewAll(requestId: RequestId)
    fun goToThemeViewAll()
    fun goToStoreDetail(appInfo: GetContentCategoryProductList.AppInfo, requestId: RequestId)
    fun goToRedeemDetail(item: RewardsInformationResp.RedeemInformation)
}
