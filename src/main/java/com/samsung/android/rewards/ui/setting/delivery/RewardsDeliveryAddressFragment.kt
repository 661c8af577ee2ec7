/*
 * Lets the user add a new delivery address, or edit or delete one stored address, chosen by the
 * index and address data kept in the fragment's arguments or saved state. An index of zero or more
 * with non-null data opens edit mode, and anything else opens add mode. Input changes reported by
 * RewardsAddressViewUtils drive which buttons show, whether they are enabled and what the second
 * button says. Every path that saves loads the whole stored list from the view model, changes it,
 * writes it back, and finishes the activity with RESULT_OK.
 */
package com.samsung.android.rewards.ui.setting.delivery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.frameworkInterface.APIFactory
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryAddressLayoutBinding
import com.samsung.android.rewards.ui.address.RewardsAddressViewModel
import com.samsung.android.rewards.ui.address.RewardsAddressViewUtils
import com.samsung.android.voc.common.extension.application

class RewardsDeliveryAddressFragment : Fragment() {
    private lateinit var binding: RewardsSettingsDeliveryAddressLayoutBinding

    /**
     * -1 means no stored entry is being edited, so add mode is used.
     */
    private var addressIndex = -1
    private var addressData: AddressData? = null

    private lateinit var addressView: RewardsAddressViewUtils

    /**
     * A custom factory is needed because RewardsAddressViewModel takes the application as its
     * constructor argument; the model is scoped to this fragment.
     */
    private val viewModel : RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsAddressViewModel(application()) as T
            }
        }).get(RewardsAddressViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_settings_delivery_address_layout, container, false)
        binding.deliveryInfoAddress.run {
            addressView = RewardsAddressViewUtils(this)
        }

        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.srs_register_new_address)
        }

        // Saved state wins over the arguments because it holds the form's current input, so
        // unsaved edits survive recreation instead of being replaced by the original entry.
        if (savedInstanceState != null) {
            addressIndex = savedInstanceState.getInt("address_index")
            addressData = savedInstanceState.getParcelable("address_editing_data")
        } else {
            addressIndex = arguments?.getInt("address_index") ?: -1
            addressData = arguments?.getParcelable("address_editing_data")
        }

        val addressEditingData = addressData
        if (addressIndex >= 0 && addressEditingData != null) {
            showEditAddressMode(addressEditingData)
        } else {
            showAddAddressMode()
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("address_index", addressIndex)
        // This saves the live form input rather than the addressData that was passed in, which is
        // what lets restored edits reappear after recreation.
        outState.putParcelable("address_editing_data", addressView.getInputData())
    }

    override fun onPause() {
        super.onPause()

        activity?.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard for whatever view has focus, so it does not stay open once
            // the screen is left.
            APIFactory.getAdapter().forceHideSoftInput(imm, currentFocus)
        }
    }

    private fun showAddAddressMode() {
        binding.deliveryInfoAddress.run {
            setEditMode(false)
        }

        binding.deliveryAddressSavedMsg.setVisibility(View.VISIBLE)

        // In add mode the buttons start hidden and the saved message is shown; the change listener
        // below swaps them on the first edit.
        binding.deliveryButtonContainer.run {
            visibility = View.GONE
            findViewById<TextView>(R.id.first_button).setOnClickListener { activity?.finish() }

            val saveButton = findViewById<TextView>(R.id.second_button).apply {
                setText(R.string.srs_save)
                setOnClickListener {
                    // The button is disabled before saving so a second tap cannot append the
                    // address twice. If validation fails, only the change listener turns it back
                    // on after the next input change.
                    RewardsUtils.setViewEnable(it, false)
                    saveCurrentAddress()
                }
            }

            addressView.setInfoChangeListener { _, hasChange ->
                if (hasChange) {
                    binding.deliveryAddressSavedMsg.visibility = View.GONE
                    visibility = View.VISIBLE
                    // Save is enabled only once every mandatory field is filled.
                    RewardsUtils.setViewEnable(saveButton, addressView.isMandatoryDataFilled())
                }
            }
        }
    }

    private fun showEditAddressMode(data: AddressData) {
        binding.deliveryInfoAddress.run {
            setEditMode(true)
            setAddressData(data)
        }

        binding.deliveryAddressSavedMsg.setVisibility(View.GONE)
        binding.deliveryButtonContainer.run {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.first_button).setOnClickListener { activity?.finish() }
            val editButton = findViewById<TextView>(R.id.second_button).apply {
                setText(R.string.srs_delete)
                setOnClickListener { editOrDeleteAddress() }
                // The label is set right away because restored input may already differ from the
                // stored entry, in which case it must read Save, not Delete.
                updateEditButtonText(this)
            }

            addressView.setInfoChangeListener { _, hasChange ->
                updateEditButtonText(editButton)
                RewardsUtils.setViewEnable(editButton, addressView.isMandatoryDataFilled())
            }
        }
    }

    private fun updateEditButtonText(button: TextView) {
        // getOrNull returns null for an index outside the list, for example index 5 in a list of
        // 3, so the label becomes Save.
        val stored = context?.let { viewModel.getDeliveryInfo(it).getOrNull(addressIndex) }
        button.setText(if (addressView.getInputData() == stored) R.string.srs_delete else R.string.srs_save)
    }

    private fun editOrDeleteAddress() {
        context?.let {
            val deliveryAddressData = viewModel.getDeliveryInfo(it)

            val inputData = addressView.getInputData()
            // Unchanged input makes the button act as Delete: with stored [A, B, C], index 1 and
            // input equal to B, the list becomes [A, C]. Changed input replaces the entry in
            // place, but only if it passes validation; otherwise nothing is stored and the screen
            // stays open.
            if (inputData == deliveryAddressData[addressIndex]) {
                deliveryAddressData.removeAt(addressIndex)
            } else {
                if(addressView.checkValidation()) {
                    deliveryAddressData[addressIndex] = addressView.getInputData()
                } else return
            }

            // The whole modified list is written back, not just one entry.
            viewModel.storeAddressData(application().applicationContext, deliveryAddressData)

            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun saveCurrentAddress() {
        if (addressView.checkValidation() && context != null) {

            // The new address is appended to the end, so with two stored entries it gets index 2.
            val deliveryAddressData = viewModel.getDeliveryInfo(context!!)
            deliveryAddressData.add(addressView.getInputData())

            viewModel.storeAddressData(application().applicationContext, deliveryAddressData)

            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Passing -1 or null data gives add mode; the keys must match the ones read in
         * onCreateView.
         */
        fun newInstance(index: Int, addressData: AddressData?) = RewardsDeliveryAddressFragment().apply {
            val bundle = Bundle()
            bundle.putInt("address_index", index)
            bundle.putParcelable("address_editing_data", addressData)
            arguments = bundle
        }
    }
}
