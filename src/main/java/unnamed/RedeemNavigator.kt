/*
 * Sends each redeem screen tap to its destination and logs one analytics event after each
 * destination opens, always under the same first event id. Coupons open this app's coupon
 * activities. Apps, themes and category lists go through RewardsLinkUtils.processLink with links
 * built from the companion's prefixes. A redeem entry uses the link the server sent with it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.coupons.RewardsCouponsListActivity
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity
import com.samsung.android.rewards.utils.RewardsLinkUtils

/** Where the redeem screen's taps lead. */
interface RedeemNavigator {
    fun retry()
    fun openCoupon(coupon: RewardsInfoResponse.CouponInformation)
    fun openThemes()
    /**
     * Opens the full list behind a section's view all.
     */
    fun openSection(section: RedeemSection)
    /**
     * The section decides which link form and which event id are used for the app.
     */
    fun openApp(appInfo: ContentCategoryProductList.AppInfo, section: RedeemSection)
    fun openRedeem(item: RewardsInfoResponse.RedeemInformation)
}

/**
 * The redeem screen's navigation, as its resource provider opens each entry: coupons in the
 * coupon screens, store apps and themes by the stores' links, a redeem entry by its own link.
 */
class RedeemNavigatorImpl(private val activity: Activity) : RedeemNavigator {
    /** The screen loads all again. */
    override fun retry() {
        activity.recreate()
    }

    override fun openCoupon(coupon: RewardsInfoResponse.CouponInformation) {
        activity.startActivity(Intent(activity, RewardsCouponsDetailActivity::class.java)
            .putExtra("coupon_id", coupon.couponMetaId))
        sendAnalyticsEventLog("RW039", "RW0197")
    }

    override fun openThemes() {
        // The theme main page passes 0 as the third argument, where each store link in this class
        // passes -1.
        RewardsLinkUtils.processLink(activity, THEME_STORE_LINK, 0, "false")
        sendAnalyticsEventLog("RW039", "RW0205")
    }

    /** A section's "view all": the coupon list, or the store's category (fonts for any other). */
    override fun openSection(section: RedeemSection) {
        // Only Coupons and Games have their own branches. Fonts, Theme and Redeem all open the
        // font category.
        when (section) {
            RedeemSection.Coupons -> {
                activity.startActivity(Intent(activity, RewardsCouponsListActivity::class.java))
                sendAnalyticsEventLog("RW039", "RW0199")
            }
            RedeemSection.Games -> {
                // The category link is the category list prefix with the category id appended.
                RewardsLinkUtils.processLink(activity, STORE_VIEW_ALL_LINK + GAME_CATEGORY_ID, -1, "false")
                sendAnalyticsEventLog("RW039", "RW0202")
            }
            else -> {
                RewardsLinkUtils.processLink(activity, STORE_VIEW_ALL_LINK + FONT_CATEGORY_ID, -1, "false")
                sendAnalyticsEventLog("RW039", "RW0208")
            }
        }
    }

    override fun openApp(appInfo: ContentCategoryProductList.AppInfo, section: RedeemSection) {
        // Games and Fonts share the detail prefix with the app id appended. Theme puts the id into
        // the placeholder of its link. Coupons and Redeem return before anything is opened or
        // logged.
        val (eventId, link) = when (section) {
            RedeemSection.Games -> "RW0200" to STORE_DETAIL_LINK + appInfo.appId
            RedeemSection.Fonts -> "RW0206" to STORE_DETAIL_LINK + appInfo.appId
            // For example, an appId of 42 gives
            // ProductDetail?appId=42&from=samsungRewards&backToMain=false after the theme scheme.
            RedeemSection.Theme -> "RW0203" to THEME_STORE_DETAIL_LINK.format(appInfo.appId)
            else -> return
        }
        RewardsLinkUtils.processLink(activity, link, -1, "false")
        sendAnalyticsEventLog("RW039", eventId)
    }

    /** An entry without a link opens nothing. */
    override fun openRedeem(item: RewardsInfoResponse.RedeemInformation) {
        if (item.link.isNotEmpty()) {
            // Unlike the store links, this call passes the redeem title resource, the entry's own
            // isSaSso flag and two further arguments.
            RewardsLinkUtils.processLink(activity, item.link, R.string.srs_redeem, item.isSaSso, null, "Redeem")
            sendAnalyticsEventLog("RW039", "RW0223")
        }
    }

    /**
     * Link prefixes and the category ids that openSection and openApp build their links from.
     */
    companion object {
        private const val GAME_CATEGORY_ID = "0000004190"
        private const val FONT_CATEGORY_ID = "0000002194"
        private const val STORE_DETAIL_LINK = "samsungapps://ProductDetail/"
        private const val STORE_VIEW_ALL_LINK = "samsungapps://CategoryList/"
        private const val THEME_STORE_DETAIL_LINK = "themestore://ProductDetail?appId=%s&from=samsungRewards&backToMain=false"
        private const val THEME_STORE_LINK = "themestore://MainPage?from=samsungRewards"
    }
}
