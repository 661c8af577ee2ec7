/*
 * Shows one theme app entry in a list row: the entry goes to the layout binding for its bound
 * fields, and Glide loads the row image from the entry's icon URL.
 */
package com.samsung.android.rewards.redeem.theme

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemThemeItemBinding

class RewardsRedeemThemeItemViewHolder(private val binding: RewardsRedeemThemeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(theme: GetContentCategoryProductList.AppInfo) {
        binding.theme = theme
        Glide.with(binding.root.context)
                .load(theme.iconImgURL)
                .into(binding.srsHomeThemeItemImage)
    }

}
