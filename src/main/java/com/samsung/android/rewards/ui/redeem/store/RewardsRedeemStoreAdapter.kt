/*
 * Supplies rows for a redeem list of AppInfo items and picks one of two item layouts from the
 * request id fixed at construction. onCreateViewHolder inflates a theme item binding for
 * RequestId.Theme and a store item binding for any other id, and gives either one the shared view
 * model. onBindViewHolder then passes the item at the position to whichever holder was made.
 */
package com.samsung.android.rewards.ui.redeem.store

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemStoreItemBinding
import com.samsung.android.rewards.databinding.RewardsRedeemThemeItemBinding
import com.samsung.android.rewards.ui.redeem.RewardsRedeemItemAdapter
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel
import com.samsung.android.rewards.ui.redeem.theme.RewardsRedeemThemeItemViewHolder

class RewardsRedeemStoreAdapter (
    private val viewModel: RewardsRedeemViewModel,
    private val requestId: RequestId,
    onEmptyData: () -> Unit
) : RewardsRedeemItemAdapter<GetContentCategoryProductList.AppInfo, RecyclerView.ViewHolder>(
    onEmptyData
) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The layout choice ignores viewType, so every holder in one adapter has the same layout.
        // Only the store layout receives the requestId on its binding.
        return when (requestId) {
            RequestId.Theme -> {
                val binding = RewardsRedeemThemeItemBinding.inflate(inflater, viewGroup, false)
                binding.vm = viewModel
                RewardsRedeemThemeItemViewHolder(binding)
            }
            else -> {
                val binding = RewardsRedeemStoreItemBinding.inflate(inflater, viewGroup, false)
                binding.vm = viewModel
                binding.requestId = requestId
                RewardsRedeemStoreItemViewHolder(binding)
            }

        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item at this position leaves the holder unbound, so a recycled holder keeps
        // whatever it showed before.
        item?.let {
            if(viewHolder is RewardsRedeemStoreItemViewHolder) {
                viewHolder.onBindViewHolder(it)
            }else if(viewHolder is RewardsRedeemThemeItemViewHolder) {
                viewHolder.onBindViewHolder(it)
            }

        }
    }
}
