/*
 * Shows a yes/no confirmation for switching the device and runs a caller-supplied action when the
 * user taps yes. newInstance stores the action in a field, onCreate moves it into a retained
 * HolderFragment child under a fixed tag, and onCreateDialog reads it back from that child for the
 * positive button. A retained fragment keeps its instance across configuration changes, while the
 * recreated dialog's own field starts out null. This lets the action survive recreation, and the
 * tag check keeps the existing holder from being replaced.
 */
package com.samsung.android.voc.home.gethelp.product

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import kotlin.LazyThreadSafetyMode

class MyProductListChangeItemDialogFragment : DialogFragment() {
    /**
     * Created on first use without synchronization; the tag labels this class's log lines.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { tag = "MyProductListChangeItemDialogFragment" }
    }
    private var productId = -1L
    private var doPositiveClick: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        // After recreation the holder is already present with the action, and doPositiveClick is
        // null here, so it must not be added again. commitNow makes the holder findable before
        // onCreateDialog runs.
        if (childFragmentManager.findFragmentByTag(HolderFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                    .add(HolderFragment().apply { holdablePositive = this@MyProductListChangeItemDialogFragment.doPositiveClick }, HolderFragment.TAG)
                    .commitNow()
        }
    }

    class HolderFragment : Fragment() {
        var holdablePositive: (() -> Unit)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this instance, with its holdablePositive action, across configuration changes.
            retainInstance = true
        }

        companion object {
            const val TAG = "HolderFragment"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val holderFragment = childFragmentManager.findFragmentByTag(HolderFragment.TAG) as? HolderFragment
        // With no attached activity the builder cannot be used, so a default dialog is returned.
        if (activity == null) return super.onCreateDialog(savedInstanceState)

        // Japan devices get their own message text.
        val msgId = if (DeviceInfo.isJapanDevice()) {
            R.string.product_list_switch_device_dialog_body_jpn
        } else {
            R.string.product_list_switch_device_dialog_body
        }

        return AlertDialog.Builder(requireActivity()).apply {
            setMessage(msgId)
            // Yes runs the held action if there is one; no only dismisses.
            setPositiveButton(R.string.product_list_delete_dialog_yes) { di: DialogInterface, i: Int -> holderFragment?.holdablePositive?.invoke() }
            setNegativeButton(R.string.product_list_delete_dialog_no) { di: DialogInterface, i: Int -> dismiss() }
        }.create()
    }

    companion object {
        fun newInstance(doPositiveClick: (() -> Unit)?,
                        productId: Long): MyProductListChangeItemDialogFragment {
            val dialogFragment = MyProductListChangeItemDialogFragment()
            // A null action leaves the field unset, so yes then does nothing.
            if (doPositiveClick != null) {
                dialogFragment.doPositiveClick = doPositiveClick
            }
            dialogFragment.productId = productId
            return dialogFragment
        }
    }
}
