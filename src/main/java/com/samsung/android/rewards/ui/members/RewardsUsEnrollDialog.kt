/*
 * A dialog fragment with no title bar that inflates a data-bound layout and runs a continue
 * callback supplied by the caller. The fragment hands itself to the layout through the binding's
 * enrollDialog variable, which gives the layout access to doEnrollContinue and tncClickAction.
 */
package com.samsung.android.rewards.ui.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.databinding.RewardsUsEnrollDialogLayoutBinding

class RewardsUsEnrollDialog : DialogFragment() {

    private lateinit var binding: RewardsUsEnrollDialogLayoutBinding

    /**
     * Nullable and unset by default, so doEnrollContinue does nothing until setContinueClickAction
     * supplies a callback.
     */
    private var continueClickAction: (() -> Unit)? = null
    var tncClickAction: () -> Unit = {
        // No action by default
    }

    fun setContinueClickAction(continueClickAction: (() -> Unit)?) {
        this.continueClickAction = continueClickAction
    }

    fun doEnrollContinue() {
        continueClickAction?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before the view is returned, so the dialog
        // window shows no title bar.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = RewardsUsEnrollDialogLayoutBinding.inflate(inflater, null, false)
        binding.enrollDialog = this
        return binding.root
    }

}
