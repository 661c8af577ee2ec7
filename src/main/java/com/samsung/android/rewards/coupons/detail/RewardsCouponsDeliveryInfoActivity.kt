/*
 * Collects a delivery address for a coupon and returns it to the calling activity as the result.
 * onCreate takes the starting address from the intent or saved state and asks
 * RewardsAddressViewModel to refresh. An observer then copies the saved list into addressList and
 * fills the form. The Load button fills the form from a list dialog. Save validates the form, then
 * either returns the address directly or also writes it into the saved list, asking the user to
 * delete one entry first when four or more exist. Back press uses isAddressEdited to decide
 * whether to confirm discarding.
 */
package com.samsung.android.rewards.coupons.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.samsung.android.rewards.R.layout as Layouts
import com.samsung.android.rewards.R.string as Strings
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import com.samsung.android.voc.common.util.ToastUtil
import unnamed.AddressInputView
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDeliveryAddressListDialog as AddressListDialog
import unnamed.AnalyticsLogger
import unnamed.DeliveryAddressLayoutBinding
import unnamed.Logger

class RewardsCouponsDeliveryInfoActivity : Hilt_RewardsCouponsDeliveryInfoActivity() {
    companion object {
        private val TAG: String = RewardsCouponsDeliveryInfoActivity::class.java.simpleName
    }

    private lateinit var binding: DeliveryAddressLayoutBinding
    private lateinit var addressView: AddressInputView

    /**
     * Address supplied by the caller, or the form contents captured before loading or state
     * saving; when non-null, isAddressEdited compares the form against it alone.
     */
    private var selectedAddress: DeliveryAddress? = null
    /**
     * Position in addressList of the last address passed to showAddress, or -1 when it matched no
     * entry.
     */
    private var selectedIndex: Int = -1
    /**
     * Local copy of the view model's list; saves mutate it and pass the whole list to
     * saveAddresses.
     */
    private val addressList = ArrayList<DeliveryAddress>()
    private val viewModel: RewardsAddressViewModel by viewModels()

    /**
     * With selectedAddress set, edited means the form differs from it by equals. Otherwise, if a
     * listed address was shown and the form now matches no entry, that counts as edited. Failing
     * both, any non-empty form counts as edited.
     */
    val isAddressEdited: Boolean
        get() {
            val current = addressView.toDeliveryAddress()
            if (selectedAddress != null) {
                return (current != selectedAddress)
            }
            if (selectedIndex >= 0 && addressList.indexOf(current) == -1) {
                Logger.debug(TAG, "isAddressEdited() loaded address is edited")
                return true
            }
            return !addressView.isEmpty()
        }

    override fun onBackPressed() {
        // Unchanged form cancels at once; otherwise the user must confirm discarding.
        if (isAddressEdited) {
            showDiscardDialog()
        } else {
            finishWithResult(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layouts.delivery_address_layout)
        // AddressInputView wraps the bound address widget and converts its contents to and from
        // DeliveryAddress.
        addressView = AddressInputView(binding.deliveryInfoAddress)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("coupon_title")
        // home-as-up and title
        supportActionBar?.displayOptions = 12

        // After recreation this reads the form contents stored in onSaveInstanceState, so typed
        // edits survive instead of the original intent extra.
        selectedAddress =
            if (savedInstanceState == null)
                intent.getParcelableExtra("coupon_address")
            else
                savedInstanceState.getParcelable("coupon_address")

        viewModel.refresh()

        val data = viewModel.data
        // Runs on each list emission. The load button is enabled only when at least one address is
        // saved. selectedAddress wins and keeps its own isEditable flag; otherwise exactly one
        // saved address is shown read-only, and with zero or two or more the form is left alone.
        data.observe(this) {
            addressList.clear()
            addressList.addAll(it)
            binding.loadButton.isEnabled = (it.size > 0)

            if (selectedAddress != null) {
                showAddress(selectedAddress!!, selectedAddress!!.isEditable)
            } else if (addressList.size == 1) {
                showAddress(it[0])
            }
        }

        binding.defaultAddressCheckBox.setOnCheckedChangeListener { view, checked ->
            onDefaultCheckedChanged(view, checked)
        }
        binding.setOnLoadClick { view ->
            onLoadButtonClick(view)
        }
        binding.setOnSaveClick { view ->
            onSaveButtonClick(view)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedAddress = addressView.toDeliveryAddress()
        outState.putParcelable("coupon_address", selectedAddress)
    }

    private fun onDefaultCheckedChanged(view: CompoundButton, checked: Boolean) {
        // Sends 1 when checked and 2 when unchecked.
        AnalyticsLogger.sendEvent("RW014", "RW0057", if (checked) 1L else 2L, 0)
    }

    private fun onLoadButtonClick(view: View) {
        Logger.debug(TAG, "Load button click")
        // Records the pre-load form so later edit checks compare against it.
        selectedAddress = addressView.toDeliveryAddress()
        val dialog = AddressListDialog(this, false)
        dialog.setSelectAddressClick { index, address ->
            AnalyticsLogger.sendEvent("RW014", "RW0059", index + 1L, 0)
            showAddress(AddressInputView.toDeliveryAddress(address))
        }
        dialog.show()

        AnalyticsLogger.sendEvent("RW014", "RW0046")
    }

    private fun onSaveButtonClick(view: View) {
        // An invalid form shows a toast and keeps the activity open.
        if (!addressView.checkValidation()) {
            Logger.debug("CouponDeliveryInfoActivity", "checkValidation is fail")
            ToastUtil.showToast(this, Strings.delivery_info_invalid)
            return
        }

        val isDefaultChecked = binding.defaultAddressCheckBox.isChecked
        AnalyticsLogger.sendEvent("RW014", "RW0058")

        // Only a checked box stores the address in the saved list; unchecked just returns it to
        // the caller.
        if (isDefaultChecked) {
            // the saved list is full: the user picks an address to replace
            if (addressList.size >= 4) {
                // Passing true opens the list dialog for choosing an entry to delete. Picking one
                // leads to a delete confirmation, and the early return keeps the activity open
                // until then.
                val dialog = AddressListDialog(this, true)

                dialog.setSelectAddressClick { index, address ->
                    AnalyticsLogger.sendEvent("RW014", "RW0060", index + 1L, 0)
                    showDeleteDialog(AddressInputView.toDeliveryAddress(address))
                }
                dialog.show()
                return
            }
            // With fewer than four saved, for example three, the form's address is appended,
            // making four.
            addAddress()
        } else {
            finishWithResult()
        }
    }

    fun showDiscardDialog() {
        alertDialog("RewardsCouponDeliveryDiscard") {
            actionBuilder = { builder ->
                builder.setTitle(Strings.srs_coupons_delivery_discard_dialog_title)
                builder.setMessage(Strings.srs_coupons_delivery_discard_dialog_message)
                builder.setPositiveButton(Strings.ok) { dialog, _ ->
                    AnalyticsLogger.sendEvent("RW013", "RW0153")
                    dialog.dismiss()
                    finishWithResult(false)
                }
                builder.setNegativeButton(Strings.srs_cancel) { dialog, _ ->
                    AnalyticsLogger.sendEvent("RW013", "RW0152")
                    dialog.dismiss()
                }
            }
        }
    }

    fun addAddress() {
        // The whole list, including the new entry, is written through the view model.
        addressList.add(addressView.toDeliveryAddress())
        viewModel.saveAddresses(applicationContext, addressList)
        supportFragmentManager.popBackStack()
        finishWithResult()
    }

    fun removeAddress(address: DeliveryAddress) {
        // Removes the first entry equal to the chosen address, then appends the form's address. A
        // match keeps the list size unchanged.
        addressList.remove(address)
        addressList.add(addressView.toDeliveryAddress())
        viewModel.saveAddresses(this, addressList)
        supportFragmentManager.popBackStack()
        finishWithResult()
    }

    fun finishWithResult(success: Boolean = true) {
        val intent = Intent()
        val bundle = Bundle()
        // The form's address is attached even when cancelling; only the result code tells the
        // caller whether to use it.
        bundle.putParcelable("address", addressView.toDeliveryAddress())
        intent.putExtras(bundle)
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        finish()
    }

    fun showAddress(address: DeliveryAddress, editable: Boolean = false) {
        // indexOf gives -1 for an address not in the list, which isAddressEdited relies on.
        selectedIndex = addressList.indexOf(address)
        binding.addressTitle.setText(if (editable) Strings.srs_coupons_delivery_editable_description else Strings.srs_coupons_delivery_description)
        // Edit mode is switched on before the data is filled in.
        binding.deliveryInfoAddress.setEditMode(true)
        binding.deliveryInfoAddress.setAddressData(AddressInputView.toAddressData(address))
    }

    fun showDeleteDialog(address: DeliveryAddress) {
        // Skips the dialog when the activity is already finishing.
        if (this.isFinishing) return

        alertDialog("RewardsCouponDeliveryDelete") {
            actionBuilder = { builder ->
                builder.setTitle(Strings.srs_delete_address)
                builder.setMessage(Strings.srs_delete_address_msg)
                builder.setPositiveButton(Strings.ok) { dialog, _ ->
                    AnalyticsLogger.sendEvent("RW014", "RW0063")
                    dialog.dismiss()
                    // removeAddress saves the updated list and finishes with RESULT_OK.
                    removeAddress(address)
                    ToastUtil.showToast(this@RewardsCouponsDeliveryInfoActivity, Strings.srs_delete_address_toast)
                    finishWithResult()
                }
                builder.setNegativeButton(Strings.cancel) { dialog, _ ->
                    AnalyticsLogger.sendEvent("RW014", "RW0062")
                    dialog.dismiss()
                }
            }
        }
    }
}
