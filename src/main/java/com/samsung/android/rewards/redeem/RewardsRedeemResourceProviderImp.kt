/*
 * Implements the redeem navigation actions against a Context: coupon actions start in-app
 * activities, while theme, store and redeem actions hand a deep link or URL to
 * RewardsLinkUtils.processLink. After navigating, each action sends an analytics event under
 * screen RW039, with an event ID of its own and sometimes a content or package detail. Activities
 * are started with FLAG_ACTIVITY_NEW_TASK so the start also works when the Context is not an
 * Activity.
 */
package com.samsung.android.rewards.redeem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.coupons.RewardsCouponsListActivity
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity
import com.samsung.android.rewards.utils.RewardsLinkUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.voc.common.util.MLog

class RewardsRedeemResourceProviderImp(private val context: Context) : RewardsRedeemResourceProvider {

    companion object {
        private const val PACKAGE_NAME_THEME_STORE = "com.samsung.android.themestore"
        private const val PACKAGE_NAME_GALAXY_STORE = "com.sec.android.app.samsungapps"

        /**
         * Appended to GALAXY_STORE_VIEW_ALL_LINK by goToStoreViewAll: RequestId.Games picks the
         * game ID, and every other id picks the font ID.
         */
        private const val GAME_CATEGORY_ID = "0000004190"
        private const val FONT_CATEGORY_ID = "0000002194"

        private const val GALAXY_STORE_DETAIL_LINK = "samsungapps://ProductDetail/"
        private const val GALAXY_STORE_VIEW_ALL_LINK = "samsungapps://CategoryList/"
        /**
         * The %s is filled with the app ID through String.format in goToStoreDetail for
         * RequestId.Theme.
         */
        private const val THEME_STORE_DEFAULT_DETAIL_LINK =
            "themestore://ProductDetail?appId=%s&from=samsungRewards&backToMain=false"
        private const val THEME_STORE_LINK = "themestore://MainPage?from=samsungRewards"
    }

    override fun goToCouponViewAll() {
        context.run {
            startActivity(Intent(context, RewardsCouponsListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        sendAnalyticsEventLog(
            screenId = "RW039",
            eventId = "RW0199"
        )
    }

    override fun goToCouponDetail(coupon: RewardsInformationResp.CouponInformation) {
        context.startActivity(Intent(context, RewardsCouponsDetailActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(
                Bundle().apply {
                    // The coupon is cast to Parcelable, which throws if it is not one, and stored
                    // under "coupon_info" for the detail activity.
                    putParcelable("coupon_info", coupon as Parcelable)
                }
            )
        })

        sendAnalyticsEventLog(
            screenId = "RW039",
            eventId = "RW0197",
            map = hashMapOf(
                "Coupon ID" to coupon.couponMetaId
            )
        )
    }

    override fun goToRedeemDetail(item: RewardsInformationResp.RedeemInformation) {
        MLog.debug("goToRedeemDetail")
        // An item with a null or empty link is ignored entirely: there is no navigation and no
        // analytics event.
        if (!item.link.isNullOrEmpty()) {
            RewardsLinkUtils.processLink(context, item.link, R.string.srs_redeem, item.isSaSso, null, "Redeem")

            sendAnalyticsEventLog(
                screenId = "RW039",
                eventId = "RW0223",
                map = hashMapOf(
                    "Content ID" to (item.redeemId ?: ""),
                    if (item.link.startsWith("http")) {
                        "URL" to item.link
                    } else {
                        "PackageName" to
                                Uri.parse(item.link).getQueryParameter("targetPackageName").orEmpty()
                    }
                )
            )
        }
    }

    override fun goToThemeViewAll() {
        RewardsLinkUtils.processLink(context, THEME_STORE_LINK, 0, "false")
        sendAnalyticsEventLog(
            screenId = "RW039",
            eventId = "RW0205",
            map = hashMapOf(
                "PackageName" to PACKAGE_NAME_THEME_STORE
            )

        )
    }

    override fun goToStoreViewAll(requestId: RequestId) {
        // Only RequestId.Games maps to the game category with event RW0202; every other id, not
        // just Fonts, falls to the font category and RW0208.
        val (categoryId, eventId) = if (requestId == RequestId.Games) {
            Pair(GAME_CATEGORY_ID, "RW0202")
        } else {
            Pair(FONT_CATEGORY_ID, "RW0208")
        }
        RewardsLinkUtils.processLink(context, "$GALAXY_STORE_VIEW_ALL_LINK$categoryId", -1, "false")
        sendAnalyticsEventLog(
            screenId = "RW039",
            eventId = eventId,
            map = hashMapOf(
                "PackageName" to PACKAGE_NAME_GALAXY_STORE
            )

        )
    }

    override fun goToStoreDetail(appInfo: GetContentCategoryProductList.AppInfo, requestId: RequestId) {
        // Games and Fonts both open the Galaxy Store product page for appId and differ only in
        // event ID, while Theme fills the theme store template. Any other id returns before
        // navigating or logging.
        val (eventId, link) = when (requestId) {
            RequestId.Games -> Pair(
                "RW0200",
                "$GALAXY_STORE_DETAIL_LINK${appInfo.appId}"
            )
            RequestId.Fonts -> Pair(
                "RW0206",
                "$GALAXY_STORE_DETAIL_LINK${appInfo.appId}"
            )
            RequestId.Theme -> Pair(
                "RW0203",
                THEME_STORE_DEFAULT_DETAIL_LINK.format(appInfo.appId)
            )
            else -> return
        }

        RewardsLinkUtils.processLink(context, link, -1, "false")
        sendAnalyticsEventLog(
            screenId = "RW039",
            eventId = eventId
        )
    }
}
