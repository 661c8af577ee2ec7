/*
 * Shows a sign-in request alert whose allow button runs a caller-supplied callback. show() puts
 * the callback on a new instance. onCreate copies it into a child holder fragment. The positive
 * button reads it back from that holder, which keeps it after the dialog is recreated, when the
 * field is null.
 */
package com.samsung.android.voc.home.gethelp.product

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.loyalty.R
import com.samsung.android.voc.data.Logger
import kotlin.LazyThreadSafetyMode
import kotlin.TypeCastException

class RequestSignInDialog : DialogFragment() {
    /**
     * Logger supplies tagInfo and preLog for debug lines; it is built lazily without
     * synchronization.
     */
    private val TAG by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "RequestSignInDialog"
        }
    }

    /**
     * Only show() sets this, so a recreated instance has null here.
     */
    private var doOnSignIn: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.ENABLED) {
            Log.d(TAG.tagInfo, TAG.preLog + "onCreate. $this")
        }
        val fm = childFragmentManager
        // The holder is added only once; after recreation it is found by tag and keeps its
        // callback, so the new instance's null field never overwrites it.
        if (fm.findFragmentByTag(HOLDER_FRAGMENT_TAG) == null) {
            val ft = fm.beginTransaction()
            val holderFragment = HolderFragment().apply {
                this.holdableAction = this@RequestSignInDialog.doOnSignIn
            }
            ft.add(holderFragment, HOLDER_FRAGMENT_TAG)
            ft.commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
                (activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")))
                .apply {
                    setTitle(R.string.login_request_title_text)
                    setMessage(R.string.login_request_message_text)
                    setNegativeButton(R.string.cancel, null)
                }
        val dialog = builder.create()
        // The button is set on the built dialog so the listener can capture it and dismiss it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.allow)) { _, _ ->
            dialog.dismiss()
            // With no holder or no callback, allow only dismisses.
            val fm = childFragmentManager
            (fm.findFragmentByTag(HOLDER_FRAGMENT_TAG) as? HolderFragment)?.holdableAction?.invoke()
        }
        return dialog
    }

    companion object {
        private const val HOLDER_FRAGMENT_TAG = "HolderFragment"
        private const val DIALOG_TAG = "RequestSignInDialog"

        fun show(fragmentManager: FragmentManager, doOnSignIn: (() -> Unit)?) {
            val fragment = RequestSignInDialog().apply {
                if (doOnSignIn != null) {
                    this.doOnSignIn = doOnSignIn
                }
            }
            fragment.show(fragmentManager, DIALOG_TAG)
        }
    }

    // Retained fragment that keeps the sign-in callback across configuration changes.
    class HolderFragment : Fragment() {
        var holdableAction: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }

        companion object
    }
}
