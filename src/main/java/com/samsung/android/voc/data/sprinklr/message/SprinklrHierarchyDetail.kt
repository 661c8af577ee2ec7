/*
 * Names one hierarchy entry by id, name, type and subType, each nullable and null by default.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrHierarchyDetail(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val subType: String? = null
)
