/*
 * Builds a category fetch request for one segment, with extra options that are switched on by
 * default.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.category

import androidx.annotation.Keep

@Keep
data class SprinklrFetchCategoriesRequest(
    val segment: String,
    val additional: Additional = Additional(),
) {
    @Keep
    data class Additional(
        val populateConfiguredLabels: String = "true",
        val populateMandatoryTags: String = "true",
    )
}
