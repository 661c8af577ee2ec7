/*
 * Looks up the screen's five views by id once, when the binding is built, and exposes them. The
 * ViewDataBinding overrides do nothing, so no binding pass ever changes these views and the add
 * button's listener is set directly.
 */
package com.samsung.android.rewards.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R

/** The delivery information list's binding of rewards_settings_delivery_info_layout: its views by their ids. */
open class RewardsSettingsDeliveryInfoLayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val deliveryInfoContainer: View = root.findViewById(R.id.delivery_info_container)
    val deliveryInfoList: RecyclerView = root.findViewById(R.id.delivery_info_list)
    val deliveryInfoAddDescription: TextView = root.findViewById(R.id.delivery_info_add_description)
    val deliveryInfoAddButton: TextView = root.findViewById(R.id.delivery_info_add_button)

    /** The add button's tap. */
    fun setAddClickListener(listener: View.OnClickListener?) {
        // Applies at once; null removes the listener.
        deliveryInfoAddButton.setOnClickListener(listener)
    }

    init {
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root)
    }

    override fun invalidateAll() {}

    /**
     * Nothing is ever pending, so executePendingBindings has no work.
     */
    override fun hasPendingBindings(): Boolean = false

    /**
     * Returning false refuses every variable id, so data binding cannot set the add listener by
     * id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}

/** The generated binding of rewards_settings_delivery_info_layout (its root tag names it). */
class RewardsSettingsDeliveryInfoLayoutBindingImpl(component: DataBindingComponent?, root: View) :
    RewardsSettingsDeliveryInfoLayoutBinding(component, root)
