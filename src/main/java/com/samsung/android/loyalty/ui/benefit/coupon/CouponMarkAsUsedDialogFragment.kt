/*
 * Asks the user to confirm marking a coupon as used and runs caller-supplied callbacks for OK and
 * Cancel. It reuses CouponDialogFragment.HolderFragment and its tag. newInstance puts the
 * callbacks in fields, onCreate copies them into a retained holder child, and onCreateDialog reads
 * them back from the holder so they survive recreation. Unlike CouponDialogFragment it takes no
 * arguments, and its title and body are fixed strings.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.samsung.android.loyalty.R
import com.samsung.android.voc.data.util.Logger
import kotlin.LazyThreadSafetyMode

class CouponMarkAsUsedDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance and lost on recreation; they are read only when the holder is first
     * created.
     */
    private var doPositiveClick: (() -> Unit)? = null
    private var doNegativeClick: (() -> Unit)? = null

    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().also { it.tag = "CouponMarkAsUsedDialogFragment" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        }

        // The tag is looked up in this fragment's own child manager, so sharing it with
        // CouponDialogFragment causes no clash. Skipping the add when a holder exists keeps the
        // retained holder's callbacks.
        if (childFragmentManager.findFragmentByTag(CouponDialogFragment.HolderFragment.TAG_HOLDER_FRAGMENT) == null) {
            childFragmentManager.beginTransaction().apply {
                add(CouponDialogFragment.HolderFragment().apply {
                    holdablePositive = doPositiveClick
                    holdableNegative = doNegativeClick
                }, CouponDialogFragment.HolderFragment.TAG_HOLDER_FRAGMENT)
                commitNow()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast yields null when no holder is found, and the buttons then only close the
        // dialog.
        val fragment = childFragmentManager.findFragmentByTag(CouponDialogFragment.HolderFragment.TAG_HOLDER_FRAGMENT) as? CouponDialogFragment.HolderFragment
        activity ?: return super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setTitle(getString(R.string.mark_as_used_dialog_title))
            setMessage(getString(R.string.mark_as_used_dialog_body))
            setPositiveButton(getString(R.string.dialog_ok)) { _, _ ->
                fragment?.holdablePositive?.invoke()
            }
            // Cancel runs its callback before an explicit dismiss.
            setNegativeButton(getString(R.string.cancel)) { _, _ ->
                fragment?.holdableNegative?.invoke()
                this@CouponMarkAsUsedDialogFragment.dismiss()
            }
        }
        return builder.create()
    }

    companion object {
        @JvmStatic
        fun newInstance(positive: (() -> Unit)?, negative: (() -> Unit)?) =
                CouponMarkAsUsedDialogFragment().apply {
                    positive?.let { doPositiveClick = positive }
                    negative?.let { doNegativeClick = negative }
                }
    }
}
