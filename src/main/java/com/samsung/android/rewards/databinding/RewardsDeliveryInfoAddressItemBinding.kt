/*
 * Binds one address row. Setting viewModel marks the binding dirty and asks for a rebind, and the
 * later executeBindings pass copies the name into its TextView and clears the flag. clickListener,
 * by contrast, goes onto the root view at once without waiting for a pass.
 */
package com.samsung.android.rewards.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.myinfo.AddressData

/** A delivery address row's binding of rewards_delivery_info_address_item: the receiver's name and the row's tap. */
open class RewardsDeliveryInfoAddressItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val deliveryInfoName: TextView = root.findViewById(R.id.delivery_info_name)
    val deliveryInfoAddress: TextView = root.findViewById(R.id.delivery_info_address)

    /** The row's address; its name shows at the next binding pass. */
    var viewModel: AddressData? = null
        set(value) {
            field = value
            // Marked before requestRebind so hasPendingBindings reports true until executeBindings
            // runs.
            dirty = true
            requestRebind()
        }

    /**
     * Starts true, so a new binding reports pending work before any view model is set.
     */
    private var dirty = true

    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Null removes the row's listener.
            root.setOnClickListener(value)
        }

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        // A null viewModel or name leaves the TextView empty.
        deliveryInfoName.text = viewModel?.name
    }

    companion object {
        /**
         * Lets Java callers call inflate on the class itself; the binding DataBindingUtil returns
         * for the layout is taken as this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsDeliveryInfoAddressItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.rewards_delivery_info_address_item, parent, attachToParent)
    }
}

/** The generated binding of rewards_delivery_info_address_item (its root tag names it). */
class RewardsDeliveryInfoAddressItemBindingImpl(component: DataBindingComponent?, root: View) :
    RewardsDeliveryInfoAddressItemBinding(component, root)
