/*
 * Hosts an alert dialog whose content and button callbacks come from lambdas instead of arguments.
 * Callers set the public properties before show. onCreate copies them into a child HolderFragment,
 * and onCreateDialog reads them back from that holder rather than from this fragment's own fields.
 * When a holder with its tag already exists, it is reused instead of replaced, so the lambdas it
 * carries are the ones used to rebuild the dialog.
 */
package com.samsung.android.voc.common.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.createAnchorDialog

class AlertDialogFragmentV2 : DialogFragment() {

    companion object {
        const val TAG = "AlertDialogFragment"
    }

    var actionBuilder: ((AlertDialog.Builder) -> AlertDialog.Builder)? = null
    var anchorView: View? = null
    var positiveClick: ((FragmentActivity, DialogInterface) -> Unit)? = null
    var negativeClick: ((FragmentActivity, DialogInterface) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SCareLog.e(TAG, "onCreate")
        // A holder is added only on first creation; if one is found by tag, its stored lambdas
        // take precedence over this instance's properties, which may be null.
        val existingHolderFragment = childFragmentManager.findFragmentByTag(HolderFragment.TAG)
        if (existingHolderFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            val newHolderFragment = HolderFragment().apply {
                holdableAction = actionBuilder
                holdableClick1 = positiveClick
                holdableClick2 = negativeClick
                holdableAnchorView = anchorView
                // The id is kept apart from the view because onDetach clears the view reference;
                // -1 stands for no anchor.
                holdableAnchorViewId = anchorView?.id ?: -1
            }
            transaction.add(newHolderFragment, HolderFragment.TAG)
            // commitNow, unlike commit, makes the holder findable by tag before onCreateDialog
            // runs.
            transaction.commitNow()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val holderFragment = (childFragmentManager.findFragmentByTag(HolderFragment.TAG) as? HolderFragment)
        // Null when there is no holder or no configure lambda, which selects the plain fallback
        // dialog below.
        val builder = holderFragment?.holdableAction?.let { actionProvider ->
            val builder = AlertDialog.Builder(requireActivity())
            actionProvider(builder)
        }
        val anchorViewId = holderFragment?.holdableAnchorViewId ?: -1
        if (builder == null) {
            // Falls back to DialogFragment's default dialog, which has no title, message or
            // buttons.
            return super.onCreateDialog(savedInstanceState)
        }
        else {
            val dialog = builder.createAnchorDialog(activity!!, anchorViewId)
            // Buttons can be looked up only once the dialog is shown, so listeners are attached
            // here; setting them replaces AlertDialog's dismiss-on-click, leaving dismissal to the
            // callback.
            dialog.setOnShowListener { di ->
                holderFragment?.holdableClick1?.let { clickListener ->
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                        // Clicks that arrive while the fragment has no activity are ignored.
                        activity?.let { ac ->
                            clickListener(ac, di)
                        }
                    }
                }
                holderFragment?.holdableClick2?.let { clickListener ->
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                        activity?.let { ac ->
                            clickListener(ac, di)
                        }
                    }
                }
            }
            return dialog
        }
    }

    // Retained so the dialog callbacks survive configuration changes.
    internal class HolderFragment : Fragment() {
        companion object {
            const val TAG = "HolderFragment"
        }

        var holdableAction: ((AlertDialog.Builder) -> AlertDialog.Builder)? = null
        var holdableAnchorView: View? = null
        var holdableAnchorViewId: Int = -1
        var holdableClick1: ((FragmentActivity, DialogInterface) -> Unit)? = null
        var holdableClick2: ((FragmentActivity, DialogInterface) -> Unit)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }

        override fun onDetach() {
            super.onDetach()
            // Dropping the view prevents the holder, which outlives configuration changes, from
            // keeping a destroyed activity's view hierarchy reachable.
            holdableAnchorView = null
        }
    }
}
