/*
 * Binds one earn entry to its row layout and loads the entry image with Glide. On screens wider
 * than 520dp, or in landscape, the row width is replaced by half of the display width scaled by a
 * ratio, after margins are taken off.
 */
package com.samsung.android.rewards.earn

import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsEarnItemBinding
import com.samsung.android.rewards.utils.RewardsUiUtils
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.rewards.common.utils.RewardsUiUtils.isLandscape

class RewardsEarnViewHolder(private val binding: RewardsEarnItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    fun onBindViewHolder(item: RewardsInformationResp.EarnInformation) {
        binding.earnItem = item
        if (Utility.isWidthBiggerThan520dp(binding.root.context) ||
            isLandscape(binding.root.context)) {
            // Receives -1 when no usable size can be computed, and -1 is the value of MATCH_PARENT
            // in ViewGroup.LayoutParams.
            binding.root.layoutParams.width = getTotalBannerSizeInTablet()
        }
        Glide.with(binding.root.context).load(item.imageUrl).into(binding.srsEarnItemImage)
    }

    private fun getTotalBannerSizeInTablet() : Int {
        val ratio: Float = getRatio()
        val displayWidth: Int = RewardsUiUtils.getDisplayWidth(binding.root.context)
        // For example, a 1600 px display with a ratio of 0.5 gives 800, and 40 px of margins then
        // give (800 - 40) / 2 = 380.
        val containerSize: Int = (displayWidth * ratio).toInt()
        var mos: Int = 0
        mos += binding.root.context.resources.
        getDimensionPixelSize(R.dimen.srs_earn_item_horizontal_margin)

        // Landscape adds the side margin once for each side.
        if (isLandscape(binding.root.context)) {
            mos += (binding.root.context.resources.getDimensionPixelOffset(R.dimen.srs_earn_item_horizontal_side_margin)*2)
        }

        return if(containerSize != 0 && containerSize >= mos) {
            (containerSize - mos) / 2
        } else {
            -1
        }
    }

    private fun getRatio() : Float {
        val outValue = TypedValue()
        // The dimen is read as a raw float rather than as a pixel size, and true makes getValue
        // follow resource references.
        binding.root.context.resources.getValue(R.dimen.srs_earn_width_ratio, outValue, true)
        return outValue.getFloat()
    }
}
