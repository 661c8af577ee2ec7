/*
 * Binds one redeem item to its row. The item goes on the binding, and the description gets a
 * minimum of two lines in landscape and one otherwise. On wide or landscape screens the row width
 * is fixed so that two rows plus their margins fit a scaled display width. The image is then
 * loaded with Glide. The scale is a float ratio read from a dimension resource and multiplied by
 * the display width.
 */
package com.samsung.android.rewards.ui.redeem.redeem

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemItemLayoutBinding
import com.samsung.android.voc.common.util.Utility

class RewardsRedeemRedeemItemViewHolder(
    private val binding: RewardsRedeemRedeemItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(redeem: RewardsInformationResp.RedeemInformation) {
        binding.redeemItem = redeem
        binding.srsEarnItemDescription.minLines =
            if (RewardsUiUtils.isLandscape(binding.root.context)) 2 else 1
        if (Utility.isWidthBiggerThan520dp(binding.root.context) || RewardsUiUtils.isLandscape(binding.root.context))
            // On narrow portrait screens the layout width is left as it is.
            binding.root.layoutParams.width = getTotalBannerSizeInTablet()
        Glide.with(binding.root.context)
            .load(redeem.imageUrl)
            .into(binding.srsEarnItemImage)
    }

    // Half of the scaled display width minus margins; -1 (match parent) if it doesn't fit
    private fun getTotalBannerSizeInTablet(): Int {
        val ratio: Float = getRatio()
        val display = RewardsUiUtils.getDisplayWidth(binding.root.context)
        val bannerWidth = (display * ratio).toInt()
        var margin = binding.root.context.resources.getDimensionPixelSize(
            R.dimen.rewards_redeem_item_service_margin_between
        )
        if (RewardsUiUtils.isLandscape(binding.root.context)) {
            margin += binding.root.context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_start).times(
                2
            )
        }
        // Example: display 1000px with ratio 0.9 gives 900; margin 24 plus landscape 2 × 16 makes
        // 56; (900 − 56) / 2 = 422px per row.
        return if (bannerWidth == 0 || bannerWidth < margin) -1
        else (bannerWidth - margin) / 2
    }

    private fun getRatio(): Float {
        val value = TypedValue()
        // value.float reads the raw data as a float, so the resource must hold a plain float
        // rather than a value with a unit; resolveRefs true follows any reference to reach it.
        binding.root.context.resources.getValue(
            R.dimen.rewards_redeem_width_ratio,
            value,
            true
        )
        return value.float
    }
}
