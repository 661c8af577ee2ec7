/*
 * Groups the nine input fields of the delivery address form so they can be checked and read as one
 * form. The field views sit in a fixed list built at construction, and every check walks that list
 * in the same order. Validation first requires every mandatory field to hold text and only then
 * asks each field for its own result. Once the input passes, getInputData copies the current text
 * into a new AddressData.
 */
package com.samsung.android.rewards.ui.setting.delivery

import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding

class RewardsAddressViewUtils(private val binding: RewardsDeliveryInfoAddressBinding) {
    /**
     * Fixed order of all nine fields. The validation loop shows errors in this order.
     */
    private val viewList = ArrayList<RewardsDeliveryInfoView>().apply {
        this.add(binding.name)
        this.add(binding.address1)
        this.add(binding.address2)
        this.add(binding.zipCode)
        this.add(binding.townCity)
        this.add(binding.state)
        this.add(binding.building)
        this.add(binding.phoneNumber)
        this.add(binding.emailAddress)
    }

    /**
     * The one lambda is assigned to every field and replaces any listener set before.
     */
    fun setInfoChangeListener(addressInfoChangeListener: (viewId: Int, isVerify: Boolean) -> Unit) {
        for (view in viewList) {
            view.addressChangeListener = addressInfoChangeListener
        }
    }

    fun checkValidation(): Boolean {
        // If a mandatory field is blank, this returns at once and no field's normal or invalid
        // state is changed.
        if (!isMandatoryDataFilled()) {
            LogUtil.w("AddressUtils", "checkValidation() MandatoryData is not filled")
            return false
        }

        var isVerify = true

        // Every field is visited even after a failure, so all invalid fields are marked in one
        // pass. Any value other than 1 or 2 leaves the field as it is.
        for (view in viewList) {
            // 1: valid input, 2: invalid input
            when (view.isValidationInfo) {
                1 -> {
                    view.showNormalInfo()
                }

                2 -> {
                    view.showInvalidInfo()
                    // Each invalid field requests focus in list order.
                    view.editTextView.requestFocus()
                    isVerify = false
                }
            }
        }

        return isVerify
    }

    fun getInputData(): AddressData {
        // Builds a new object on each call. Some field names differ from their properties: zipCode
        // fills postcode and building fills company.
        return AddressData().also {
            it.addressLine1 = binding.address1.infoData
            it.addressLine2 = binding.address2.infoData
            it.city = binding.townCity.infoData
            it.state = binding.state.infoData
            it.postcode = binding.zipCode.infoData
            it.company = binding.building.infoData
            it.name = binding.name.infoData
            it.emailAddress = binding.emailAddress.infoData
            it.phoneNumber = binding.phoneNumber.infoData
        }
    }

    fun isMandatoryDataFilled(): Boolean {
        for (view in viewList) {
            // Optional fields are skipped here. A null or empty value in a mandatory field counts
            // as missing.
            if (view.isMandatory && view.infoData.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Is true only when all nine fields are null or empty, so one filled optional field makes it
     * false.
     */
    fun isDataEmpty(): Boolean {
        for (view in viewList) {
            if (!view.infoData.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
}
