/*
 * Shows paged FAQ items as plain text rows, and each row opens the FAQ screen when tapped.
 * DiffUtil matches rows by faqId and rebinds them when the items are no longer equal. When a row
 * is clicked, the handler reads the FAQ id back from the view tag and builds a bundle with the id,
 * a referer and, if there is one, the default product's category. It then starts the FAQ action
 * and logs the click.
 */
package com.samsung.android.voc.feedback.gate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getProductDataManager
import com.samsung.android.voc.common.di.extension.eventLog

class FeedbackFaqListAdapter : PagingDataAdapter<FaqItem, FeedbackFaqVH>(
    object : DiffUtil.ItemCallback<FaqItem>() {
        /**
         * A changed title on the same faqId counts as a content change, not a new row.
         */
        override fun areItemsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean {
            return oldItem.faqId == newItem.faqId
        }

        override fun areContentsTheSame(oldItem: FaqItem, newItem: FaqItem): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackFaqVH {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.basic_simple_list_item_1, parent, false
        )
        return FeedbackFaqVH(view)
    }

    override fun onBindViewHolder(vh: FeedbackFaqVH, pos: Int) {
        // This cast assumes the root of the inflated layout is a TextView.
        val v = vh.itemView as TextView
        // getItem returns null for a position that has not loaded yet, and the row is then left
        // unbound.
        val item = getItem(pos) ?: return
        v.text = item.title
        v.isClickable = true
        v.isFocusable = true
        // The click listener reads the id from the tag when the row is clicked.
        v.tag = item.faqId
        v.setOnClickListener { view ->
            val faqId = view.tag as Int
            val bundle = Bundle()
            bundle.putInt("id", faqId)
            bundle.putString("referer", "SFB4")
            // With no default product, the bundle carries only the id and the referer.
            if (getProductDataManager().defaultProduct != null) {
                bundle.putString("productCategory", getProductDataManager().defaultProduct!!.category)
            }
            ActionUri.FAQ.perform((vh.itemView as TextView).context, bundle)
            eventLog("SFB4", "EFB42", faqId.toString())
        }
    }
}
