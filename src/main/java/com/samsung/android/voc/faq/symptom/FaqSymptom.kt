/*
 * Symptom entry that Gson builds from the symptom response. iconVisibility maps a null or empty
 * icon to View.GONE and any other value to View.VISIBLE.
 */
package com.samsung.android.voc.faq.symptom

import android.view.View

import androidx.annotation.Keep

@Keep
data class FaqSymptom(
    val id: Long,
    val name: String,
    val icon: String? = null,
    val level: Int,
    val hasChild: Boolean = false,
    val parentId: Long? = null,
) {
    fun iconVisibility(): Int =
        when {
            icon.isNullOrEmpty() -> {
                View.GONE
            }
            else -> View.VISIBLE
        }
}
