/*
 * Shows a form for adding a new delivery address, or for editing or deleting one entry in the
 * address list that the view model holds. onCreateView reads an index and an address from the
 * fragment arguments or from saved state, then picks edit mode or add mode. Each mode wires the
 * two buttons in the button container: the first finishes the activity, and the second either
 * saves a new entry or switches between Save and Delete for an existing one. Saving or deleting
 * loads the whole list, changes it, stores it back and finishes with RESULT_OK.
 */
package com.samsung.android.rewards.setting.delivery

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
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsSettingsDeliveryInfoEditAddressLayoutBinding as RewardsSettingsDeliveryAddressLayoutBinding
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryAddressViewModel as RewardsAddressViewModel
import com.samsung.android.rewards.ui.setting.delivery.RewardsAddressViewUtils
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Utility

class RewardsDeliveryAddressFragment : Fragment() {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must not race with
     * another thread; the anonymous factory exists only to pass the application into the view
     * model constructor.
     */
    private val viewModel: RewardsAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return RewardsAddressViewModel(application()) as T
                }
            }
        ).get(RewardsAddressViewModel::class.java)
    }

    /**
     * -1 means no stored entry is targeted; edit mode needs an index of 0 or more, which is also
     * the position used to read, replace or remove in the stored list.
     */
    private var addressIndex: Int = -1
    /**
     * Address shown when the form opens; in add mode it only prefills the form.
     */
    private var addressData: AddressData? = null
    private lateinit var addressView: RewardsAddressViewUtils
    private lateinit var binding: RewardsSettingsDeliveryAddressLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_settings_delivery_info_edit_address_layout, container, false)
        Utility.setListWidth(binding.deliveryInformationContainer)
        Utility.setListWidth(binding.deliveryAddressSavedMsg)

        addressView = RewardsAddressViewUtils(binding.deliveryInfoAddress)

        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.srs_register_new_address)
        }

        // On first creation the values come from newInstance arguments; after recreation the saved
        // address is the form's in-progress input, so unsaved typing survives.
        if (savedInstanceState == null) {
            addressIndex = arguments?.getInt(ADDRESS_KEY) ?: -1
            addressData = arguments?.getParcelable(ADDRESS_EDITING_KEY)
        } else {
            addressIndex = savedInstanceState.getInt(ADDRESS_KEY)
            addressData = savedInstanceState.getParcelable(ADDRESS_EDITING_KEY)
        }

        // For example, index 2 with data opens edit mode, index -1 with data opens add mode
        // prefilled, and null data always opens add mode.
        addressData?.let {
            if (addressIndex >= 0) {
                showEditAddressMode(it)
            } else {
                showAddAddressMode()
            }
        } ?: showAddAddressMode()

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ADDRESS_KEY, addressIndex)
        // Saves the current form input instead of addressData, so edits survive recreation.
        outState.putParcelable(ADDRESS_EDITING_KEY, addressView.getInputData())
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                // Hides the soft keyboard for the focused view whenever the fragment pauses.
                APIFactory.getAdapter().forceHideSoftInput(this, it.currentFocus)
            }
        }
    }

    private fun showAddAddressMode() {
        binding.deliveryInfoAddress.setEditMode(false)
        addressData?.let {
            binding.deliveryInfoAddress.setAddressData(it)
        }

        // Add mode starts with the saved-address message showing and the buttons hidden, until the
        // form first reports itself filled.
        binding.deliveryAddressSavedMsg.visibility = View.VISIBLE
        binding.deliveryButtonContainer.visibility = View.GONE
        binding.deliveryButtonContainer.apply {
            findViewById<TextView>(R.id.first_button).setOnClickListener {
                activity?.finish()
            }
            findViewById<TextView>(R.id.second_button).also { secondButton ->
                secondButton.setText(R.string.srs_save)
                secondButton.setOnClickListener {
                    // The button is disabled before saving to block repeated taps; if validation
                    // fails, the next input change re-evaluates it through the info listener.
                    RewardsUiUtils.setViewEnable(it, false)
                    saveCurrentAddress()
                }

                // Once the buttons appear they stay visible, even if fields are cleared later;
                // only the Save button's enabled state follows the mandatory fields.
                addressView.setInfoChangeListener { _, isFilled ->
                    if (isFilled) {
                        binding.deliveryAddressSavedMsg.visibility = View.GONE
                        binding.deliveryButtonContainer.visibility = View.VISIBLE
                    }
                    RewardsUiUtils.setViewEnable(secondButton, addressView.isMandatoryDataFilled())
                }
            }
        }
    }

    private fun showEditAddressMode(data: AddressData) {
        binding.deliveryInfoAddress.setEditMode(true)
        binding.deliveryInfoAddress.setAddressData(data)

        binding.deliveryAddressSavedMsg.visibility = View.GONE
        binding.deliveryButtonContainer.visibility = View.VISIBLE
        binding.deliveryButtonContainer.apply {
            findViewById<TextView>(R.id.first_button).setOnClickListener {
                activity?.finish()
            }
            findViewById<TextView>(R.id.second_button).also { secondButton ->
                secondButton.setText(R.string.srs_delete)
                secondButton.setOnClickListener {
                    editOrDeleteAddress()
                }

                // Sets the label before any input change, so an untouched form shows Delete.
                updateSecondButtonText(secondButton)
                addressView.setInfoChangeListener { _, _ ->
                    // Save while the input differs from the stored entry, Delete once it matches.
                    updateSecondButtonText(secondButton)
                    RewardsUiUtils.setViewEnable(secondButton, addressView.isMandatoryDataFilled())
                }
            }
        }
    }

    private fun updateSecondButtonText(button: TextView) {
        // getOrNull turns an out-of-range index into null, so the input never matches and the
        // label becomes Save.
        val stored = context?.let { viewModel.getDeliveryInfo(it).getOrNull(addressIndex) }
        button.setText(if (addressView.getInputData() == stored) R.string.srs_delete else R.string.srs_save)
    }

    private fun editOrDeleteAddress() {
        context?.let { context ->
            viewModel.getDeliveryInfo(context).run {
                // Uses the same equality test as updateSecondButtonText: changed input is
                // validated and replaces the entry at addressIndex, while unchanged input removes
                // it.
                if (addressView.getInputData() != this[addressIndex]) {
                    if (!addressView.checkValidation()) {
                        return
                    }

                    this[addressIndex] = addressView.getInputData()
                } else {
                    // Unchanged input means the delete button was pressed
                    this.removeAt(addressIndex)
                }

                // The whole list is written back, whether the entry was replaced or removed.
                viewModel.storeAddressData(application().applicationContext, this)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    private fun saveCurrentAddress() {
        if (!addressView.checkValidation()) {
            return
        }
        context?.let {
            viewModel.getDeliveryInfo(it).run {
                // A new address is appended to the end of the stored list, and the whole list is
                // then stored.
                this.add(addressView.getInputData())
                viewModel.storeAddressData(application().applicationContext, this)
            }

            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    companion object {
        private const val ADDRESS_KEY = "address_index"
        private const val ADDRESS_EDITING_KEY = "address_editing_data"

        private fun newInstance(args: Bundle) = RewardsDeliveryAddressFragment().apply {
            arguments = args
        }

        /**
         * Public entry point: pass -1 and an optional prefill to add, or a list position and its
         * address to edit.
         */
        fun newInstance(index: Int, addressData: AddressData?) = newInstance(
            Bundle().apply {
                putInt(ADDRESS_KEY, index)
                putParcelable(ADDRESS_EDITING_KEY, addressData)
            }
        )
    }
}
