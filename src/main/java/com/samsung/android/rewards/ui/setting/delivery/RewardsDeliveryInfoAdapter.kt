/*
 * Shows saved delivery addresses in a RecyclerView list. Each row shows the address text with
 * optional phone and email lines. The ListAdapter works out row changes with
 * DeliveryInfoDiffCallback. Each ViewHolder binds one AddressData into its layout binding and
 * builds the text shown. The click action given to doSelectAddress is read only when a holder is
 * created, so it must be set before rows are first laid out. Rows created earlier get no click
 * listener.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryInfoAddressListItemBinding

class RewardsDeliveryInfoAdapter : ListAdapter<AddressData, RecyclerView.ViewHolder>(DeliveryInfoDiffCallback()) {

    /**
     * The setter is private, so the action can only be changed through doSelectAddress.
     */
    var itemClickAction: ((Int, AddressData) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeliveryInfoViewHolder(
            parent.context,
            this,
            RewardsSettingsDeliveryInfoAddressListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder creates only DeliveryInfoViewHolder.
        val item = getItem(position)
        (holder as DeliveryInfoViewHolder).bind(
            item
        )
    }

    fun doSelectAddress(action: (Int, AddressData) -> Unit) {
        itemClickAction = action
    }

    class DeliveryInfoViewHolder(
        private val context: Context,
        adapter: RewardsDeliveryInfoAdapter,
        private val binding: RewardsSettingsDeliveryInfoAddressListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The action is captured once, here. Setting a new action later does not reach holders
            // that already exist.
            adapter.itemClickAction?.let { onClick ->
                binding.clickListener = View.OnClickListener {
                    // The position and the bound item are read at click time, so a recycled holder
                    // reports its current row.
                    binding.viewModel?.let { onClick(adapterPosition, it) }
                }
            }
        }

        fun bind(item: AddressData) {
            with(binding) {
                // The bound item is stored in the binding, so the click listener above can read it
                // back.
                binding.viewModel = item
                // Applies the binding at once, before the text below is set.
                executePendingBindings()

                // The text starts with the item's toString, and a line is added only for a phone
                // or email that is not empty. For example, phone "123" and no email gives the
                // address text, a newline, then the phone label, " : " and 123.
                StringBuilder().also { builder ->
                    builder.append(item.toString())
                    if (!TextUtils.isEmpty(item.phoneNumber)) {
                        builder.append('\n')
                        builder.append(context.getString(R.string.srs_phone_num))
                        builder.append(" : ")
                        builder.append(item.phoneNumber)
                    }

                    if (!TextUtils.isEmpty(item.emailAddress)) {
                        builder.append('\n')
                        builder.append(context.getString(R.string.srs_email_address))
                        builder.append(" : ")
                        builder.append(item.emailAddress)
                    }

                    deliveryInfoAddress.text = builder.toString()
                }
            }
        }
    }
}
