/*
 * Navigation actions the redeem screen can trigger: opening coupon, theme and store lists or
 * details, and following a redeem item's link, with RequestId selecting the store category.
 */
package com.samsung.android.rewards.redeem

import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList

interface RewardsRedeemResourceProvider {
    fun goToCouponViewAll()
    fun goToThemeViewAll()
    fun goToCouponDetail(coupon: RewardsInformationResp.CouponInformation)
    fun goToStoreViewAll(requestId: RequestId)
    fun goToStoreDetail(appInfo: GetContentCategoryProductList.AppInfo, requestId: RequestId)
    fun goToRedeemDetail(item: RewardsInformationResp.RedeemInformation)
}
