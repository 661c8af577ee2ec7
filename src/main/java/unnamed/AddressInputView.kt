package unnamed

import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding
import com.samsung.android.rewards.ui.setting.delivery.RewardsAddressViewUtils

/**
 * A delivered coupon's address form: the address form's fields (as the delivery information editor
 * reads them, [RewardsAddressViewUtils]) given as the coupon's [DeliveryAddress].
 */
class AddressInputView(binding: RewardsDeliveryInfoAddressBinding) {
    private val fields = RewardsAddressViewUtils(binding)

    fun checkValidation(): Boolean = fields.checkValidation()

    fun isEmpty(): Boolean = fields.isDataEmpty()

    fun toDeliveryAddress(): DeliveryAddress = toDeliveryAddress(fields.getInputData())

    companion object {
        /** A saved address (the delivery information's) as a coupon's; an empty field is "". */
        fun toDeliveryAddress(a: AddressData) = DeliveryAddress(a.name.orEmpty(), a.phoneNumber.orEmpty(),
            a.addressLine1.orEmpty(), a.addressLine2, a.city.orEmpty(), a.state, a.postcode.orEmpty(), a.company)

        /** A coupon's address as the form shows it. */
        fun toAddressData(a: DeliveryAddress) = AddressData().also {
            it.name = a.name
            it.phoneNumber = a.phoneNumber
            it.addressLine1 = a.addressLine1
            it.addressLine2 = a.addressLine2
            it.city = a.city
            it.state = a.state
            it.postcode = a.postcode
            it.company = a.company
        }
    }
}
