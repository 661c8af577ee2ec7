/*
 * Binds one earn banner and loads its image with Glide. In landscape, or on screens wider than
 * 520dp, it overrides the row width so that two banners share the width reserved for them. That
 * width is the display width scaled by a ratio from resources, minus horizontal margins, then
 * halved. When the width cannot be computed, the row width is set to -1, which is
 * RecyclerView.LayoutParams.MATCH_PARENT. On narrow portrait screens the width stays as inflated.
 */
package com.samsung.android.rewards.ui.earn

import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsEarnItemBinding
import com.samsung.android.voc.common.util.Utility

class RewardsEarnViewHolder(private val binding: RewardsEarnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(item: RewardsInformationResp.EarnInformation) {
        binding.earnItem = item
        // The two branches set the same width; the net rule is to resize when the screen is
        // landscape or wider than 520dp.
        if (!Utility.isWidthBiggerThan520dp(binding.root.context)
                && RewardsUiUtils.isLandscape(binding.root.context)
        ) {
            binding.root.layoutParams.width = getTotalBannerSizeInTablet()
        } else if (Utility.isWidthBiggerThan520dp(binding.root.context)) {
            binding.root.layoutParams.width = getTotalBannerSizeInTablet()
        }

        Glide.with(binding.root.context).load(item.imageUrl).into(binding.srsEarnItemImage)
    }

    // return total one banner's width in RecyclerView
    private fun getTotalBannerSizeInTablet(): Int {
        val displayWidth = RewardsUiUtils.getDisplayWidth(binding.root.context)
        // With a display 1600px wide and a ratio of 0.5, this is 800. With 40px of margin, each
        // banner gets (800 - 40) / 2 = 380px.
        val totalBannerSize = (displayWidth * getRatio()).toInt()
        // total recyclerview's horizontal margin
        var totalMargin = binding.root.context.resources
                .getDimensionPixelSize(R.dimen.srs_earn_item_horizontal_margin)

        if (RewardsUiUtils.isLandscape(binding.root.context)) {
            // Landscape adds a side margin on both the left and the right, hence the factor of 2.
            totalMargin += binding.root.context.resources
                    .getDimensionPixelOffset(R.dimen.srs_earn_item_horizontal_side_margin) * 2
        }
        // Returns -1 when the scaled width is 0 or smaller than the margins, which would otherwise
        // give a zero or negative width.
        return if (totalBannerSize != 0 && totalBannerSize >= totalMargin) {
            (totalBannerSize - totalMargin) / 2
        } else {
            -1
        }
    }

    /**
     * Reads the dimen resource as a raw float through TypedValue instead of converting it to
     * pixels, because it holds a ratio rather than a size.
     */
    private fun getRatio(): Float {
        val typedValue = TypedValue()
        binding.root.context.resources
                .getValue(R.dimen.srs_earn_width_ratio, typedValue, true)
        return typedValue.float
    }
}
