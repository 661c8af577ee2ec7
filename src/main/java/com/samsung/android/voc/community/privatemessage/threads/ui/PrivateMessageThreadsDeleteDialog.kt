/*
 * Asks the user to confirm deleting the selected message threads, then runs the deletion. show()
 * puts the community id and thread ids into the fragment arguments and sets the calling fragment
 * as the target. The dialog reads these lazily and gets the thread view model scoped to that
 * target, so it shares state with the list screen. Confirming launches the deletion in the
 * dialog's lifecycle scope. On success it shows a counted toast and posts false to
 * actionModeCommandLiveData. On failure it shows a server-error toast.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.ToastUtil
import kotlinx.coroutines.launch

class PrivateMessageThreadsDeleteDialog : DialogFragment() {
    companion object {
        private const val ARGUMENT_COMMUNITY_ID = "arg_community_id"
        private const val ARGUMENT_DELETE_THREAD_IDS = "arg_delete_thread_ids"

        fun show(
            activity: FragmentActivity,
            targetFragment: Fragment,
            communityId: String,
            vararg deleteThreadIds: Long
        ) {
            val dialog = PrivateMessageThreadsDeleteDialog()
            val args = Bundle()
            args.putString(ARGUMENT_COMMUNITY_ID, communityId)
            args.putLongArray(ARGUMENT_DELETE_THREAD_IDS, deleteThreadIds)
            dialog.arguments = args
            dialog.setTargetFragment(targetFragment, 0)
            dialog.show(activity.supportFragmentManager, "DeleteMessageThreadDialog")
        }
    }

    private val messageThreadVm by lazy {
        // The view model is scoped to the target fragment, so this is the instance the list screen
        // created. It needs a target to have been set, as show() does; otherwise the !! throws.
        ViewModelProvider(targetFragment!!).get(PrivateMessageThreadsViewModel::class.java)
    }

    private val communityId by lazy {
        arguments?.getString(ARGUMENT_COMMUNITY_ID) ?: ""
    }

    private val deleteThreadIds by lazy {
        // If the arguments are missing, the array is empty, so deleteSize is 0.
        arguments?.getLongArray(ARGUMENT_DELETE_THREAD_IDS) ?: longArrayOf()
    }

    private val deleteSize by lazy {
        deleteThreadIds.size
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage(resources.getQuantityString(R.plurals.delete_message_threads, deleteSize, deleteSize))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                onDelete()
            }
            .create()
    }

    private fun onDelete() {
        lifecycleScope.launch {
            // The application context is taken so the toasts in the callbacks do not rely on the
            // dialog's own context.
            val appContext = requireContext().applicationContext
            messageThreadVm.deleteMessageThread(deleteThreadIds,
                {
                    ToastUtil.show(
                        appContext,
                        appContext.resources.getQuantityString(
                            R.plurals.message_thread_deleted,
                            deleteSize,
                            deleteSize
                        ),
                        Toast.LENGTH_SHORT
                    )
                    // postValue can be called from any thread. The list fragment's observer
                    // finishes action mode when it receives false.
                    messageThreadVm.actionModeCommandLiveData.postValue(false)
                }, {
                    ToastUtil.show(
                        appContext,
                        R.string.community_server_error_occurred,
                        Toast.LENGTH_SHORT
                    )
                }
            )
        }
    }
}
