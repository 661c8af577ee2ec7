/*
 * Shows a bottom-anchored AlertDialog that lists delivery addresses from a shared view model and
 * reports which address the user taps. Construction starts the address load, observes the view
 * model's data and builds the dialog. Each emission stores the new list and rebuilds the
 * RecyclerView adapter. A caller registers a callback with setSelectAddressClick and then calls
 * show. A tap logs a usability event, passes the position and address to that callback and, if one
 * is set, dismisses the dialog. isDeleteMode picks the dialog title and is passed on to the layout
 * binding.
 */
package com.samsung.android.rewards.coupons.detail

import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsCouponsSelectDeliveryDialogLayoutBinding
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsDeliveryInfoAdapter
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import android.graphics.drawable.InsetDrawable
import kotlin.LazyThreadSafetyMode

class RewardsCouponsDeliveryAddressListDialog(
    private val activity: AppCompatActivity,
    private val isDeleteMode: Boolean
) {
    /**
     * Inflated without a parent and not attached, so its root can be handed to the builder through
     * setView.
     */
    private val binding = DataBindingUtil.inflate<RewardsCouponsSelectDeliveryDialogLayoutBinding>(
        LayoutInflater.from(activity),
        R.layout.rewards_coupons_select_delivery_dialog_layout,
        null,
        false
    )

    /**
     * Scoped to the activity, so this instance is shared with anything else asking that activity
     * for a RewardsDeliveryAddressViewModel. The factory ignores modelClass and always builds this type.
     */
    private val viewModel: RewardsDeliveryAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            activity,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    RewardsDeliveryAddressViewModel(activity.application) as T
            }
        ).get(RewardsDeliveryAddressViewModel::class.java)
    }

    private val alertDialog: AlertDialog
    /**
     * Null until the first emission from viewModel.data. After that it holds the latest list given
     * to the adapter.
     */
    private var deliveryAddress: ArrayList<AddressData>? = null

    init {
        // The load starts before the observer is attached. A LiveData hands its current value to a
        // newly active observer, so a result that arrives first is still shown.
        viewModel.loadDeliveryInfo()
        // updateAddressList runs on every emission, building a new adapter each time; the
        // divider decoration is added only once.
        viewModel.data.observe(activity) {
            deliveryAddress = it
            updateAddressList()
        }
        // The quantity and the format argument are both 4, so the plural form for 4 is chosen and
        // the number 4 is placed into it.
        binding.addressDialogDescription.text = activity.resources.getQuantityString(
            R.plurals.srs_select_delivery_limit_count, 4,
            4
        )
        binding.isDeleteMode = isDeleteMode
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(if (isDeleteMode) R.string.srs_select_delivery_cant_add_delivery_information else R.string.srs_select_delivery_infor)
        builder.setNegativeButton(R.string.srs_cancel, null)
        builder.setView(binding.root)
        alertDialog = builder.create()
        // The gravity is set on the created dialog's window, before show is called.
        alertDialog.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Stays null until setSelectAddressClick is called. While it is null, taps are still logged
     * but the dialog stays open.
     */
    private var selectAddressClick: ((Int, AddressData) -> Unit)? = null

    fun setSelectAddressClick(clickListener: (Int, AddressData) -> Unit) {
        selectAddressClick = clickListener
    }

    fun show() {
        alertDialog.show()
    }

    private fun updateAddressList() {
        val adapter = RewardsDeliveryInfoAdapter()
        val typedArray = activity.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        var itemDecoration: DividerItemDecoration? = null
        val drawable = ContextCompat.getDrawable(activity, R.drawable.rewards_settings_divider)
        // The same pixel value insets the divider on the left and right, with no top or bottom
        // inset. For example, a 16px dimension gives a divider inset 16px on each side.
        val outsetPixel =
            activity.resources.getDimensionPixelSize(R.dimen.rewards_list_divider_margin_horizontal)
                .also {
                    itemDecoration = DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(
                            InsetDrawable(
                                drawable,
                                it,
                                0,
                                it,
                                0
                            )
                        )
                    }
                }
        typedArray.recycle()
        // The first call adds the divider. Later calls build a divider and drop it, so dividers
        // never stack.
        itemDecoration?.takeIf { binding.deliveryInfoList.itemDecorationCount == 0 }?.run {
            binding.deliveryInfoList.addItemDecoration(this)
        }
        binding.deliveryInfoList.adapter = adapter
        deliveryAddress.let {
            kotlin.run {
                adapter.submitList(it)
                adapter.doSelectAddress { position, item ->
                    UsabilityLogger.eventLog(
                        "SFQ6",
                        "EFQ064"
                    )
                    // Because of the safe call, the dismiss step runs only when a callback was
                    // registered.
                    selectAddressClick?.invoke(position, item)?.also {
                        alertDialog.dismiss()
                    }
                }
            }
        }
    }
}
