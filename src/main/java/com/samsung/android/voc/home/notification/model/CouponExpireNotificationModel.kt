/*
 * Builds a benefits card about coupons that are about to expire, using a coupon list string and a
 * dismissal time from the shared notification store. CouponExpireFilter turns these into the
 * expiring coupons, which decide both whether the card shows and its text. Reading description
 * also stores the single expiring coupon in a field, and onClick uses that field to choose between
 * a benefit coupon page, a rewards coupon page and the coupon list. The description must therefore
 * be read before a click for a specific coupon to open. Clicking or dismissing clears the list and
 * stamps the dismissal time.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.benefit.model.Coupon
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import unnamed.CouponExpireFilter
import com.samsung.android.voc.home.HomeFeatures
import unnamed.Logger
import unnamed.RewardsCouponDetail
import unnamed.launchActivity
import unnamed.logDebug
import unnamed.logInfo
import unnamed.longPreference
import unnamed.stringPreference
import java.util.Calendar
import java.util.Locale

class CouponExpireNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, false) {

    /**
     * Only the description getter sets this, and only when exactly one coupon is expiring;
     * otherwise it is null.
     */
    private var coupon: Coupon? = null
    private val lazyLogger = lazy { Logger() }
    private var couponList: String? by stringPreference(notificationStore, "key_coupon_list")
    private var couponCardDismissedTime: Long by longPreference(notificationStore, "key_coupon_card_dismissed_time")

    override val notificationId = NotificationIds.CouponExpireNotification

    override val title = context.getString(R.string.explore_layout_title_benefits)

    override fun shouldShow(): Boolean {
        val logger = lazyLogger.value
        if (Logger.debugEnabled) {
            val tag = logger.tag
            logDebug(logger.prefix, "canBeShown() couponList: $couponList", tag)
        }
        return homeFeatures.benefitEnabled &&
                CouponExpireFilter.getExpiringCoupons(couponList, couponCardDismissedTime).isNotEmpty()
    }

    override val description: String
        get() {
            val logger = lazyLogger.value
            if (Logger.debugEnabled) {
                val tag = logger.tag
                logDebug(logger.prefix, "bodyText() couponList: $couponList", tag)
            }
            val filteredList = CouponExpireFilter.getExpiringCoupons(couponList, couponCardDismissedTime)
            // The field is cleared first, so a coupon from an earlier read never outlives a list
            // of zero or several coupons.
            coupon = null
            return if (filteredList.size > 1) {
                context.getString(R.string.discover_notification_coupon_expire_multiple_coupons)
            } else if (filteredList.size == 1) {
                coupon = filteredList[0]
                val couponTitle: String = coupon!!.title
                val endTime: Long = coupon!!.couponEndTime
                val now = Calendar.getInstance(Locale.getDefault()).timeInMillis
                val dayMillis = 1000L * 60 * 60 * 24
                // end time is in seconds; compare whole days
                val days = (endTime * 1000 / dayMillis - now / dayMillis).toInt()
                if (days < 1) {
                    context.getString(R.string.discover_notification_coupon_expire_one_coupon_today, couponTitle)
                } else {
                    context.resources.getQuantityString(
                        R.plurals.discover_notification_coupon_expire_one_coupon,
                        days,
                        days,
                        couponTitle
                    )
                }
            } else {
                ""
            }
        }

    override fun onClick(context: Context, bundle: Bundle) {
        val logger = lazyLogger.value
        val tag = logger.tag
        logInfo(logger.prefix, "onClick()", tag)
        val systemType = coupon?.systemType
        if (systemType == "BENEFIT") {
            val actionUri = ActionUri.COUPON
            bundle.putString("couponId", coupon!!.hashId)
            bundle.putString("referer", UserEventLog.ScreenID.LOYALTY_COUPON.screenId)
            actionUri.perform(context, bundle)
        } else if (systemType == "REWARDS") {
            val rewardCouponIntent = RewardsCouponDetail.getIntent(context, coupon!!.hashId)
            rewardCouponIntent.putExtras(bundle)
            launchActivity(context, rewardCouponIntent)
        } else {
            // Any other system type, or no stored coupon, falls through to the coupon list.
            val actionUri = ActionUri.COUPON_LIST
            bundle.putInt("coupon_type", 0)
            actionUri.perform(context, bundle)
        }
        // Every click path ends by clearing the list and stamping the time, the same as onDismiss.
        couponList = null
        couponCardDismissedTime = System.currentTimeMillis()
    }

    override fun onDismiss() {
        val logger = lazyLogger.value
        val tag = logger.tag
        logInfo(logger.prefix, "onDismiss()", tag)
        couponList = null
        couponCardDismissedTime = System.currentTimeMillis()
    }
}
