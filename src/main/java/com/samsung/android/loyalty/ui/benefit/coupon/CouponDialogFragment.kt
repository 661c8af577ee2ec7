/*
 * Shows a confirmation dialog for deleting expired coupons, with Delete and Cancel buttons that
 * run callbacks supplied by the caller. newInstance puts the count and optional message in
 * arguments and the callbacks in fields. onCreate then moves the callbacks into a retained
 * HolderFragment child, and onCreateDialog reads them back from that child when it wires the
 * buttons. Only the holder carries the callbacks across recreation, so the fields matter only
 * before the first onCreate.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.loyalty.R
import com.samsung.android.voc.data.util.Logger
import kotlin.LazyThreadSafetyMode

class CouponDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance, so these are null after the system recreates the fragment; the
     * holder fragment is read instead.
     */
    private var doPositiveClick: (() -> Unit)? = null
    private var doNegativeClick: (() -> Unit)? = null

    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().also { it.tag = "CouponDialogFragment" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        }

        // The holder is added only once, so after recreation the retained holder is found and the
        // now-null fields don't overwrite its callbacks. commitNow makes the holder findable
        // before onCreateDialog runs.
        if (childFragmentManager.findFragmentByTag(HolderFragment.TAG_HOLDER_FRAGMENT) == null) {
            childFragmentManager.beginTransaction().apply {
                add(HolderFragment().apply {
                    holdablePositive = doPositiveClick
                    holdableNegative = doNegativeClick
                }, HolderFragment.TAG_HOLDER_FRAGMENT)
                commitNow()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragment = childFragmentManager.findFragmentByTag(HolderFragment.TAG_HOLDER_FRAGMENT) as? HolderFragment
        // With no activity attached, a plain default dialog is returned and no buttons are wired.
        activity ?: return super.onCreateDialog(savedInstanceState)
        val couponCount = arguments?.getInt(ARG_COUPON_COUNT) ?: 1
        // An explicit message wins; otherwise the count picks the text. For example, 3 gives the
        // delete-all text, while 1, or 0 when the key is absent, gives the single-coupon text.
        val message = arguments?.getString(ARG_MESSAGE) ?: if (couponCount > 1) {
            getString(R.string.delete_all_expired_coupons_in_my_coupons)
        } else {
            getString(R.string.delete_expired_coupon_in_my_coupons)
        }

        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setMessage(message)
            setPositiveButton(getString(R.string.srs_delete)) { _, _ ->
                fragment?.holdablePositive?.invoke()
            }
            // Cancel runs the negative callback and then dismisses explicitly.
            setNegativeButton(getString(R.string.cancel)) { _, _ ->
                fragment?.holdableNegative?.invoke()
                this@CouponDialogFragment.dismiss()
            }
        }
        return builder.create()
    }

    // Retained child fragment that keeps the click callbacks across configuration changes.
    class HolderFragment : Fragment() {
        /**
         * Filled once by the owning dialog's onCreate; setRetainInstance keeps this instance, and
         * with it these lambdas, alive across configuration changes.
         */
        var holdablePositive: (() -> Unit)? = null
        var holdableNegative: (() -> Unit)? = null

        companion object {
            const val TAG_HOLDER_FRAGMENT = "HolderFragment"
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setRetainInstance(true)
        }
    }

    companion object {
        private const val ARG_COUPON_COUNT = "couponCount"
        private const val ARG_MESSAGE = "key_message"

        @JvmStatic
        fun newInstance(couponCount: Int = 1, message: String? = null,
                        positive: (() -> Unit)? = null,
                        negative: (() -> Unit)? = null
        ) = CouponDialogFragment().apply {
            // A null message is stored, so onCreateDialog falls back to the text chosen by the
            // count.
            arguments = Bundle().apply {
                putString(ARG_MESSAGE, message)
                putInt(ARG_COUPON_COUNT, couponCount)
            }
            positive?.let { doPositiveClick = positive }
            negative?.let { doNegativeClick = negative }
        }
    }
}
