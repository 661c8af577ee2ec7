/*
 * Binds one news and tips search result row: a highlighted title, a thumbnail, a tip or news
 * label, and a tap that logs a usability event and opens the article. Rows missing an id, title or
 * type are cleared instead, because a reused holder would otherwise keep the previous row's
 * content.
 */
package com.samsung.android.voc.search.newsandtips

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.databinding.SearchResultNewsandtipsBinding
import com.samsung.android.voc.newsandtips.util.Articles
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem
import com.samsung.android.voc.ui.HtmlCompat

class SearchNewsAndTipsVH(private val binding: SearchResultNewsandtipsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(content: SearchNewsAndTipsItem, highlightKeyword: String?) {
        val contentId = content.id
        // Rows without an id, title or type are logged and returned early. Their text, image and click
        // listener are cleared.
        if (contentId == null || content.title.isNullOrEmpty() || content.type == null) {
            MLog.error("title: ${content.title}, type: ${content.type}")
            binding.title.text = null
            Glide.with(binding.image.context).clear(binding.image)
            binding.root.setOnClickListener(null)
            return
        }
        // The id is converted once here and captured by the click listener for logging and
        // opening.
        val id = contentId.toLong()
        binding.title.text = HtmlCompat.fromHtml(ColorUtil.highlightKeyword(content.title, highlightKeyword, itemView.context))
        if (content.thumbnail != null) {
            // A failing Glide call is only logged, so the rest of the row still binds.
            try {
                Glide.with(binding.image.context)
                        .load(content.thumbnail)
                        .dontAnimate()
                        .into(binding.image)
            } catch (e: Exception) {
                MLog.error(e.toString())
            }
        } else {
            // Clearing removes an image a reused holder may still show from an earlier row.
            Glide.with(binding.image.context).clear(binding.image)
        }
        // Only a type exactly equal to "TIP" gets the tips label; any other value shows news.
        binding.type.setText(if ("TIP" == content.type) R.string.news_and_tips_menu_menu_tips else R.string.news_and_tips_menu_menu_news)
        binding.root.setOnClickListener {
            MLog.debug("id: $id, url: ${content.url}")
            UsabilityLogger.eventLog("SBS11", "EBS130", Util.getJson("id", id.toString()))
            // The tap is logged even when contentType or viewType is missing, but then nothing
            // opens. The type is non-null here because the early return already handles a null
            // type.
            val contentType = content.contentType ?: return@setOnClickListener
            val viewType = content.viewType ?: return@setOnClickListener
            Articles.show(itemView.context, contentType, viewType, id, content.url, content.type!!, "SBS11", content.title)
        }
    }
}
