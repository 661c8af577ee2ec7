/*
 * Describes one notice as parsed by Gson, with sentinel defaults for fields the response omits.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NoticeModel(
        @SerializedName("id")
        val id: Int = NO_ID,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("summary")
        val summary: String? = null,

        @SerializedName("contentType")
        val contentType: String? = null,

        @SerializedName("viewType")
        val viewType: String? = null,

        @SerializedName("lastModified")
        val lastModified: Long = UNKNOWN_LAST_MODIFIED
                 ) {
    /** The notice's detail page, as the other copy of this model (app.home.model.NoticeModel) builds it. */
    val detailLink: String
        get() = "voc://view/noticeDetail?id=$id"

    companion object {
        /**
         * Default id when none is parsed; detailLink then ends in id=-1.
         */
        const val NO_ID: Int = -(1)

        /**
         * Zero marks a notice whose last-modified time was not sent.
         */
        const val UNKNOWN_LAST_MODIFIED: Long = 0

    }
}
