/*
 * Carries out redeem-screen navigation and logs an analytics event after each action. Coupon
 * screens open through explicit intents flagged FLAG_ACTIVITY_NEW_TASK, which Android requires
 * when startActivity is called on a Context that is not an Activity. Store, theme and redeem
 * entries build URI strings and hand them to RewardsLinkUtils.processLink. The injected Context is
 * the only state, and every method returns nothing.
 */
package com.samsung.android.rewards.ui.redeem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.common.utils.RewardsLinkUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.coupons.RewardsCouponsDetailActivity
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListActivity
import com.samsung.android.voc.common.util.MLog

class RewardsRedeemResourceProviderImp(
    private val context: Context
) : RewardsRedeemResourceProvider {

    companion object

    override fun goToCouponViewAll() {
        // Inside apply, this is the Context, so startActivity runs on it.
        context.apply {
            val intent = Intent(context, RewardsCouponsListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        sendAnalyticsEventLog("RW039", "RW0199")
    }

    override fun goToCouponDetail(coupon: RewardsInformationResp.CouponInformation) {
        context.apply {
            // this still refers to the Context, because the inner apply on the Intent does not
            // rebind it until after construction.
            val intent = Intent(this, RewardsCouponsDetailActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val bundle = Bundle()
                    // The coupon travels as a Parcelable under "coupon_info", so the detail screen
                    // has to read the same key.
                    bundle.putParcelable("coupon_info", coupon)
                    putExtras(bundle)
                }
            startActivity(intent)
        }
        // The event carries the coupon's meta id so it can be told apart from other coupon-detail
        // events.
        val hashMap = hashMapOf<String, String>()
            .apply {
                put("Coupon ID", coupon.couponMetaId)
            }
        sendAnalyticsEventLog("RW039", "RW0197", 0, hashMap)
    }

    override fun goToStoreViewAll(requestId: RequestId) {
        // Games gets its own category id and screen id, and every other RequestId, Fonts included,
        // takes the second pair. Theme does not arrive here from the view model, which sends it to
        // goToThemeViewAll instead.
        val (uri: String, sendScreenId: String) = if (requestId == RequestId.Games) {
            "0000004190" to "RW0202"
        } else {
            "0000002194" to "RW0208"
        }
        // The chosen category id is appended to the category-list link; for example, Games
        // produces a link ending in the first id and logs screen RW0202.
        RewardsLinkUtils.processLink(context, "samsungapps://CategoryList/$uri", -1, "com.sec.android.app.samsungapps", "false")
        val hashMap = hashMapOf<String, String>()
            .apply {
                put("PackageName", "com.sec.android.app.samsungapps")
            }
        sendAnalyticsEventLog("RW039", sendScreenId, 0, hashMap)
    }

    override fun goToThemeViewAll() {
        // This link takes 0 and a null package where the store links pass -1 and a package name.
        RewardsLinkUtils.processLink(context,"themestore://MainPage?from=samsungRewards", 0,null, "false")
        val hashMap = hashMapOf<String, String>()
            .apply {
                put("PackageName", "com.samsung.android.themestore")
            }
        sendAnalyticsEventLog("RW039", "RW0205", 0, hashMap)
    }

    override fun goToStoreDetail(appInfo: GetContentCategoryProductList.AppInfo, requestId: RequestId) {
        // One when picks both the screen id and the link: Games and Fonts share the product-detail
        // form, while Theme passes appId as a query parameter.
        val (sendScreenId: String, linkAddr: String) =
            when(requestId) {
                RequestId.Games -> "RW0200" to "samsungapps://ProductDetail/${appInfo.appId}"
                RequestId.Fonts -> "RW0206" to "samsungapps://ProductDetail/${appInfo.appId}"
                RequestId.Theme -> "RW0203" to "themestore://ProductDetail?appId=${appInfo.appId}&from=samsungRewards&backToMain=false"
                else -> {
                    // Any other RequestId leaves here, so nothing opens and no event is logged.
                    return
                }
            }
        RewardsLinkUtils.processLink(context, linkAddr, -1, "com.sec.android.app.samsungapps", "false")
        // Unlike the other store actions, this event is sent without an extras map.
        sendAnalyticsEventLog("RW039", sendScreenId)
    }

    override fun goToRedeemDetail(item: RewardsInformationResp.RedeemInformation) {
        MLog.debug("goToRedeemDetail")
        // A null or empty link ends the call, so nothing opens and no event is logged.
        if (item.link.isNullOrEmpty()) {
            return
        } else {
            RewardsLinkUtils.processLink(context, item.link, R.string.srs_redeem, null, item.isSaSso,null, "Redeem")
            val hashMap = hashMapOf<String, String>()
                .apply {
                    // A missing redeemId is logged as an empty string rather than left out.
                    put("Content ID", item.redeemId.orEmpty())
                    if (item.link.startsWith("http")) {
                        put("URL", item.link)
                    } else {
                        val packageName = Uri.parse(item.link).scheme.orEmpty()
                        put("PackageName", packageName)
                    }
                }
            sendAnalyticsEventLog("RW039", "RW0223", 0, hashMap)
        }
    }
}
