/*
 * Routes benefit-related action links to their performers. action passes this class, the context,
 * the link and its extras straight to ActionDispatcher.dispatch. Each companion getter is tagged
 * with @ActionRoute for one ActionUri and returns the matching Performer from a single shared
 * PerformerProvider. @JvmStatic exposes each getter as a static method of the same class that is
 * handed to the dispatcher.
 */
package com.samsung.android.voc.benefit

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import com.samsung.android.voc.common.actionlink.ActionUri

import unnamed.ActionDispatcher
import unnamed.ActionRoute
import unnamed.Performer
import unnamed.PerformerProvider

@Keep
class BenefitPerformerFactory {
    fun action(activity: Context?, actionLink: String?, bundle: Bundle?) {
        ActionDispatcher.dispatch(
            BenefitPerformerFactory::class.java,
            activity,
            actionLink,
            bundle
        )
    }

    companion object {
        /**
         * One provider, created with the companion object, backs every getter below; each getter
         * reads one of its properties on each call.
         */
        private val performerProvider = PerformerProvider()

        @ActionRoute(ActionUri.BENEFITS)
        @JvmStatic
        fun getBenefitsPerformer(): Performer = performerProvider.benefitsPerformer

        @ActionRoute(ActionUri.CAMPAIGN)
        @JvmStatic
        fun getCampaignPerformer(): Performer = performerProvider.campaignPerformer

        @ActionRoute(ActionUri.COUPON)
        @JvmStatic
        fun getCouponPerformer(): Performer = performerProvider.couponPerformer

        @ActionRoute(ActionUri.COUPON_VERIFY)
        @JvmStatic
        fun getCouponVerifyPerformer(): Performer = performerProvider.couponVerifyPerformer

        @ActionRoute(ActionUri.COUPON_LIST)
        @JvmStatic
        fun getCouponsPerformer(): Performer = performerProvider.couponsPerformer

        @ActionRoute(ActionUri.GALAXY_GIFT_VN)
        @JvmStatic
        fun getGalaxyGiftVNWebPerformer(): Performer = performerProvider.galaxyGiftVNWebPerformer

        @ActionRoute(ActionUri.GALAXY_GIFT)
        @JvmStatic
        fun getGalaxyGiftWebPerformer(): Performer = performerProvider.galaxyGiftWebPerformer
    }
}
