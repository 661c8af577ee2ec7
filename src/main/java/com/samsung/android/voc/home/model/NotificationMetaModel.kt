/*
 * Wraps the notification card groups from a response, exposing an empty list instead of null when
 * none were sent.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationMetaModel(
        @SerializedName("cardGroups")
        private val rawCardGroups: List<NotificationMetaGroup>? = null
                                ) {
    val cardGroups: List<NotificationMetaGroup>
        get() = rawCardGroups ?: emptyList()
}
