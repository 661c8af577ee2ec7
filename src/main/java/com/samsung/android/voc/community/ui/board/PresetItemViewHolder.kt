/*
 * Binds one preset row of the category list (all, following or editor picks). It sets the row's
 * title text and installs a click handler. The handler stores the preset in the repository, runs
 * the caller's callback, then logs a usability event whose object ID matches the preset.
 */
package com.samsung.android.voc.community.ui.board

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.community.ui.board.repository.CategoryPreset
import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.community.ui.util.ButtonAccessibilityDelegate
import com.samsung.android.voc.databinding.CommunityCategoryListTitleBinding

class PresetItemViewHolder(
    private val binding: CommunityCategoryListTitleBinding,
    private val categoryRepository: CategoryRepository?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind replaces the previous click listener and delegate rather than adding to them. The
     * when covers every CategoryPreset value, so a new preset won't compile until it is mapped
     * here and in the log mapping.
     */
    fun bind(type: CategoryPreset, onItemSelected: () -> Unit) {
        binding.text.setText(when (type) {
            CategoryPreset.ALL -> R.string.community_category_title_all_list
            CategoryPreset.FOLLOWING -> R.string.community_feed_title
            CategoryPreset.EDITOR_PICKS -> R.string.editors_pick
        })

        itemView.setOnClickListener {
            // If the repository is null the choice is not stored, but the callback and the event
            // log still run.
            categoryRepository?.setPresetCategory(type)
            onItemSelected()
            UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_LIST, when(type){
                    CategoryPreset.ALL -> UserEventLog.InteractionObjectID.COMMUNITY_CATEGORY_LIST_ALL
                    CategoryPreset.FOLLOWING -> UserEventLog.InteractionObjectID.COMMUNITY_CATEGORY_LIST_FOLLOWING
                    CategoryPreset.EDITOR_PICKS -> UserEventLog.InteractionObjectID.COMMUNITY_CATEGORY_LIST_EDITOR_PICKS
                }
            )
        }
        // The delegate is reassigned on every bind, just like the listener.
        itemView.accessibilityDelegate = ButtonAccessibilityDelegate()
    }
}
