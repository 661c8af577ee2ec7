/*
 * Shows a bottom-anchored dialog that lists the user's delivery addresses and reports the one
 * tapped. Building the dialog starts a load in the activity-scoped RewardsAddressViewModel and
 * observes its data. Each emission rebuilds the list adapter. A tap logs a usability event,
 * invokes the listener and dismisses the dialog. isDeleteMode picks the title and is also passed
 * into the layout binding.
 */
package com.samsung.android.rewards.ui.coupons

import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsCouponsSelectDeliveryDialogLayoutBinding
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsDeliveryInfoAdapter
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger

class RewardsCouponsDeliveryAddressListDialog(private val activity: AppCompatActivity, private val isDeleteMode: Boolean) {

    /**
     * Holds the latest list from the view model and stays null until the first emission.
     */
    private var deliveryAddress: ArrayList<AddressData>? = null
    /**
     * Inflated without a parent, because the dialog attaches it through setView.
     */
    private val binding: RewardsCouponsSelectDeliveryDialogLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.rewards_coupons_select_delivery_dialog_layout,
            null,
            false
        )

    /**
     * Scoped to the activity's ViewModelStore, so an existing RewardsAddressViewModel is reused.
     * The factory runs only when none is stored yet.
     */
    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RewardsAddressViewModel(activity.application) as T
            }
        }).get(RewardsAddressViewModel::class.java)
    }

    private val alertDialog: AlertDialog
    /**
     * Stays null until setSelectAddressClick is called. While it is null, a tap only logs and the
     * dialog stays open.
     */
    private var selectAddressClick: ((pos: Int, addressData: AddressData?) -> Unit)? = null

    init {
        viewModel.loadDeliveryInfo()
        // The observer is bound to the activity's lifecycle and fires whenever the view model
        // publishes data, including a value that is already present.
        viewModel.data.observe(activity, Observer {
            deliveryAddress = it
            updateAddressList()
        })

        binding.apply {
            // The same 4 serves as both the plural quantity and the format argument.
            addressDialogDescription.text =
                activity.resources.getQuantityString(R.plurals.srs_select_delivery_limit_count, 4, 4)
            // The left side is the binding variable, and it is assigned from the constructor
            // parameter of the same name.
            this.isDeleteMode = isDeleteMode
        }

        val builder = AlertDialog.Builder(activity).apply {
            setTitle(if (isDeleteMode) R.string.srs_select_delivery_cant_add_delivery_information else R.string.srs_select_delivery_infor)
            setNegativeButton(R.string.srs_cancel, null)
            setView(binding.root)
        }

        // Created once, so repeated show() calls reuse this instance.
        alertDialog = builder.create()
        alertDialog.window?.setGravity(Gravity.BOTTOM)
    }

    fun setSelectAddressClick(clickListener: (pos: Int, addressData: AddressData?) -> Unit) {
        selectAddressClick = clickListener
    }

    fun show() {
        alertDialog.show()
    }

    /**
     * Called on every data emission, and each call makes a new adapter and adds a divider
     * decoration.
     */
    private fun updateAddressList() {
        val adapter = RewardsDeliveryInfoAdapter()

        val typedArray = activity.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = ContextCompat.getDrawable(activity, R.drawable.rewards_settings_divider)
        val margin = activity.resources.getDimensionPixelSize(R.dimen.rewards_list_divider_margin_horizontal)
        // Insets each divider horizontally by margin pixels; for example, margin 24 leaves 24 px
        // blank at both ends.
        val effectiveDivider = InsetDrawable(divider, margin, 0, margin, 0)
        typedArray.recycle()

        val divide = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divide.setDrawable(effectiveDivider)
        binding.deliveryInfoList.addItemDecoration(divide)
        binding.deliveryInfoList.adapter = adapter

        deliveryAddress.let { dataList ->
            adapter.submitList(dataList)
            // The handler forwards the position and address together, so a listener receives both
            // before the dialog closes.
            adapter.doSelectAddress { pos, addressData ->
                UsabilityLogger.eventLog("SFQ6", "EFQ064")
                selectAddressClick?.let {
                    it.invoke(pos, addressData)
                    alertDialog.dismiss()
                }
            }
        }
    }
}
