package com.samsung.android.rewards.ui.address

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.rewards.common.model.myinfo.AddressData

/** The delivery address lists' diff: an address is the same row, with the same content, when all its fields are equal. */
class DeliveryInfoDiffCallback : DiffUtil.ItemCallback<AddressData>() {
    override fun areItemsTheSame(oldItem: AddressData, newItem: AddressData): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: AddressData, newItem: AddressData): Boolean = oldItem == newItem
}
