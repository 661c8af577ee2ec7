/*
 * Shows coupons in a RecyclerView, one data-bound row per coupon. changeData swaps the whole list
 * and redraws every row. onBindViewHolder fills in a row's image, price colours, divider and
 * accessibility text, then wires a click that opens the detail screen for that coupon and logs an
 * analytics event. A null list is shown as zero rows.
 */
package com.samsung.android.rewards.coupons

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsListItemBinding
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.rewards.common.utils.RewardsUiUtils.isLandscape

class RewardsCouponsListAdapter :
    RecyclerView.Adapter<RewardsCouponsListAdapter.CouponsViewHolder>() {

    /**
     * Replaced as a whole by changeData and stays null until the first call.
     */
    private var couponsList: List<RewardsInformationResp.CouponInformation>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun changeData(coupons: List<RewardsInformationResp.CouponInformation>?) {
        couponsList = coupons
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CouponsViewHolder {
        val viewItem: RewardsRedeemCouponsListItemBinding = RewardsRedeemCouponsListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        // Set once when the holder is created. Recycled rows keep the strike-through, so
        // onBindViewHolder does not reapply it.
        viewItem.srsRedeemCouponOriginalPrice.paintFlags =
            viewItem.srsRedeemCouponOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return CouponsViewHolder(viewItem)
    }

    override fun onBindViewHolder(viewHolder: CouponsViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val binding = viewHolder.binding
        // Not null here, because getItemCount reports 0 for a null list and so no row is bound
        // then.
        val coupon = couponsList!![position]
        binding.couponItem = coupon

        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory at the cost of
        // alpha.
        Glide.with(context)
            .asBitmap()
            .load(coupon.imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(binding.srsRedeemCouponImageView)

        // Runs on every bind and sets both states, because a recycled holder may still show the
        // previous coupon's sold-out look.
        initPriceView(binding, coupon.isSoldOut)

        val isLandscape = isLandscape(context)
        val isWidthBiggerThan520dp = Utility.isWidthBiggerThan520dp(context)
        // In landscape or wide layouts the divider shows only when at least two more items follow;
        // otherwise one more is enough. With 5 coupons, positions 0 to 2 show it in the first case
        // and positions 0 to 3 in the second.
        binding.srsRedeemCouponDivider.visibility = if (isLandscape
            || isWidthBiggerThan520dp
        ) {
            if (position + 2 < couponsList!!.size)
                View.VISIBLE
            else
                View.GONE
        } else {
            if (position + 1 < couponsList!!.size)
                View.VISIBLE
            else
                View.GONE
        }

        binding.root.contentDescription = getContentDescription(context, coupon)
        binding.root.setOnClickListener {
            val intent = Intent(context, RewardsCouponsDetailActivity::class.java)
            val bundle = Bundle()
            // The coupon is passed to the detail screen as a Parcelable under the key coupon_info.
            bundle.putParcelable("coupon_info", coupon)
            intent.putExtras(bundle)
            context.startActivity(intent)

            val params = hashMapOf("Coupon ID" to coupon.couponMetaId)
            // The third argument is 2 for a sold-out coupon and 1 otherwise, and the params map
            // carries the coupon meta id.
            sendAnalyticsEventLog("RW012", "RW0044",
                if (coupon.isSoldOut) 2L else 1L, params, 0)
        }
    }

    /**
     * A sold-out coupon gets the description colour and a nearly transparent image at alpha 0.1.
     * An available one gets the primary colour and full opacity.
     */
    private fun initPriceView(binding: RewardsRedeemCouponsListItemBinding, isSoldOut: Boolean) {
        @ColorInt val tintColor: Int = if (isSoldOut) ContextCompat.getColor(
            binding.root.context,
            R.color.text_color_description
        )
        else ContextCompat.getColor(binding.root.context, R.color.colorPrimary)

        binding.srsRedeemCouponImageView.alpha = if (isSoldOut) 0.1f else 1.0f
        binding.srsRedeemCouponPriceRate.background.setTint(tintColor)
        binding.srsRedeemCouponCurrentPrice.setTextColor(tintColor)
    }

    /**
     * Builds the text screen readers announce for a row by joining its parts with commas. The
     * sold-out label leads only for a sold-out coupon, and the discount phrase is left out when
     * the rate is 0. For example, an available coupon named Latte from brand Cafe, with rate 0 and
     * price 3000, reads Latte,Cafe,3000.
     */
    private fun getContentDescription(
        context: Context,
        coupon: RewardsInformationResp.CouponInformation
    ) = StringBuilder().apply {
            if (coupon.isSoldOut) {
                append(context.getString(R.string.srs_redeem_sold_out)).append(',')
            }
            append(coupon.name).append(',')
            append(coupon.brandName).append(',')
            if (coupon.discountRate != 0) {
                append(context.getString(R.string.srs_coupons_discount, coupon.discountRate)).append(',')
            }
            append(coupon.price)
        }.toString()

    override fun getItemCount(): Int {
        return couponsList?.size ?: 0
    }

    companion object {
    }

    /**
     * Holds the binding so that onBindViewHolder can reach every view in the row without looking
     * it up.
     */
    class CouponsViewHolder(
            val binding: RewardsRedeemCouponsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
