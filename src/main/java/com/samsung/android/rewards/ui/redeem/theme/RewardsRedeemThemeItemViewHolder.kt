/*
 * Binds one theme AppInfo to a theme item row. The item goes into the data binding, and Glide
 * loads its icon URL into the row's image view.
 */
package com.samsung.android.rewards.ui.redeem.theme

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.databinding.RewardsRedeemThemeItemBinding

class RewardsRedeemThemeItemViewHolder (
    private val binding: RewardsRedeemThemeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(theme: GetContentCategoryProductList.AppInfo) {
        binding.theme = theme
        Glide.with(binding.root.context)
            .load(theme.iconImgURL)
            .into(binding.srsHomeThemeItemImage)
    }
}
