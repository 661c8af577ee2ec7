/*
 * Shows a plain alert dialog whose texts and flags travel in the fragment arguments, while the
 * click callbacks travel through a retained child fragment. The companion builds the arguments
 * from string resources (show, showLegacy) or from ready strings (newInstance), and show sets the
 * callbacks on the new instance before it is added. onCreate copies those callbacks into
 * HolderFragment once, and onCreateDialog reads them back from it when wiring the buttons, so
 * onCreate must run first. The overriding show adds the fragment with a commit that tolerates
 * state loss.
 */
package com.samsung.android.voc.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog

class AlertDialogFragment : DialogFragment() {
    /**
     * Set only by the companion show before the fragment is added. These are not saved in the
     * arguments, so a recreated instance starts with null here and relies on HolderFragment.
     */
    private var doPositiveClick: (() -> Unit)? = null
    private var doNegativeClick: (() -> Unit)? = null

    /**
     * Child fragment that holds the callbacks, since lambdas cannot be put in the arguments
     * Bundle.
     */
    class HolderFragment : Fragment() {
        var holdablePositive: (() -> Unit)? = null
        var holdableNegative: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this instance and its lambdas when the activity is recreated, so the dialog
            // buttons still reach the first callbacks.
            retainInstance = true
        }

        companion object {
            const val TAG = "HolderFragment"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SCareLog.d(TAG, "onCreate $this")
        // Adds the holder only on first creation. After recreation, the retained holder is found
        // under its tag and keeps the first callbacks instead of the new instance's null fields.
        // commitNow makes the holder findable at once in onCreateDialog.
        if (childFragmentManager.findFragmentByTag(HolderFragment.TAG) == null) {
            childFragmentManager.beginTransaction().add(HolderFragment().also {
                it.holdablePositive = doPositiveClick
                it.holdableNegative = doNegativeClick
            }, HolderFragment.TAG).commitNow()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments
        // Null if no holder is found; the buttons then run no callback, and only the finish step
        // below can still happen.
        val holderFragment = childFragmentManager.findFragmentByTag(HolderFragment.TAG) as? HolderFragment
        val builder = AlertDialog.Builder(requireActivity())
        getString(ARGS_TITLE)?.let {
            builder.setTitle(it)
        }
        builder.setMessage(getString(ARGS_MESSAGE))
        builder.setPositiveButton(
            getString(ARGS_BUTTON_OK_TEXT)
        ) { _, _ ->
            holderFragment?.holdablePositive?.invoke()
            // Runs after the positive callback; the activity is finished only when it is not
            // already finishing or destroyed.
            if (getBoolean(ARGS_TERMINATE_WHEN_POSITIVE_CLICKS)) {
                with(requireActivity()) {
                    if (!isDestroyed && !isFinishing) {
                        finish()
                    }
                }
            }
        }
        builder.setNegativeButton(getString(ARGS_BUTTON_CANCEL_TEXT)) { _, _ ->
            holderFragment?.holdableNegative?.invoke()
        }
        // ARGS_CANCELABLE is set only by newInstance. show and showLegacy leave it out, and
        // Bundle.getBoolean returns false for a missing key. So those dialogs cannot be dismissed
        // by back press or by touching outside.
        builder.setCancelable(getBoolean(ARGS_CANCELABLE))
        isCancelable = getBoolean(ARGS_CANCELABLE)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(getBoolean(ARGS_CANCELABLE))
        return dialog
    }

    private fun getString(key: String): String? {
        return arguments?.getString(key)
    }

    /**
     * Falls back to true only when there are no arguments at all; a missing key inside existing
     * arguments gives false.
     */
    private fun getBoolean(key: String): Boolean {
        return arguments?.getBoolean(key) ?: true
    }

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_MESSAGE = "args_message"
        private const val ARGS_BUTTON_OK_TEXT = "args_button_ok_text"
        private const val ARGS_BUTTON_CANCEL_TEXT = "args_button_cancel_text"
        private const val ARGS_TERMINATE_WHEN_POSITIVE_CLICKS = "args_terminate_when_positive_clicks"
        private const val ARGS_CANCELABLE = "args_cancelable"
        const val TAG = "AlertDialogFragment"

        /**
         * Resolves every resource id to text now, through the application context, so the
         * arguments hold strings. Callbacks passed as null leave the fields null.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: Int? = null,
            message: Int,
            ok: Int = R.string.dialog_ok_button,
            cancel: Int = R.string.cancel,
            terminateWhenPositiveClick: Boolean = false,
            positive: (() -> Unit)? = null,
            negative: (() -> Unit)? = null
        ) {
            val context = CommonData.getInstance().appContext
            val args = Bundle().also {
                title?.let { t ->
                    it.putString(ARGS_TITLE, context.getString(t))
                }
                it.putString(ARGS_MESSAGE, context.getString(message))
                it.putString(ARGS_BUTTON_OK_TEXT, context.getString(ok))
                it.putString(ARGS_BUTTON_CANCEL_TEXT, context.getString(cancel))
                it.putBoolean(ARGS_TERMINATE_WHEN_POSITIVE_CLICKS, terminateWhenPositiveClick)
            }
            AlertDialogFragment().also { fragment ->
                fragment.arguments = args
                positive?.let { p ->
                    fragment.doPositiveClick = p
                }
                negative?.let { n ->
                    fragment.doNegativeClick = n
                }
            }.show(fragmentManager, TAG)
        }

        /**
         * Java-facing shortcut with no title and the default cancel text.
         */
        @JvmStatic
        fun showLegacy(
            fragmentManager: FragmentManager,
            terminateWhenPositiveClick: Boolean,
            message: Int,
            ok: Int,
            positive: (() -> Unit)?,
            negative: (() -> Unit)?
        ) {
            show(
                fragmentManager,
                null,
                message,
                ok,
                R.string.cancel,
                terminateWhenPositiveClick,
                positive,
                negative
            )
        }

        /**
         * Takes ready strings and a cancelable flag but no callbacks. Its buttons therefore only
         * dismiss the dialog and, if asked, finish the activity, and the caller must show the
         * returned fragment.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            message: String,
            cancelable: Boolean,
            terminateWhenPositiveClick: Boolean,
        ): AlertDialogFragment {
            val context = CommonData.getInstance().appContext
            val args = Bundle().also {
                it.putString(ARGS_TITLE, title)
                it.putString(ARGS_MESSAGE, message)
                it.putBoolean(ARGS_CANCELABLE, cancelable)
                it.putString(ARGS_BUTTON_OK_TEXT, context.getString(R.string.dialog_ok_button))
                it.putString(ARGS_BUTTON_CANCEL_TEXT, context.getString(R.string.cancel))
                it.putBoolean(ARGS_TERMINATE_WHEN_POSITIVE_CLICKS, terminateWhenPositiveClick)
            }
            return AlertDialogFragment().also { fragment ->
                fragment.arguments = args
            }
        }
    }

    /**
     * Replaces DialogFragment.show so that showing after the host has saved its state does not
     * throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Marks the dialog as shown via reflection so the transaction can be committed allowing state loss
        try {
            DialogFragment::class.java.getDeclaredField("mDismissed").also {
                it.isAccessible = true
                it[this] = false
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").also {
                it.isAccessible = true
                it[this] = true
            }
        } catch (e: Exception) {
            // If the fields cannot be reached, the error is only printed and the fragment is still
            // added.
            e.printStackTrace()
        }
        manager.beginTransaction().also {
            it.add(this, tag)
            it.commitAllowingStateLoss()
        }
    }
}
