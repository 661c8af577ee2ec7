/*
 * Describes one contest; its text fields and Long start and end dates all default to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep

@Keep
data class SprinklrCategoryFeedContest(
    val id: String? = null,
    val title: String? = null,
    val bannerUrl: String? = null,
    val status: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
)
