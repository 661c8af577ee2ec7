/*
 * Binds one store product into its row: the data-bound fields come from the product, and Glide
 * loads the product's icon URL into the image view.
 */
package com.samsung.android.rewards.redeem.store

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemStoreItemBinding

class RewardsRedeemStoreItemViewHolder constructor(
    private val binding: RewardsRedeemStoreItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(storeItem: GetContentCategoryProductList.AppInfo) {
        binding.store = storeItem
        Glide.with(binding.root.context)
            .load(storeItem.iconImgURL)
            .into(binding.srsHomeStoreItemImage)
    }
}
