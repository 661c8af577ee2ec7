/*
 * Binds a section title row, favorites or category, using the same layout binding as the preset
 * rows but with no click handling.
 */
package com.samsung.android.voc.community.ui.board

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.community.ui.board.repository.CategoryTitle
import com.samsung.android.voc.databinding.CommunityCategoryListTitleBinding

class TitleItemViewHolder(
    private val binding: CommunityCategoryListTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(titleType: CategoryTitle) {
        binding.text.setText(when (titleType) {
            CategoryTitle.FAVORITE -> R.string.community_category_title_favorites
            CategoryTitle.CATEGORY -> R.string.community_category_title_category
        })

        // accessibilityHeading exists only from API 28 (P), so older devices show the text without
        // heading semantics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            itemView.accessibilityHeading = true
        }
    }
}
