/*
 * Shows coupons in a RecyclerView, one data-bound row per coupon. Each bind loads the coupon
 * image, colours the price by sold-out state and sets the divider for a one- or two-column layout.
 * It also builds a spoken description and wires a click that opens the coupon detail screen and
 * logs an analytics event. changeData replaces the whole list and redraws every row. Until a
 * non-null list is given, the adapter reports zero items, so no row is bound.
 */
package com.samsung.android.rewards.ui.coupons

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsListItemBinding
import com.samsung.android.voc.common.util.Utility

class RewardsCouponsListAdapter : RecyclerView.Adapter<RewardsCouponsListAdapter.CouponsViewHolder>() {

    class CouponsViewHolder(val binding: RewardsRedeemCouponsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Null until changeData is called. getItemCount returns 0 while it is null, so the non-null
     * assertions in onBindViewHolder are only reached once a list is set.
     */
    private var couponsList: List<RewardsInformationResp.CouponInformation>? = null

    fun changeData(coupons: List<RewardsInformationResp.CouponInformation>?) {
        couponsList = coupons
        // Redraws every row without diffing, so any change to the list, even of one item, rebinds
        // all visible rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CouponsViewHolder {
        val binding = RewardsRedeemCouponsListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
        )
        // The strike-through is set once per inflated view rather than per bind, because every row
        // shows its original price struck through.
        binding.srsRedeemCouponOriginalPrice.paintFlags =
                binding.srsRedeemCouponOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        return CouponsViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: CouponsViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        with(viewHolder.binding) {
            val info = couponsList!![position]
            couponItem = info
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops transparency, which halves
            // the memory each coupon image takes.
            Glide.with(context).asBitmap().load(info.imageUrl)
                    .format(DecodeFormat.PREFER_RGB_565).into(srsRedeemCouponImageView)
            initPriceView(viewHolder.binding, info.isSoldOut)
            // Two columns are assumed in landscape or when the screen is wider than 520dp; the
            // divider rule below depends on this.
            val isDualMode = RewardsUiUtils.isLandscape(context) ||
                    Utility.isWidthBiggerThan520dp(context)
            // In two-column mode the last row has no divider. With 5 items the rows are (0,1),
            // (2,3) and (4), so only position 4 hides it (row 2 < last row 2 is false).
            srsRedeemCouponDivider.visibility =
                    if (isDualMode) {
                        if (position / 2 < (couponsList!!.size - 1) / 2) View.VISIBLE else View.GONE
                    } else {
                        // In one column only the final item hides its divider; with 3 items,
                        // position 2 gives 3 < 3, which is false.
                        if (position + 1 < couponsList!!.size) View.VISIBLE else View.GONE
                    }
            root.contentDescription = getContentDescription(context, info)
            root.setOnClickListener {
                val nextIntent = Intent(context, RewardsCouponsDetailActivity::class.java)
                val bundle = Bundle()
                // The detail activity receives the whole coupon as a parcelable under the key
                // "coupon_info".
                bundle.putParcelable("coupon_info", info)
                nextIntent.putExtras(bundle)
                context.startActivity(nextIntent)
                val map = HashMap<String, String>()
                map.put("Coupon ID", info.couponMetaId)
                // The third argument is 2 for a sold-out coupon and 1 otherwise, so the event
                // records which kind was tapped.
                sendAnalyticsEventLog(
                        "RW012", "RW0044", if (info.isSoldOut) 2L else 1L, map, 0
                )
            }
        }
    }

    /**
     * Sold-out rows get the description colour and a 10% opaque image, and other rows get the
     * primary colour and a fully opaque image. Both branches set every value, so a recycled row
     * never keeps the look of its previous coupon.
     */
    private fun initPriceView(binding: RewardsRedeemCouponsListItemBinding, isSoldOut: Boolean) {
        val colorRes = if (isSoldOut) {
            ContextCompat.getColor(binding.root.context, R.color.text_color_description)
        } else {
            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        }

        binding.srsRedeemCouponImageView.alpha = if (isSoldOut) 0.1F else 1F

        binding.srsRedeemCouponPriceRate.background
                .setTint(colorRes)
        binding.srsRedeemCouponCurrentPrice
                .setTextColor(colorRes)
    }

    /**
     * Builds a comma-separated phrase for screen readers. A sold-out coupon with a 20% discount
     * gives "sold-out text,name,brand,discount text,price". The sold-out label and the discount
     * are left out when they do not apply, and a discount rate of 0 counts as no discount.
     */
    private fun getContentDescription(
            context: Context,
            coupon: RewardsInformationResp.CouponInformation
    ): String {
        return StringBuilder().apply {
            if (coupon.isSoldOut) {
                append(context.getString(R.string.srs_redeem_sold_out)).append(',')
            }
            append(coupon.name).append(',')
            append(coupon.brandName).append(',')
            if (coupon.discountRate != 0) {
                append(context.getString(R.string.srs_coupons_discount, coupon.discountRate))
                        .append(',')
            }
            append(coupon.price)
        }.toString()
    }

    override fun getItemCount(): Int {
        return if (couponsList != null) {
            couponsList!!.size
        } else {
            0
        }
    }

    companion object {

    }
}
