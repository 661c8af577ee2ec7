/*
 * Binds one FAQ search result row. The title is shown with the search keyword highlighted, and
 * tapping the row logs a usability event and then opens that FAQ by its id.
 */
package com.samsung.android.voc.search.faq

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.databinding.SearchResultFaqBinding
import com.samsung.android.voc.search.model.SearchFaqItem
import com.samsung.android.voc.ui.HtmlCompat

class SearchFaqVH(private val binding: SearchResultFaqBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: SearchFaqItem, highlightKeyword: String?) {
        // Text and click listener are cleared first because holders are reused. A row with no id
        // or no title therefore stays blank and cannot be clicked.
        binding.titleTextView.text = null
        binding.root.setOnClickListener(null)
        val faqId = content.faqId ?: return
        val text = content.title ?: return
        binding.titleTextView.text =
            HtmlCompat.fromHtml(ColorUtil.highlightKeyword(text, highlightKeyword, itemView.context))
        binding.root.setOnClickListener {
            val jobj = JsonObject()
            // The same faqId goes into both the log payload and the bundle that ActionUri.FAQ
            // receives.
            jobj.addProperty("id", faqId)
            UsabilityLogger.eventLog("SBS11", "EBS125", jobj.toString())
            val bundle = Bundle()
            bundle.putInt("id", faqId)
            bundle.putString("referer", "SBS11")
            ActionUri.FAQ.perform(itemView.context, bundle)
        }
    }
}
