/*
 * Wires the enrolment dialog's two views to a RewardsUsEnrollDialog. Setting enrollDialog builds
 * one click listener per view that calls back into that dialog, and setting it to null removes
 * both; the binding pass itself does nothing.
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
import com.samsung.android.rewards.ui.members.RewardsUsEnrollDialog

/**
 * The enrolment dialog's binding of rewards_us_enroll_dialog_layout: the continue button calls the
 * dialog's doEnrollContinue, the terms link its tncClickAction.
 */
open class RewardsUsEnrollDialogLayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val enrollDialogTnc: TextView = root.findViewById(R.id.enroll_dialog_tnc)
    val enrollDialogContinue: View = root.findViewById(R.id.enroll_dialog_continue)

    var enrollDialog: RewardsUsEnrollDialog? = null
        set(value) {
            field = value
            // Each listener captures the dialog given here, so a later set replaces both listeners
            // rather than redirecting the old ones.
            enrollDialogContinue.setOnClickListener(value?.let { dialog -> View.OnClickListener { dialog.doEnrollContinue() } })
            enrollDialogTnc.setOnClickListener(value?.let { dialog -> View.OnClickListener { dialog.tncClickAction() } })
        }

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    /**
     * Listeners are set in the property setter, so nothing waits for a pass.
     */
    override fun hasPendingBindings(): Boolean = false

    /**
     * Every variable id is refused; the dialog can only be set through enrollDialog.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        /**
         * Lets Java callers call inflate on the class; it inflates rewards_us_enroll_dialog_layout
         * through DataBindingUtil.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsUsEnrollDialogLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.rewards_us_enroll_dialog_layout, parent, attachToParent)
    }
}

/** The generated binding of rewards_us_enroll_dialog_layout (its root tag names it). */
class RewardsUsEnrollDialogLayoutBindingImpl(component: DataBindingComponent?, root: View) :
    RewardsUsEnrollDialogLayoutBinding(component, root)
