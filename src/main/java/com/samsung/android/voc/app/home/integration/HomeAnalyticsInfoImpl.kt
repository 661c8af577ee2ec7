/*
 * Sends each home analytics call as one SensorsEventApi event with a fixed event name and a small
 * property map, while trackPage instead calls trackPublishPlusClick with the activity and null.
 */
package com.samsung.android.voc.app.home.integration

import android.app.Activity
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi

class HomeAnalyticsInfoImpl: HomeAnalyticsInfo {
    override fun trackNoticeClick(tabName: String) {
        SensorsEventApi.trackEvent(
            "community_notice_btnClick",
            mapOf("page_name" to tabName)
        )
    }

    /**
     * The type argument is sent as button_name, and HomeMenuProviderImpl fills it from labelFor.
     */
    override fun trackMoreClick(tabName: String, type: String) {
        SensorsEventApi.trackEvent(
            "community_more_btnClick",
            mapOf("page_name" to tabName, "button_name" to type)
        )
    }

    override fun trackSearchClick(tabName: String) {
        SensorsEventApi.trackEvent(
            "community_search_btnClick",
            mapOf("page_name" to tabName)
        )
    }

    override fun trackThreePointClick(tabName: String) {
        SensorsEventApi.trackEvent(
            "community_threePoint_btnClick",
            mapOf("page_name" to tabName)
        )
    }

    /**
     * Unlike the other methods, the argument here is sent as button_name rather than page_name.
     */
    override fun trackBottomBarClick(tabName: String) {
        SensorsEventApi.trackEvent(
            "community_bottomBar_btnClick",
            mapOf("button_name" to tabName)
        )
    }

    override fun trackPage(activity: Activity) {
        SensorsEventApi.trackPublishPlusClick(activity, null)
    }
}
