/*
 * Holds one contest's settings as nullable values, each defaulting to null when not supplied.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrContestConfig(
    val startDate: Long? = null,
    val endDate: Long? = null,
    val status: String? = null,
    val maxEntriesAllowed: Int? = null,
    val descriptionAllowed: Boolean? = null,
    val minDescriptionLength: Int? = null,
    val maxDescriptionLength: Int? = null,
    val hideFeaturedImage: Boolean? = null,
    val allowedInlineMediaTypes: List<String>? = null,
    val termsAndConditions: String? = null,
)
