/*
 * Shows AddressData entries in a RecyclerView, one item per address, and reports a tapped item to
 * a single click action. The ListAdapter diffs submitted lists with DeliveryInfoDiffCallback, and
 * each holder stores its item in the binding and builds the display text from it. The click action
 * is read once when a holder is created, so doSelectAddress has to be called before holders are
 * built.
 */
package com.samsung.android.rewards.ui.address

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressItemBinding

class RewardsDeliveryInfoAdapter :
    ListAdapter<AddressData, RecyclerView.ViewHolder>(DeliveryInfoDiffCallback()) {

    /**
     * Only doSelectAddress can set this; it stays null until then.
     */
    var itemClickAction: ((Int, AddressData) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeliveryInfoViewHolder(
            parent.context,
            this,
            RewardsDeliveryInfoAddressItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deliveryInfoData: AddressData = getItem(position)

        // The cast holds because onCreateViewHolder creates nothing but DeliveryInfoViewHolder.
        val viewHolder = holder as DeliveryInfoViewHolder
        viewHolder.bind(deliveryInfoData)
    }

    fun doSelectAddress(action: (position: Int, data: AddressData) -> Unit) {
        itemClickAction = action
    }

    class DeliveryInfoViewHolder(
        private val context: Context,
        adapter: RewardsDeliveryInfoAdapter,
        val binding: RewardsDeliveryInfoAddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The action is captured at construction; a holder created while it is null gets no
            // click listener and keeps none even if an action is set later.
            adapter.itemClickAction?.let { itemClickAction ->
                binding.clickListener = View.OnClickListener {
                    // Passes whatever bind last stored in viewModel, paired with the holder's
                    // current adapter position; before the first bind, a click does nothing.
                    binding.viewModel?.let { data ->
                        itemClickAction(adapterPosition, data)
                    }
                }
            }
        }

        fun bind(item: AddressData) {
            with(binding) {
                viewModel = item
                // Applies the new viewModel to the views immediately instead of waiting for the
                // next frame.
                executePendingBindings()

                // Text starts from the item's toString and adds one line for each non-empty phone
                // and email; for example, a phone of "123" adds a newline, the phone label, " : "
                // and "123".
                val sb = StringBuilder(item.toString())
                if (!TextUtils.isEmpty(item.phoneNumber)) {
                    sb.append('\n').append(context.getString(R.string.srs_phone_num))
                        .append(" : ").append(item.phoneNumber)
                }
                if (!TextUtils.isEmpty(item.emailAddress)) {
                    sb.append('\n').append(context.getString(R.string.srs_email_address))
                        .append(" : ").append(item.emailAddress)
                }
                deliveryInfoAddress.text = sb.toString()
            }
        }
    }
}
