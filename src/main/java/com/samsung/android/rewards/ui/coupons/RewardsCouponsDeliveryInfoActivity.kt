/*
 * Collects a delivery address for a coupon and hands it back to the calling screen through
 * setResult. On creation it takes a starting address from the intent extra or from saved state,
 * asks the view model to load the stored addresses, and keeps addressList in step with each
 * emission. The load button fills the form from a picked stored address. The done button validates
 * the form, optionally stores the input, and finishes with RESULT_OK. When four or more addresses
 * are stored it first asks which one to delete. Back navigation checks isAddressEdited and may ask
 * before finishing with RESULT_CANCELED.
 */
package com.samsung.android.rewards.ui.coupons

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsCouponsDeliveryAddressLayoutBinding
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsAddressViewUtils
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsCouponsDeliveryInfoActivity: RewardsBaseActivity()
{
    private lateinit var binding: RewardsCouponsDeliveryAddressLayoutBinding
    private lateinit var addressView: RewardsAddressViewUtils
    /**
     * Starting address from the caller or from restored state; when set, the observer shows it
     * instead of a stored one, and isAddressEdited compares the form against it.
     */
    private var loadedAddress: AddressData? = null
    /**
     * Position in addressList of the address last passed to showEditAddressMode, found by
     * equality; it stays -1 when nothing was shown or the address is not in the list.
     */
    private var currentAddressIndex = -1
    /**
     * Local copy of the view model's stored addresses, also the list handed back to
     * storeAddressData after an add or a replace.
     */
    val addressList = ArrayList<AddressData>()

    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE)
    {
        // A custom factory is needed because the view model takes the Application in its
        // constructor; it ignores modelClass and builds RewardsAddressViewModel for any request.
        ViewModelProvider(this@RewardsCouponsDeliveryInfoActivity, object : ViewModelProvider.Factory
        {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T
            {
                return RewardsAddressViewModel(this@RewardsCouponsDeliveryInfoActivity.application) as T
            }
        }).get(RewardsAddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_coupons_delivery_address_layout)
        addressView = RewardsAddressViewUtils(binding.deliveryInfoAddress)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent?.getStringExtra("coupon_title")
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)
        // On recreation the bundle holds the form input written by onSaveInstanceState, not the
        // original extra, so edits in progress survive and become the new baseline for
        // isAddressEdited.
        loadedAddress = if (savedInstanceState == null)
        {
            intent?.getParcelableExtra("coupon_address")
        }
        else
        {
            savedInstanceState.getParcelable("coupon_address")
        }
        viewModel.loadDeliveryInfo()
        // Runs on every emission; with no starting address and exactly one stored address that
        // address fills the form, while two or more leave the form untouched until the user loads
        // one.
        viewModel.data.observe(this@RewardsCouponsDeliveryInfoActivity, Observer<ArrayList<AddressData>> {
            addressList.clear()
            addressList.addAll(it)
            binding.deliveryInfoLoadButton.isEnabled = it.size > 0
            // A starting address picks the description text through its own isEditable flag;
            // stored addresses always get the non-editable text.
            loadedAddress?.apply { showEditAddressMode(this, this.isEditable) } ?: run {
                if (addressList.size == 1) showEditAddressMode(it[0])
            }
        })
        // Logs 1 when the save option is turned on and 2 when it is turned off.
        binding.deliverySaveToSetting.setOnCheckedChangeListener { _, isChecked ->
            sendAnalyticsEventLog(
                "RW014",
                "RW0057",
                (if (isChecked) 1 else 2).toLong(),
                0
            )
        }
        binding.setLoadClickListener {
            LogUtil.d(TAG, "Load button click")
            val addressListDialog = RewardsCouponsDeliveryAddressListDialog(this@RewardsCouponsDeliveryInfoActivity,false)
            addressListDialog.setSelectAddressClick { idx, item ->
                sendAnalyticsEventLog("RW014", "RW0059",  idx.plus(1).toLong(), 0)
                item?.let { showEditAddressMode(it) }
            }
            addressListDialog.show()
            sendAnalyticsEventLog("RW014", "RW0046")
        }
        binding.setDoneClickListener(object : View.OnClickListener
        {

            override fun onClick(v: View)
            {
                // Invalid input is handled as leaving the screen, so the user may see the discard
                // dialog or get RESULT_CANCELED.
                if (!addressView.checkValidation())
                {
                    LogUtil.d("CouponDeliveryInfoActivity", "checkValidation is fail")
                    onBackPressed()
                    return
                }
                val checkMode = binding.deliverySaveToSetting.isChecked
                sendAnalyticsEventLog("RW014", "RW0058")
                if (checkMode)
                {
                    // Saved address list is full: let the user pick one to delete
                    if (addressList.size >= 4)
                    {
                        // Passing true opens the list for deletion; the save then continues in
                        // showDeleteAddressDialog, and the return below keeps the activity open
                        // meanwhile.
                        val addressListDialog = RewardsCouponsDeliveryAddressListDialog(this@RewardsCouponsDeliveryInfoActivity,true)
                        addressListDialog.setSelectAddressClick { idx, item ->
                            sendAnalyticsEventLog("RW014", "RW0060",  idx.plus(1).toLong(), 0)
                            item?.let { showDeleteAddressDialog(it) }
                        }
                        addressListDialog.show()
                        return
                    }
                    saveCurrentAddress()
                }
                else
                {
                    // Without saving, the input is still returned with RESULT_OK.
                    finishDeliveryAddress()
                }
            }
        })
    }

    fun showDeleteAddressDialog(address: AddressData){
        // No dialog is built once the activity is finishing.
        if (!this@RewardsCouponsDeliveryInfoActivity.isFinishing)
        {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.srs_delete_address)
                .setMessage(R.string.srs_delete_address_msg)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    sendAnalyticsEventLog(
                        "RW014",
                        "RW0063"
                    )
                    dialog.dismiss()
                    // Replaces the chosen stored entry with the current input, stores the list and
                    // finishes; the toast then uses the builder's context, which is this activity.
                    deleteSelectSaveCurrentAddress(address)
                    finishDeliveryAddress()
                    Toast.makeText(
                        builder.context,
                        R.string.srs_delete_address_toast,
                        Toast.LENGTH_LONG
                    ).show()
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    sendAnalyticsEventLog(
                        "RW014",
                        "RW0062"
                    )
                    dialog.dismiss()
                }.create().show()
        }

    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so a recreated screen restores this input.
        outState.putParcelable("coupon_address", addressView.getInputData())
    }

    override fun onBackPressed()
    {
        if (isAddressEdited()) showDiscardChangesDialog() else finishDeliveryAddress(false)
    }

    /**
     * The form input is returned under "address" in both cases; only the result code depends on
     * isFinishGift.
     */
    private fun finishDeliveryAddress(isFinishGift: Boolean = true)
    {
        val returnIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("address", addressView.getInputData())
        returnIntent.putExtras(bundle)
        if (isFinishGift) setResult(RESULT_OK, returnIntent)
        else setResult(RESULT_CANCELED, returnIntent)
        finish()
    }


    private fun showEditAddressMode(address: AddressData, isMyCouponEditable: Boolean = false)
    {
        currentAddressIndex = addressList.indexOf(address)
        val desc = if (isMyCouponEditable)
            R.string.srs_coupons_delivery_editable_description
        else
            R.string.srs_coupons_delivery_description
        binding.deliveryInformationDescription.setText(desc)
        // The form is switched to edit mode for every address shown, whatever its isEditable flag.
        binding.deliveryInfoAddress.setEditMode(true)
        binding.deliveryInfoAddress.setAddressData(address)
    }

    private fun showDiscardChangesDialog()
    {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.srs_coupons_delivery_discard_dialog_title)
                .setMessage(R.string.srs_coupons_delivery_discard_dialog_message)
                .setNegativeButton(R.string.srs_cancel) { dialog, _ ->
                    sendAnalyticsEventLog("RW013", "RW0152")
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    sendAnalyticsEventLog("RW013", "RW0153")
                    dialog.dismiss()
                    finishDeliveryAddress(false)
                }.create().show()
    }

    /**
     * The list size stays the same, for example four stored, one removed and the input appended
     * leaves four; removal matches by equality.
     */
    fun  deleteSelectSaveCurrentAddress(deleteAddress: AddressData){
        addressList.remove(deleteAddress)
        addressList.add(addressView.getInputData())
        viewModel.storeAddressData(this, addressList)
        supportFragmentManager.popBackStack()
        finishDeliveryAddress()
    }
    fun saveCurrentAddress()
    {
        // The input is appended after the existing entries before the whole list is stored.
        addressList.add(addressView.getInputData())
        viewModel.storeAddressData(applicationContext, addressList)
        supportFragmentManager.popBackStack()
        finishDeliveryAddress()
    }

    private fun isAddressEdited(): Boolean
    {
        val addressModified = addressView.getInputData()
        // The return inside apply leaves isAddressEdited, so with a starting address the answer is
        // simply whether the form differs from it.
        loadedAddress?.apply { return addressModified != this }
                ?: run {
                    // The form counts as edited when a stored address was shown and the input no
                    // longer equals any stored entry. For example, picking the second stored
                    // address and changing its street returns true here.
                    if (currentAddressIndex >= 0)
                    {
                        if (addressList.indexOf(addressModified) == -1)
                        {
                            LogUtil.d(TAG, "isAddressEdited() loaded address is edited")
                            return true
                        }
                    }
                }
        // Otherwise any non-empty form counts as edited, including an unchanged stored address
        // that was picked from the list.
        return !addressView.isDataEmpty()
    }

    companion object
    {
        // Tag for the log lines in this class.
        val TAG = RewardsCouponsDeliveryInfoActivity::class.java.simpleName
    }
}
