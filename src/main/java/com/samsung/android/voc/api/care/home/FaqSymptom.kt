/*
 * Describes one FAQ symptom entry; level, hasChild and the optional parentId place it in a
 * hierarchy.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep

@Keep
data class FaqSymptom(
    val id: Long,
    val name: String,
    val icon: String? = null,
    val level: Int,
    val hasChild: Boolean = false,
    val parentId: Long? = null
)
