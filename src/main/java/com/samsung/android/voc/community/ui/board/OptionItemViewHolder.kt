/*
 * Binds the row with the gallery-post switch. The switch starts from the repository's
 * showGalleryOption, or checked when there is no repository. Each user toggle stores the new value
 * in the repository, shows a snackbar with the matching message and logs a usability event.
 */
package com.samsung.android.voc.community.ui.board

import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.snack
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.databinding.CommunityCategoryListOptionBinding

class OptionItemViewHolder(
    private val binding: CommunityCategoryListOptionBinding,
    private val categoryRepository: CategoryRepository?
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        categoryRepository?.let { it.isGalleryPostFilterOpened = it.isGalleryFilterOpened }
        // With no repository the switch is shown checked, and toggling it then changes nothing
        // stored.
        binding.viewGallerySwitch.isChecked = categoryRepository?.showGalleryOption ?: true
        binding.viewGallerySwitch
            .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                categoryRepository?.updateShowGalleryOption(isChecked)
                binding.viewGallerySwitch.snack(
                    if (isChecked) R.string.show_gallery_post_option_on
                    else R.string.show_gallery_post_option_off
                )
                // The event value is "1" when the switch is turned on and "0" when it is turned
                // off.
                UserEventLog.getInstance().addUserEventLog(
                    UserEventLog.ScreenID.COMMUNITY_LIST,
                    UserEventLog.InteractionObjectID.COMMUNITY_CATEGORY_LIST_SHOW_GALLERY_POST_FILTER,
                    if (isChecked) "1" else "0"
                )
            }
        // A tap anywhere on the row flips the switch, so it runs through the same checked-change
        // listener as a direct toggle.
        binding.viewGalleryOptionLayout.setOnClickListener { binding.viewGallerySwitch.isChecked = binding.viewGallerySwitch.isChecked.not() }
    }

}
