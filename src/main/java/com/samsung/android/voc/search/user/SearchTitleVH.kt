/*
 * Holds the title row. When the total is above zero, it fills the TextView with the formatted
 * count string. A zero or negative total, or a view that is not a TextView, leaves the text
 * unchanged.
 */
package com.samsung.android.voc.search.user

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.getString

internal class SearchTitleVH(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(totalCount: Int) {
        if (totalCount > 0) {
            (itemView as? TextView)?.apply { text = String.format(getString(R.string.users_search_count), totalCount) }
        }
    }
}
