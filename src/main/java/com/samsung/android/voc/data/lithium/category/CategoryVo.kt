/*
 * Holds one category as an immutable parcelable value whose fields all have defaults except id, so
 * @JvmOverloads lets Java callers pass just id; derived properties turn the nullable private label
 * and tag fields into non-null values.
 */
package com.samsung.android.voc.data.lithium.category

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CategoryVo @JvmOverloads constructor(
    val categoryType: String = "category",
    val conversation_style: String = ConversationStyle.forum.name,
    val depth: Int = 1,
    val meta: String = "",
    val meta2: String = "",
    val name: String = "",
    val iconColor: String = "",
    val id: String,
    val iconUrl: String = "",
    val parentId: String = "",
    val acceptSolutionType: String = "none",
    val labelRequirement: Boolean = false,
    private val tagSupport: Boolean? = null,
    private val predefinedLabels: List<String>? = null,
    val path: String? = null,
) : Parcelable {
    // At most the first 7 predefined labels are exposed
    val labels: List<String>
        get() = predefinedLabels?.let {
            // subList gives a view of the first seven items, so ten labels yield indices 0 through
            // 6.
            if (it.size > 7)
                it.subList(0, 7)
            else
                it
        } ?: emptyList()

    /**
     * A missing tagSupport counts as supported; only an explicit false disables tags.
     */
    val isTagSupported: Boolean
        get() = tagSupport ?: true

    companion object {
        const val CATEGORY_RECOMMEND = "!"
    }
}
