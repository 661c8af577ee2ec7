/*
 * Binds one store AppInfo to a store item row. The item goes into the data binding for its text,
 * and Glide loads its icon URL into the row's image view.
 */
package com.samsung.android.rewards.ui.redeem.store

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemStoreItemBinding

class RewardsRedeemStoreItemViewHolder (
    private val binding: RewardsRedeemStoreItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(storeItem: GetContentCategoryProductList.AppInfo) {
        binding.store = storeItem
        Glide.with(binding.root.context)
            .load(storeItem.iconImgURL)
            .into(binding.srsHomeStoreItemImage)
    }
}
