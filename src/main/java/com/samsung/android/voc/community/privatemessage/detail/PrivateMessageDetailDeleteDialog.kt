/*
 * Shows a confirmation dialog that deletes one private message thread through the Lithium API.
 * `newInstance` stores the thread id in the arguments and keeps the optional before and after
 * callbacks in fields. `onCreate` copies those callbacks into a child `HolderFragment`, and the
 * dialog's delete button reads them back from it. On a click, the before callback runs, the delete
 * request is queued, and the after callback runs once the request completes, whether it succeeded
 * or not.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dialog that confirms deleting a private message thread
 */
class PrivateMessageDetailDeleteDialog : DialogFragment() {
    /**
     * Built on first use with a fixed tag; `LazyThreadSafetyMode.NONE` skips locking, so it
     * assumes access from one thread.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { tag = "PrivateMessageDetailDeleteDialog" }
    }

    /**
     * Read on the first delete click from the key `newInstance` writes; `arguments!!` throws if
     * the dialog was built without `newInstance`.
     */
    private val threadId: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments!!.getInt("arg_thread_id")
    }

    /**
     * Set only by `newInstance` and read only when `onCreate` builds a new holder.
     */
    private var doOnBeforeDelete: (() -> Unit)? = null
    private var doOnAfterDelete: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onCreate. $this")
        }

        // A holder is built only if none is registered under `TAG`; an existing holder keeps its
        // own callbacks, and this instance's fields are ignored.
        childFragmentManager?.findFragmentByTag(TAG)
            ?: childFragmentManager?.let { manager ->
                HolderFragment().apply {
                    holdableBefore = doOnBeforeDelete
                    holdableAfter = doOnAfterDelete
                }.also {
                    // `commitNow` registers the holder at once, so the lookup in `onCreateDialog`,
                    // which runs after `onCreate`, can find it.
                    manager.beginTransaction().add(it, TAG).commitNow()
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If no holder is found, both callbacks are skipped but the delete is still sent.
        val holderFragment = childFragmentManager?.findFragmentByTag(TAG) as? HolderFragment
        return AlertDialog.Builder(requireActivity())
            .setMessage(R.string.delete_message_thread)
            .setPositiveButton(R.string.delete) { _, _ ->
                holderFragment?.holdableBefore?.invoke()

                // `enqueue` sends the request asynchronously; the dialog does not wait for the
                // result.
                LithiumAPIClient
                    .getService()
                    .deleteMessageThreads(
                        LithiumNetworkData.getCommunityId(),
                        threadId.toString()
                    )
                    .enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            // A non-2xx reply shows the error toast but still runs the after
                            // callback, just as a network failure does below.
                            if (!response.isSuccessful) {
                                ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                            }
                            holderFragment?.holdableAfter?.invoke()
                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                            holderFragment?.holdableAfter?.invoke()
                        }
                    })
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    /**
     * Retained across configuration changes to keep the delete callbacks
     */
    class HolderFragment : Fragment() {
        var holdableBefore : (() -> Unit)? = null
        var holdableAfter : (() -> Unit)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }

        companion object
    }

    companion object {
        /**
         * Passing null for a callback leaves the matching field null, so no callback runs for it.
         */
        fun newInstance(thread: Int, doOnBefore : (() -> Unit)? = null, doOnAfter : (()->Unit)?= null) : PrivateMessageDetailDeleteDialog {
            return PrivateMessageDetailDeleteDialog().apply {
                val args = Bundle()
                args.putInt("arg_thread_id", thread)
                arguments = args
                doOnBefore?.let { doOnBeforeDelete = it }
                doOnAfter?.let { doOnAfterDelete = it }
            }
        }

        private const val TAG = "PrivateMessageDetailDeleteDialog"
    }
}
