/*
 * Fills one redeem item card from its data and sizes it for wide screens. Binding sets the
 * data-bound fields and the description's minimum line count. On wide or landscape screens it also
 * fixes the card width, computed from the display width, a ratio dimension and the margins, and
 * Glide then loads the item image.
 */
package com.samsung.android.rewards.redeem.redeem

import android.util.TypedValue
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemItemLayoutBinding
import com.samsung.android.rewards.utils.RewardsUiUtils
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.rewards.common.utils.RewardsUiUtils.isLandscape

class RewardsRedeemRedeemItemViewHolder constructor(
    private val binding: RewardsRedeemRedeemItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(redeem: RewardsInformationResp.RedeemInformation) {
        binding.redeemItem = redeem
        // Landscape reserves at least two description lines; otherwise one.
        binding.srsEarnItemDescription.minLines = if (isLandscape(binding.root.context)) 2 else 1

        binding.root.context?.let {
            if (Utility.isWidthBiggerThan520dp(it) || isLandscape(it)) {
                binding.root.layoutParams.width = getTotalBannerSizeInTablet()
           }
        }

        Glide.with(binding.root.context)
            .load(redeem.imageUrl)
            .into(binding.srsEarnItemImage)
    }

    private fun getTotalBannerSizeInTablet(): Int {
        val horizontalPercent = getRatio()
        val responsiveSizePx = (RewardsUiUtils.getDisplayWidth(binding.root.context) * horizontalPercent).toInt()
        var margin: Int = binding.root.context.resources.getDimensionPixelSize(R.dimen.rewards_redeem_item_service_margin_between)
        if (isLandscape(binding.root.context)) {
            margin += (
                binding.root.context.resources.getDimensionPixelOffset(
                        R.dimen.rewards_redeem_item_service_margin_start
                    ) * 2
                )
        }
        // Falls back to full width when the scaled width is zero or too small to take the margins
        // from.
        if (responsiveSizePx == 0 || responsiveSizePx < margin) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Splits what is left between two cards; e.g. 2000 px at ratio 0.8 gives 1600, minus a 24
        // px gap and 2 × 32 px landscape side margins is 1512, so each card gets 756 px.
        return (responsiveSizePx - margin) / 2
    }

    private fun getRatio(): Float {
        val outValue = TypedValue()
        // The ratio is read through TypedValue as a plain float rather than converted to pixels.
        binding.root.context.resources.getValue(R.dimen.rewards_redeem_width_ratio, outValue, true)
        return outValue.float
    }
}
