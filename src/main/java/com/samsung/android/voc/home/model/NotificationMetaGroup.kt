/*
 * Describes one group of notification card ids with its order and pick values; the card id list
 * reads as empty when the response left it out.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationMetaGroup(
        @SerializedName("groupOrder")
        val groupOrder: Int = 0,

        @SerializedName("pick")
        val pick: Int = 0,

        @SerializedName("cardIds")
        private val rawCardIds: List<String>? = null
                                ) {
    val cardIds: List<String>
        get() = rawCardIds ?: emptyList()
}
