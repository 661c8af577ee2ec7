/*
 * Lays out redeem entries as a grid inside a LinearLayout through the RewardsRedeemGridAdapter
 * base. setList copies the entries into dataList, and fill() passes parentLayout and dataList to
 * the base class's fill. The overrides here supply view holders, binding, row count and margins.
 * Each item loads its image with Glide and shows its title and description. On click, it opens its
 * link and logs an analytics event if it is at position 0 or 1.
 */
package com.samsung.android.rewards.ui.redeem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.HomeInformation
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemItemLayoutBinding
import com.samsung.android.rewards.ui.utils.LinkHandleUtil

class RewardsRedeemAdapter(parentLayout: LinearLayout) : RewardsRedeemGridAdapter<RewardsRedeemAdapter.RedeemViewHolder>() {
    class RedeemViewHolder(val binding: RewardsRedeemRedeemItemLayoutBinding) : RewardsRedeemGridViewHolder(binding.root) {
        override fun getMainCardView(): CardView {
            return binding.mainCardView
        }
    }

    companion object {
        private const val ROW_LANDSCAPE = 2
        private const val ROW_PORTRAIT = 1
    }

    /**
     * setList replaces these contents with copies of the caller's elements, so later changes to
     * the caller's list do not reach the adapter.
     */
    private val dataList = ArrayList<HomeInformation>()
    private val parentLayout: LinearLayout

    init {
        this.parentLayout = parentLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemViewHolder {
        return RedeemViewHolder(RewardsRedeemRedeemItemLayoutBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
        val data: HomeInformation = dataList.get(position)
        Glide.with(holder.itemView.context)
            .load(data.imageUrl)
            .into(holder.binding.srsEarnItemImage)
        holder.binding.srsEarnItemTitle.text = data.title
        holder.binding.srsEarnItemDescription.text = data.description
        // The listener captures data and position from this bind, so a click uses the item that
        // was bound at that time.
        holder.itemView.setOnClickListener(View.OnClickListener {
            LinkHandleUtil.processLink(holder.itemView.context, data.link, R.string.srs_redeem,
                data.packageName, data.isSaSso, data.statsTitle, "Redeem")
            var eventName: String? = null
            // Only positions 0 and 1 have an event name; a click on any later item opens its link
            // without logging.
            when (position) {
                0 -> eventName = "RW0209"
                1 -> eventName = "RW0210"
            }
            if (eventName != null) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", eventName, -1, 0)
            }
        })
    }

    override fun getRow(): Int {
        // Orientation is checked on each call, so this returns 2 in landscape and 1 in portrait.
        return if (RewardsUiUtils.isLandscape(parentLayout.context)) ROW_LANDSCAPE else ROW_PORTRAIT
    }

    override fun getHorizontalItemMargin(): Int {
        return parentLayout.resources.getDimensionPixelOffset(R.dimen.srs_redeem_item_horizontal_margin)
    }

    override fun getVerticalItemMargin(): Int {
        return parentLayout.resources.getDimensionPixelOffset(R.dimen.srs_redeem_item_vertical_margin)
    }

    fun setList(newDataList: List<HomeInformation>) {
        this.dataList.clear()
        this.dataList.addAll(newDataList)
    }

    override fun getSideMargin(): Int {
        return 0
    }

    fun fill() {
        fill(parentLayout, dataList)
    }
}
