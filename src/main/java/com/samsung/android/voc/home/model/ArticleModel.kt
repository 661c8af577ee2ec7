/*
 * Holds one article decoded by Gson from the JSON keys named in the annotations, and handles a tap
 * on it. clickArticle picks three analytics ids from the screen the article is shown on. Only on
 * the home discover screen does it add a "prevInfo" string built from the card and item positions
 * to a Bundle. It then logs the event and hands the article fields to ContentNavigator to open the
 * content.
 */
package com.samsung.android.voc.home.model

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.CardIds.Discover
import unnamed.ContentNavigator
import com.samsung.android.voc.common.di.extension.eventLog
import unnamed.PrevInfoUtil

@Keep
data class ArticleModel @JvmOverloads constructor(
    @field:SerializedName(value = "id")
    val id: Int = NO_ID,
    @field:SerializedName(value = "title")
    val title: String? = null,
    @field:SerializedName(value = "summary")
    val summary: String? = null,
    @field:SerializedName(value = "type")
    val type: String? = null,
    @field:SerializedName(value = "typeDisplayName")
    val typeDisplayName: String? = null,
    @field:SerializedName(value = "contentType")
    val contentType: String? = null,
    @field:SerializedName(value = "viewType")
    val viewType: String? = null,
    @field:SerializedName(value = "thumbnail")
    val thumbnail: String? = null,
    @field:SerializedName(value = "createDateTime")
    val createDateTime: Long = 0,
    @field:SerializedName(value = "url")
    val detailUrl: String? = null,
    @field:SerializedName(value = "selection")
    val selection: String? = null,
) {
    @Transient
    var index = 0

    @JvmOverloads
    fun clickArticle(view: View, parentType: ArticleType, extras: String? = null) {
        // These three when expressions are exhaustive over ArticleType, so a new enum constant
        // will not compile until each one gets a branch.
        val event_id = when (parentType) {
            ArticleType.HOME_DISCOVER -> "EEP11"
            ArticleType.CONTACT_US -> "ECU10"
        }
        val page_id = when (parentType) {
            ArticleType.HOME_DISCOVER -> "SEP1"
            ArticleType.CONTACT_US -> "SCU1"
        }
        val from_page_id = when (parentType) {
            ArticleType.HOME_DISCOVER -> "SEP1/EEP11"
            ArticleType.CONTACT_US -> "SCU1"
        }
        val bundle = Bundle()
        if (parentType == ArticleType.HOME_DISCOVER) {
            // The card position is read from the view tag and falls back to -1 when the tag is
            // absent or not an Int; the item position is one-based, so index 2 is sent as 3.
            val prevInfo = PrevInfoUtil.makePrevInfo(
                Discover.NEWS_AND_TIPS,
                this.id.toString(),
                view.getTag(R.id.tag_card_position) as? Int ?: -1,
                (this.index + 1),
            )
            bundle.putString("prevInfo", prevInfo)
        }
        eventLog(page_id, event_id, extras)
        // Null contentType, viewType and type are sent as empty strings, while detailUrl,
        // selection and title are passed on as they are, possibly null.
        ContentNavigator.openContent(
            view.context,
            contentType.orEmpty(),
            viewType.orEmpty(),
            id.toLong(),
            detailUrl,
            type.orEmpty(),
            from_page_id,
            selection,
            title,
            bundle,
        )
    }

    enum class ArticleType {
        HOME_DISCOVER,
        CONTACT_US,
    }

    companion object {
        /**
         * Default id used when the JSON carries no id.
         */
        const val NO_ID = 0
    }
}
