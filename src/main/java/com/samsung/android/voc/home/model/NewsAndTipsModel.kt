/*
 * Holds the articles for the news and tips card, which is visible only when there is at least one
 * article. Its view-more action opens the news and tips screen with previous-screen info built
 * from the card's position, then logs an analytics event through the injected logger.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.CardIds.Discover
import unnamed.PrevInfoUtil
import unnamed.ULogger
import unnamed.ULoggerProvider
import unnamed.ViewMoreCardModel

@Keep
data class NewsAndTipsModel(
        val articles: List<ArticleModel> = emptyList(),

        private val uLogger: ULogger = ULoggerProvider.default()
                           ) : ViewMoreCardModel {
    override val isViewMoreClickable: Boolean = true

    /**
     * Lets callers pass articles directly, so NewsAndTipsModel(a, b) becomes a two-item list.
     */
    constructor(vararg articleModels: ArticleModel) : this(articleModels.toList())

    override fun title(context: Context): String {
        return context.getString(R.string.explore_layout_title_news_and_tips)
    }

    fun isVisible(): Boolean {
        return articles.isNotEmpty()
    }

    fun size(): Int {
        return articles.size
    }

    override fun clickViewMore(view: View) {
        // The card position comes from the view's tag; when the tag is missing or not an Int, -1
        // is passed instead.
        ActionUri.NEWS_AND_TIPS_ACTIVITY.perform(
                view.context,
                bundleOf(
                        "prevInfo" to PrevInfoUtil.makePrevInfo(
                                Discover.NEWS_AND_TIPS,
                                "",
                                (view.getTag(R.id.tag_card_position) as? Int)?.toInt() ?: -1,
                                1
                                                   )
                        )
                        )
        uLogger.logEvent("SEP1", "EEP10")
    }

    companion object
}
