/*
 * Binds one notice search result to its row. It shows the title with the query highlighted, and a
 * tap opens the notice detail screen with the notice id.
 */
package com.samsung.android.voc.search.notice

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.databinding.SearchResultNoticeBinding
import com.samsung.android.voc.search.model.SearchNoticeItem
import com.samsung.android.voc.ui.HtmlCompat

class SearchNoticeVH(
    private val binding: SearchResultNoticeBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
            content: SearchNoticeItem,
            highlightKeyword: String?
    ) {
        // A recycled holder would otherwise keep the previous row's title when this item's title
        // is null.
        binding.text.text = ""
        content.title?.apply {
            // The keyword is highlighted before the title is parsed as HTML. A null title leaves
            // the text empty.
            binding.text.text = HtmlCompat.fromHtml(ColorUtil.highlightKeyword(this, highlightKeyword, itemView.context))
        }

        // The listener is replaced on every bind, so a tap always uses the item bound most
        // recently.
        binding.root.setOnClickListener {
            UsabilityLogger.eventLog("SBS11", "EBS123")
            val bundle = Bundle().apply {
                // A null id is sent as 0. The referer tells the detail screen which screen opened
                // it.
                putLong("id", content.id?.toLong() ?: 0L)
                putString("referer", "SBS11")
            }
            ActionUri.INBOX_NOTICE_DETAIL.perform(itemView.context, bundle)
        }
    }
}
