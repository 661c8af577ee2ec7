/*
 * Keeps a JSON array of coupons and a card-dismissed timestamp in the preferences of the
 * coupon-expire notification, and decides which of those coupons count as ending soon for the home
 * card. Adding and removing parse the whole stored array with a Gson that has the AutoValue
 * adapter factory, change it in memory, and write it back with a plain Gson. Updating replaces the
 * array wholesale and then asks DiscoverNotifications to refresh the models for this notification
 * id. The companion functions take the JSON and dismissed time as arguments, so they can be called
 * without an instance.
 */
package com.samsung.android.voc.home.notification.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.Coupon
import com.samsung.android.voc.common.constant.NotificationId
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.home.notification.DiscoverNotifications
import java.lang.reflect.Type
import unnamed.Logger
import unnamed.TimeUtil
import unnamed.getValue
import unnamed.notificationLongPreference
import unnamed.notificationStringPreference
import unnamed.setValue

class CouponExpireNotificationUtils(
    private val discoverNotifications: DiscoverNotifications
) {

    /**
     * Serialized coupon array; each method here reads or overwrites the whole array at once rather
     * than editing single entries.
     */
    private var couponList: String? by notificationStringPreference(
        NotificationId.CouponExpireNotification,
        "key_coupon_list"
    )

    /**
     * Epoch milliseconds, compared in getEndSoonCouponList against each coupon's reminder
     * threshold.
     */
    private var couponCardDismissedTime by notificationLongPreference(
        NotificationId.CouponExpireNotification,
        "key_coupon_card_dismissed_time"
    )

    /**
     * Adds a coupon to the stored coupon list.
     */
    fun addCouponExpireNotification(coupon: Coupon) {
        logger.d { "addCouponExpireNotification() coupon: $coupon" }
        val couponListJson = couponList
        val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
        val listType: Type = object : TypeToken<ArrayList<Coupon>>() {}.type
        // Gson returns null for null input, so a missing list is replaced by a fresh empty one
        // below.
        var couponListJsonToList = gson.fromJson<ArrayList<Coupon>>(couponListJson, listType)
        if (couponListJsonToList == null) {
            couponListJsonToList = ArrayList<Coupon>()
        }
        // No duplicate check is made, so adding the same coupon twice stores it twice.
        couponListJsonToList.add(coupon)
        val couponListAfter = Gson().toJson(couponListJsonToList)
        couponList = couponListAfter
    }

    /**
     * Logs the card dismissed time and the coupons whose cards can be shown.
     */
    fun printCouponNotificationsInfo() {
        val couponCardJsonToList = getEndSoonCouponList(couponList, couponCardDismissedTime)
        logger.d {
            "printCouponNotificationsInfo()\n" +
                    "couponCardDismissedTime: ${TimeUtil.epochMillisToISODate(couponCardDismissedTime, true)}\n" +
                    "couponCard(" + couponCardJsonToList.size + ") " + couponCardJsonToList
        }
    }

    /**
     * Removes the coupon with the given hash id from the stored coupon list.
     */
    fun removeCouponExpireNotification(couponId: String) {
        logger.d { "removeCouponExpireNotification() couponId: $couponId" }
        val couponListJson = couponList
        val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
        val listType: Type = object : TypeToken<ArrayList<Coupon?>?>() {}.type
        val couponListJsonToList = gson.fromJson<ArrayList<Coupon>>(couponListJson, listType)
        // Removes every entry whose hashId matches, not only the first.
        couponListJsonToList?.removeIf { it.hashId == couponId }
        val couponListAfter = Gson().toJson(couponListJsonToList)
        couponList = couponListAfter
    }

    /**
     *  refresh coupon list
     */
    fun updateCouponExpireNotification(couponList: List<Coupon>?) {
        logger.i("updateCouponExpireNotification()")
        // Overwrites anything add or remove stored earlier, and a null list is serialized as well;
        // the refresh afterwards lets models re-read the new value.
        this.couponList = Gson().toJson(couponList)
        discoverNotifications.refreshModels(NotificationId.CouponExpireNotification)
    }

    companion object {
        /**
         * 7 days is 604,800,000 ms and 30 days is 2,592,000,000 ms, both well inside Long range.
         */
        private var sevenDaysMillis: Long = 7L.times(24).times(60).times(60).times(1000)
        private var thirtyDaysMillis: Long = 30L.times(24).times(60).times(60).times(1000)
        private val logger by lazy { Logger().apply { setTag("CouponExpireNotificationModel") } }

        fun hasEndSoonCoupon(
            couponListJson: String?,
            couponCardDismissedTime: Long
        ): Boolean {
            val couponCards: ArrayList<Coupon> =
                getEndSoonCouponList(couponListJson, couponCardDismissedTime)
            // True when at least one available coupon passes the reminder-window check.
            return couponCards.size > 0
        }

        /**
         * A coupon card is shown again only if it was dismissed before its reminder time.
         */
        private fun isBefore(dismissedTime: Long, endTime: Long): Boolean {
            // Strict comparison: a dismissal at exactly the threshold keeps the card hidden.
            return dismissedTime < endTime
        }

        fun getEndSoonCouponList(
            couponListJson: String?,
            cardDismissedTime: Long
        ): ArrayList<Coupon> {
            val couponListAtHome = ArrayList<Coupon>()
            // No JSON means no coupons, so parsing is skipped.
            if (couponListJson == null) return couponListAtHome
            val currentTime = System.currentTimeMillis()
            val coupons: List<Coupon>? = GsonBuilder().registerTypeAdapterFactory(
                AutoValueGsonFactory.create()
            ).create().fromJson(couponListJson, object : TypeToken<List<Coupon?>?>() {}.type)

            coupons?.let { coupon ->
                for (i in coupon) {
                    // 只显示 "可用" 的券
                    if(i.status != "AVAILABLE") continue

                    // couponEndTime is in seconds and is scaled to milliseconds to match
                    // currentTimeMillis.
                    val endTime = i.couponEndTime * 1000L
                    val leftTime = endTime - currentTime
                    // Coupons already past their end time have negative leftTime and also fall
                    // into this branch. Example: with 3 days left the threshold is endTime − 7
                    // days, so a dismissal 10 days before the end shows the card again, while one
                    // 5 days before the end keeps it hidden.
                    if (leftTime < sevenDaysMillis) {
                        logger.d { "getEndSoonCouponList() 7 days card" }
                        /**
                         * 7 days before endTime is [endTime - sevenDaysMillis]
                         */
                        if (isBefore(cardDismissedTime, endTime - sevenDaysMillis)) {
                            couponListAtHome.add(i)
                        }
                    } else if (leftTime < thirtyDaysMillis) {
                        logger.d { "getEndSoonCouponList() 30 days card" }
                        if (isBefore(cardDismissedTime, endTime - thirtyDaysMillis)) {
                            couponListAtHome.add(i)
                        }
                    }
                }
            }
            return couponListAtHome
        }

    }

}
