/*
 * Shows an alert dialog whose title, message, button texts and flags come from the arguments set
 * by newInstance. The button callbacks are copied into a retained child HolderFragment, which
 * onCreate adds once under a fixed tag. onCreateDialog looks that holder up and the buttons invoke
 * its copies rather than this fragment's fields. The positive button can also finish the host
 * activity, and the back key can be swallowed.
 */
package com.samsung.android.voc.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.util.Logger
import kotlin.LazyThreadSafetyMode

class AlertDialogFragment : DialogFragment() {
    /**
     * Read only when onCreate first creates the holder; the click runs the holder's copy.
     */
    private var doPositiveClick: (() -> Unit)? = null
    /**
     * Also decides in onCreateDialog whether a negative button exists at all.
     */
    private var doNegativeClick: (() -> Unit)? = null
    /**
     * Created on first use, without synchronization.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { tag = "AlertDialogFragment" }
    }

    // Retained fragment that keeps the button callbacks across recreation.
    // The dialog finds it by its tag to get the callbacks.
    class HolderFragment : Fragment() {
        var holdablePositive: (() -> Unit)? = null
        var holdableNegative: (() -> Unit)? = null

        companion object {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this instance, and with it the callbacks, alive when the host is rebuilt after
            // a configuration change.
            retainInstance = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        }
        childFragmentManager.let { childFragmentManager ->
            if (childFragmentManager.findFragmentByTag(HOLDER_FRAGMENT_TAG) == null) {
                childFragmentManager.beginTransaction()
                    .add(HolderFragment().apply {
                        holdablePositive = doPositiveClick
                        holdableNegative = doNegativeClick
                    }, HOLDER_FRAGMENT_TAG)
                    .commitNow()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null if the tag is missing or holds another type; the buttons then invoke nothing.
        val holderFragment = childFragmentManager.let { it.findFragmentByTag(HOLDER_FRAGMENT_TAG) as? HolderFragment }
        val builder = AlertDialog.Builder(requireActivity()).apply {
            // The title is set only when the argument is present.
            getString(ARGS_TITLE)?.let {
                setTitle(it)
            }
            setMessage(getString(ARGS_MESSAGE))
            setPositiveButton(getString(ARGS_BUTTON_OK_TEXT)) { dialog: DialogInterface?, id: Int ->
                holderFragment?.holdablePositive?.invoke()

                // If the argument is set, finish the activity hosting this dialog.
                if (getBoolean(ARGS_TERMINATE_WHEN_POSITIVE_CLICKS)) {
                    // Skips finish when the activity is already finishing or destroyed.
                    requireActivity().let { if (!it.isDestroyed && !it.isFinishing) {it.finish()} }
                }
            }
            // Without a negative callback the dialog shows only the positive button.
            doNegativeClick?.let {
                setNegativeButton(getString(ARGS_BUTTON_CANCEL_TEXT)) { dialog: DialogInterface?, id: Int ->
                    holderFragment?.holdableNegative?.invoke()
                }
            }
            setCancelable(getBoolean(ARGS_CANCELABLE))
        }
        return builder.create().apply {
            // The same flag controls back-key and outside-touch cancelling, so
            // newInstance(cancelable = false) blocks both.
            setCanceledOnTouchOutside(getBoolean(ARGS_CANCELABLE))
            if (!getBoolean(ARGS_BACK_PRESSABLE)) {
                // Consumes every back-key event so the dialog stays open, and returns false for
                // other keys so they are handled normally.
                setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) return@OnKeyListener true
                    else return@OnKeyListener false
                })
            }
        }
    }

    private fun getString(key: String): String? = arguments?.getString(key)

    /**
     * Returns true when there are no arguments, so such a dialog is cancelable and finishes its
     * activity on OK. With arguments, a missing key reads as false.
     */
    private fun getBoolean(key: String): Boolean = arguments?.getBoolean(key) ?: true

    companion object {
        private const val HOLDER_FRAGMENT_TAG = "HolderFragment"
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_MESSAGE = "args_message"
        private const val ARGS_BUTTON_OK_TEXT = "args_button_ok_text"
        private const val ARGS_BUTTON_CANCEL_TEXT = "args_button_cancel_text"
        private const val ARGS_CANCELABLE = "args_cancelable"
        private const val ARGS_TERMINATE_WHEN_POSITIVE_CLICKS = "args_terminate_when_positive_clicks"
        private const val ARGS_BACK_PRESSABLE = "args_back_pressable"

        // factory method
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            title: String,
            message: String,
            cancelable: Boolean = true,
            terminateWhenPositiveClick: Boolean = false,
            backPressable: Boolean = true
        ): AlertDialogFragment {
            // The button texts are resolved from the app context here and stored as plain strings
            // in the arguments.
            val appContext = CommonData.getInstance().appContext
            return AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    putString(ARGS_MESSAGE, message)
                    putBoolean(ARGS_CANCELABLE, cancelable)
                    // newInstance(title, message, backPressable = false) stores false here, which
                    // makes onCreateDialog install the back-key blocker.
                    putBoolean(ARGS_BACK_PRESSABLE, backPressable)
                    putString(ARGS_BUTTON_OK_TEXT, appContext.getString(R.string.dialog_ok))
                    putString(ARGS_BUTTON_CANCEL_TEXT, appContext.getString(R.string.cancel))
                    putBoolean(ARGS_TERMINATE_WHEN_POSITIVE_CLICKS, terminateWhenPositiveClick)
                }
            }
        }
    }
}
