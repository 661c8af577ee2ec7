/*
 * Binds a delivered coupon's address layout by hand. It looks up its views once at construction,
 * binds the included address form as a child binding, and exposes setters for the load and save
 * taps. It has no variables or observed fields of its own, so executeBindings only flushes the
 * included form's pending bindings.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.samsung.android.rewards.R
import com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding

/**
 * The binding of delivery_address_layout, a delivered coupon's address screen: its views by their ids,
 * the address form (rewards_delivery_info_address) bound as it is included, and the load and save taps.
 */
class DeliveryAddressLayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val addressTitle: TextView = root.findViewById(R.id.delivery_information_description)
    /**
     * The !! makes construction throw when the included view yields no binding.
     */
    val deliveryInfoAddress: RewardsDeliveryInfoAddressBinding =
        DataBindingUtil.bind<RewardsDeliveryInfoAddressBinding>(root.findViewById<View>(R.id.delivery_info_address))!!
    val loadButton: Button = root.findViewById(R.id.delivery_info_load_button)
    val defaultAddressCheckBox: CheckBox = root.findViewById(R.id.delivery_save_to_setting)
    val saveButton: TextView = root.findViewById(R.id.delivery_button_done)

    init {
        setRootTag(root)
        setContainedBinding(deliveryInfoAddress)
    }

    fun setOnLoadClick(listener: View.OnClickListener?) = loadButton.setOnClickListener(listener)

    fun setOnSaveClick(listener: View.OnClickListener?) = saveButton.setOnClickListener(listener)

    /**
     * These report no pending work and accept no variable, because this binding declares no
     * variables and observes no fields. A value set through setVariable is ignored.
     */
    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        deliveryInfoAddress.executePendingBindings()
    }
}
