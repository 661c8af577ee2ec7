/*
 * Declares the home-screen analytics calls on top of AnalyticsInfo: one per clicked toolbar or
 * bottom-bar control, each taking the page name, plus a page-tracking call taking the activity.
 */
package com.samsung.android.voc.app.home.integration

import android.app.Activity
import com.samsung.android.voc.common.analytics.AnalyticsInfo

interface HomeAnalyticsInfo : AnalyticsInfo {
    fun trackNoticeClick(lastPageName: String)

    fun trackMoreClick(lastPageName: String, type: String)

    fun trackSearchClick(lastPageName: String)

    fun trackThreePointClick(lastPageName: String)

    fun trackBottomBarClick(lastPageName: String)

    fun trackPage(activity: Activity)
}
