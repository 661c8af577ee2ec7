/*
 * Decides whether private messaging between the current user and another user is blocked and, if
 * so, shows one non-cancelable alert explaining it. showIfNecessary checks both users' disabled
 * flags and passes the result to show, which stores it in fragment arguments. onCreateDialog later
 * reads those arguments to pick the message text and to decide whether Ok closes the host
 * activity. A fixed fragment tag keeps a second copy from appearing.
 */
package com.samsung.android.voc.community.privatemessage

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.data.lithium.userinfo.UserInfo

class PrivateMessageAccessDeniedDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments are missing, the current user's wording is used.
        val isMe = arguments?.getBoolean(ARGS_IS_ME) ?: true
        val messageId = when {
            isMe -> R.string.community_my_message_disabled_dialog_body
            else -> R.string.community_user_message_disabled_dialog_body
        }
        // This defaults to false, although showIfNecessary defaults its parameter to true; only
        // the stored argument matters.
        val finishActivity = arguments?.getBoolean(ARGS_FINISH_ACTIVITY) ?: false
        return AlertDialog
                .Builder(requireActivity())
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ ->
                    // Pressing Ok finishes the activity when requested
                    if (finishActivity) {
                        activity!!.finish()
                    }
                }
                .create()
    }

    companion object {

        private const val ARGS_IS_ME = "args_is_me"
        private const val ARGS_FINISH_ACTIVITY = "args_finish_activity"

        @JvmStatic
        fun showIfNecessary(activity: FragmentActivity, finishActivity: Boolean = true, myInfo: UserInfo?, userInfo: UserInfo?): Boolean {
            // Without both users' info no decision can be made, so nothing is shown and the caller
            // gets false.
            if (myInfo == null || userInfo == null) {
                return false
            }
            return when {
                myInfo.privateMessagesDisabledFlag || userInfo.privateMessagesDisabledFlag -> {
                    // When both flags are set, isMe is true, so the current user's wording wins.
                    show(activity, myInfo.privateMessagesDisabledFlag, finishActivity)
                    true
                }
                else -> false
            }
        }

        private fun show(activity: FragmentActivity, isMe: Boolean, finishActivity: Boolean) {
            val fm = activity.supportFragmentManager
            // This tag matches the one passed to show below, so any fragment already under it
            // blocks a duplicate dialog.
            val existingFragment = fm.findFragmentByTag("PrivateMessageAccessDeniedDialogFragment")
            if (existingFragment != null) {
                Log.d("PrivateMessageAccessDeniedDialogFragment", "Access Denied Dialog is showing already!")
                return
            }
            val fragment = PrivateMessageAccessDeniedDialogFragment()
            val bundle = Bundle().apply {
                putBoolean(ARGS_IS_ME, isMe)
                putBoolean(ARGS_FINISH_ACTIVITY, finishActivity)
            }
            fragment.arguments = bundle
            // Because this is set on the fragment, back press is ignored and only Ok dismisses the
            // dialog.
            fragment.isCancelable = false
            fragment.show(fm, "PrivateMessageAccessDeniedDialogFragment")
        }
    }
}
