/*
 * Shows each FAQ category from the view model as a clickable row. The adapter keeps no list of its
 * own: count, name and id are all re-read from the view model's category list on each call. Each
 * bind tags the row with the category id and stores the name in the holder. A click passes the row
 * view and that stored name to `categoryItemClick`, so the view model gets both the id (through
 * the tag) and the title.
 */
package com.samsung.android.voc.faq.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.category.model.FaqCategory

class FaqCategoryAdapter(private val viewModel: FaqCategoryViewModel) :
    RecyclerView.Adapter<FaqCategoryAdapter.ViewHolder>() {
    inner class ViewHolder(val categoryItemView: View) : RecyclerView.ViewHolder(
        categoryItemView
    ) {
        val mTextView: TextView
        /**
         * Set on every bind and read only when the row is clicked. A recycled holder therefore
         * reports the title of its most recent bind.
         */
        private var title: String? = null

        fun setTitle(title: String?) {
            this.title = title
        }

        init {
            mTextView = categoryItemView.findViewById<View>(R.id.symptomTitle) as TextView
            // The listener is attached once per holder. It reads title at click time rather than
            // capturing a value here.
            categoryItemView.setOnClickListener { viewModel.categoryItemClick(categoryItemView, title) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_faq_symptoms_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position in 0..viewModel.getCategoryList().size - 1) {
            holder.categoryItemView.tag =
                (viewModel!!.getCategoryList()[position] as FaqCategory)!!.id
            holder.setTitle((viewModel.getCategoryList()[position] as FaqCategory)!!.name)
        }
        // TalkBack reads the category name for the row.
        holder.categoryItemView.contentDescription =
            (viewModel!!.getCategoryList()[position] as FaqCategory)!!.name
        // Marks the row as a button for accessibility services.
        AccessibilityUtil.setAccessibilityElementTypeToButton(holder.categoryItemView)
        holder.mTextView.text = (viewModel.getCategoryList()[position] as FaqCategory).name
    }

    override fun getItemCount(): Int {
        // Count and items are both read from viewModel.getCategoryList() on every call. The adapter
        // keeps no copy of its own.
        return viewModel.getCategoryList()!!.size
    }
}
