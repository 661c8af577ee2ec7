/*
 * An analytics info contract for the home recycler view, adding nothing to AnalyticsInfo.
 */
package com.samsung.android.voc.club.ui.main.home

import com.samsung.android.voc.common.analytics.AnalyticsInfo

interface HomeRecyclerviewAnalyticsInfo : AnalyticsInfo
