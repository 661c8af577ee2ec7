/*
 * Holds the progress view of a search list's loading row, looked up once from R.id.progress.
 */
package com.samsung.android.voc.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R

class SearchLoadingVH(
    view: View
) : RecyclerView.ViewHolder(view) {
    val progress: View = view.findViewById<View>(R.id.progress)
}
