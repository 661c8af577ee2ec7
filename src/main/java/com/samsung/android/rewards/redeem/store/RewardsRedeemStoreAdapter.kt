/*
 * Shows store products as rows for the one content category given by the request id at
 * construction. Because the id is fixed per adapter, every row it creates uses the same holder:
 * theme ids get the theme holder, and every other id gets the store item holder. Binding attaches
 * a click listener that reports the tapped product together with that id, then hands the product
 * to whichever holder type the row has.
 */
package com.samsung.android.rewards.redeem.store

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemStoreItemBinding
import com.samsung.android.rewards.databinding.RewardsRedeemThemeItemBinding
import com.samsung.android.rewards.redeem.RewardsRedeemItemAdapter
import com.samsung.android.rewards.redeem.theme.RewardsRedeemThemeItemViewHolder

class RewardsRedeemStoreAdapter(
    val requestId: RequestId,
    val onClickStoreItemListener: (GetContentCategoryProductList.AppInfo, RequestId) -> Unit
) : RewardsRedeemItemAdapter<GetContentCategoryProductList.AppInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (requestId) {
            RequestId.Theme -> {
                RewardsRedeemThemeItemViewHolder(
                    RewardsRedeemThemeItemBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
            else -> {
                RewardsRedeemStoreItemViewHolder(
                    RewardsRedeemStoreItemBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ).apply {
                        // Passes the id into the item layout so its bound expressions can vary by
                        // category.
                        this.requestId = this@RewardsRedeemStoreAdapter.requestId
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the row without a listener or data.
        getItem(position)?.let { storeItem ->
            viewHolder.itemView.setOnClickListener {
                onClickStoreItemListener(
                    storeItem,
                    requestId
                )
            }
            // Both holder types take the same product type but are separate classes, so each is
            // matched on its own.
            when (viewHolder) {
                is RewardsRedeemStoreItemViewHolder -> {
                    viewHolder.onBindViewHolder(storeItem)
                }
                is RewardsRedeemThemeItemViewHolder -> {
                    viewHolder.onBindViewHolder(storeItem)
                }
            }
        }
    }
}
