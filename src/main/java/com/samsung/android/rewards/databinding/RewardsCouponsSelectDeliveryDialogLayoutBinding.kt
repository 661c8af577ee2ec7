package com.samsung.android.rewards.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R

/**
 * The saved addresses dialog's binding of rewards_coupons_select_delivery_dialog_layout: the list and
 * the limit's description, shown when the dialog picks an address to replace (delete mode).
 */
open class RewardsCouponsSelectDeliveryDialogLayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val addressDialogDescription: TextView = root.findViewById(R.id.address_dialog_description)
    val deliveryInfoList: RecyclerView = root.findViewById(R.id.delivery_info_list)

    var isDeleteMode: Boolean = false
        set(value) {
            field = value
            addressDialogDescription.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}

/** The generated binding of rewards_coupons_select_delivery_dialog_layout (its root tag names it). */
class RewardsCouponsSelectDeliveryDialogLayoutBindingImpl(component: DataBindingComponent?, root: View) :
    RewardsCouponsSelectDeliveryDialogLayoutBinding(component, root)
