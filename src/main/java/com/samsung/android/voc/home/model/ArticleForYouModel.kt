/*
 * Models a Gson article record whose raw fields are nullable, exposing non-null getters that
 * substitute an empty string, and opens the article on click. click logs a page/event pair through
 * the ULogger, then hands the article's fields to ContentNavigator. It also passes a prevInfo
 * bundle built from the news-and-tips card, the article ID and the view's card position.
 */
package com.samsung.android.voc.home.model

import android.view.View

import androidx.annotation.Keep
import androidx.core.os.bundleOf

import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.CardIds

import unnamed.ContentNavigator
import unnamed.PrevInfoUtil
import unnamed.ULogger
import unnamed.ULoggerProvider

@Keep
data class ArticleForYouModel(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("title")
        private val rawTitle: String? = null,
        @SerializedName("summary")
        private val rawSummary: String? = null,
        @SerializedName("contentType")
        private val rawContentType: String? = null,
        @SerializedName("type")
        private val rawType: String? = null,
        @SerializedName("typeDisplayName")
        private val rawTypeDisplayName: String? = null,
        @SerializedName("viewType")
        private val rawViewType: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("bannerURL")
        private val rawBannerUrl: String? = null,
        @SerializedName("thumbnail")
        private val rawThumbnail: String? = null,
        @SerializedName("createDateTime")
        val createDateTime: Long = 0,
        @SerializedName("voiceAssistance")
        val voiceAssistance: String? = null,
        @SerializedName("selection")
        val selection: String? = null,
        @Transient
        private val uLogger: ULogger = ULoggerProvider.default()
) {

    // Non-null views of the raw server values
    val title: String
        get() = rawTitle ?: ""

    val summary: String
        get() = rawSummary ?: ""

    val contentType: String
        get() = rawContentType ?: ""

    val type: String
        get() = rawType ?: ""

    val typeDisplayName: String
        get() = rawTypeDisplayName ?: ""

    val viewType: String
        get() = rawViewType ?: ""

    val bannerUrl: String
        get() = rawBannerUrl ?: ""

    val thumbnail: String
        get() = rawThumbnail ?: ""

    /**
     * Logging runs before navigation, so the event is recorded even if openContent throws.
     */
    fun click(view: View, extras: String? = null) {
        uLogger.log(PAGE_LOG_ID, EVENT_LOG_ID, extras = extras)
        // The source argument is "SEP1/EEP19". The position comes from the view's
        // tag_card_position tag, with -1 when the tag is missing or not an Int; e.g. id 42 at
        // position 3 gives makePrevInfo(NEWS_AND_TIPS_FOR_YOU, "42", 3, 1).
        ContentNavigator.openContent(view.context, contentType, viewType, id, url, type, "$PAGE_LOG_ID/$EVENT_LOG_ID", selection, title, bundleOf("prevInfo" to PrevInfoUtil.makePrevInfo(
                CardIds.Discover.NEWS_AND_TIPS_FOR_YOU,
                id.toString(),
                view.getTag(R.id.tag_card_position) as? Int ?: -1,
                1
        )))
    }

    /**
     * Both constants feed the logger call and the source string in click, so changing one changes
     * both uses.
     */
    companion object {
        const val EVENT_LOG_ID = "EEP19"
        const val PAGE_LOG_ID = "SEP1"
    }
}
