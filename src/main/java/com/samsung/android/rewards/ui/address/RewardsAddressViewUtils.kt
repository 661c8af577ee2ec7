/*
 * Gathers the nine address input views of one layout binding into a list and runs shared checks
 * over them: wiring one change listener, checking mandatory fields, validating each field, and
 * copying the values into an AddressData. checkValidation calls isMandatoryDataFilled first, so
 * per-field highlighting only happens once every mandatory field has text.
 */
package com.samsung.android.rewards.ui.address

import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsAddressLayoutBinding

class RewardsAddressViewUtils(private val binding: RewardsAddressLayoutBinding) {
    /**
     * The list order is the order in which views are validated; each invalid view requests focus
     * in turn, so the last invalid one in this order ends up focused.
     */
    private val viewList = ArrayList<RewardsAddressView>()

    init {
        with(binding) {
            viewList.add(name)
            viewList.add(address1)
            viewList.add(address2)
            viewList.add(zipCode)
            viewList.add(townCity)
            viewList.add(state)
            viewList.add(building)
            viewList.add(phoneNumber)
            viewList.add(emailAddress)
        }
    }

    /**
     * Hands the same listener to each of the nine views, so one callback serves the whole form.
     */
    fun setInfoChangeListener(listener: ((id: Int, isEmpty: Boolean) -> Unit)?) {
        for (view in viewList) {
            view.setAddressChangeListener(listener)
        }
    }

    fun checkValidation(): Boolean {
        if (!isMandatoryDataFilled()) {
            LogUtil.w("AddressUtils", "checkValidation() MandatoryData is not filled")
            return false
        }

        var isValid = true
        for (view in viewList) {
            // 1: valid input, 2: invalid input
            when (view.isValidationInfo()) {
                1 -> { view.showNormalInfo() }
                2 -> {
                    view.showInvalidInfo()
                    view.editTextView.requestFocus()
                    isValid = false
                }
            }
        }
        return isValid
    }

    fun getInputData(): AddressData {
        val inputData = AddressData()
        with(binding) {
            inputData.addressLine1 = address1.infoData
            inputData.addressLine2 = address2.infoData
            inputData.city = townCity.infoData
            inputData.state = state.infoData
            inputData.postcode = zipCode.infoData
            inputData.company = building.infoData
            inputData.name = name.infoData
            inputData.emailAddress = emailAddress.infoData
            inputData.phoneNumber = phoneNumber.infoData
        }
        return inputData
    }

    fun isMandatoryDataFilled(): Boolean {
        for (view in viewList) {
            // Null and empty text both count as missing; views that are not mandatory are never
            // checked here.
            if (view.isMandatory && view.infoData.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    fun isDataEmpty(): Boolean {
        for (view in viewList) {
            // True only if no view, mandatory or not, holds text; a single filled field makes it
            // false.
            if (!view.infoData.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
}
