/*
 * Lays out redeem entries as cards inside a given LinearLayout: setList copies entries into the
 * adapter's own list, and fill hands that list and the layout to the inherited grid fill, with the
 * overridden margins and row count shaping the grid. Each bound card loads its image with Glide
 * and shows its title and description. On click it opens the entry's link and logs an analytics
 * event for the first two positions.
 */
package com.samsung.android.rewards.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.HomeInformation
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.databinding.RewardsHomeRedeemItemLayoutBinding
import com.samsung.android.rewards.ui.utils.LinkHandleUtil

class RewardsHomeRedeemAdapter(parent: LinearLayout) :
    RewardsHomeGridAdapter<RewardsHomeRedeemAdapter.RedeemViewHolder>() {

    private val dataList = ArrayList<HomeInformation>()
    private val parentLayout: LinearLayout = parent

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RedeemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RewardsHomeRedeemItemLayoutBinding.inflate(inflater)
        return RedeemViewHolder(binding)
    }

    override fun getHorizontalItemMargin(): Int {
        return parentLayout.resources.getDimensionPixelOffset(R.dimen.srs_redeem_item_horizontal_margin)
    }

    override fun getVerticalItemMargin(): Int {
        return parentLayout.resources.getDimensionPixelOffset(R.dimen.srs_redeem_item_vertical_margin)
    }

    /**
     * Two rows in landscape and one otherwise, read from the parent layout's context on each call.
     */
    override fun getRow(): Int {
        return if (RewardsUiUtils.isLandscape(parentLayout.context)) 2 else 1
    }

    override fun getSideMargin(): Int {
        return 0
    }

    override fun onBindViewHolder(
        viewHolder: RedeemViewHolder,
        position: Int
    ) {
        // position indexes dataList directly, so it must be below the size of the list last passed
        // to setList.
        val information = dataList[position]

        val context = viewHolder.itemView.context
        Glide.with(context).load(information.imageUrl)
            .into(viewHolder.binding.srsEarnItemImage)
        viewHolder.binding.srsEarnItemTitle.text = information.title
        viewHolder.binding.srsEarnItemDescription.text = information.description
        // The listener keeps position as it was at bind time; for example the card bound at
        // position 1 logs RW0210 under RW039, while position 2 or higher logs nothing.
        viewHolder.itemView.setOnClickListener {
            LinkHandleUtil.processLink(
                viewHolder.itemView.context,
                information.link,
                R.string.srs_redeem,
                information.packageName,
                information.isSaSso,
                information.statsTitle,
                "Redeem"
            )
            // Only the first two items are logged
            val logCode = when (position) {
                0 -> "RW0209"
                1 -> "RW0210"
                else -> null
            }
            if (logCode != null) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", logCode, -1, 0)
            }
        }
    }

    /**
     * Clearing first makes each call replace rather than append, and copying into dataList keeps
     * later changes to the caller's list from reaching the adapter.
     */
    fun setList(newDataList: List<HomeInformation>) {
        dataList.clear()
        dataList.addAll(newDataList)
    }

    /**
     * Call after setList, since it draws whatever dataList holds at that moment.
     */
    fun fill() {
        fill(parentLayout, dataList)
    }

    class RedeemViewHolder(binding: RewardsHomeRedeemItemLayoutBinding) : RewardsHomeGridViewHolder(binding.root) {
        val binding = binding

        override fun getMainCardView(): CardView {
            return binding.mainCardView
        }
    }
}
