/*
 * Shows a confirmation dialog for lifting an ignore on one user and, when confirmed, asks the
 * activity-scoped view model to do it. The user comes in through the fragment arguments that show
 * sets. The outcome is reported by toast, and success also sends a local broadcast.
 */
package com.samsung.android.voc.community.privatemessage.ignore

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.lithium.userinfo.UserInfo

class PrivateMessageUnignoreUserDialogFragment : DialogFragment() {
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity. It is lazy, so it is looked up only when the positive button is pressed, after the
     * fragment is attached.
     */
    private val viewModel: PrivateMessageIgnoreViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PrivateMessageIgnoreViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, a plain dialog with no message or buttons is returned instead of the
        // confirmation.
        val args = arguments ?: return super.onCreateDialog(savedInstanceState)
        // show always stores the user under this key; a fragment given arguments without a user
        // fails on this cast.
        val user = args.getSerializable(ARG_KEY_USER) as UserInfo
        return AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.unignore_dialog_message, user.nickname))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.unignore_dialog_button) { _, _ ->
                val context = appContext()

                // Checked before any request is made; the dialog still closes on the click, so the
                // user has to reopen it to retry.
                if (!Utility.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.community_network_error_detail, Toast.LENGTH_SHORT)
                    return@setPositiveButton
                }

                // The callbacks use the application context because the dialog may already be
                // dismissed when they run.
                viewModel.unignoreUser(user.userId, {
                    ToastUtil.show(context, context.getString(R.string.unignore_complete_message, user.nickname), Toast.LENGTH_SHORT)
                    LocalBroadcastHelper.broadcast(context, CommunityActions.ACTION_USER_UNIGNORED)
                }, {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_SHORT)
                })
            }
            .create()
    }

    companion object {
        /**
         * Packs the user into the arguments so onCreateDialog can read it back, also after the
         * fragment is recreated.
         */
        fun show(activity: AppCompatActivity, userInfo: UserInfo) {
            val dialog = PrivateMessageUnignoreUserDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_KEY_USER, userInfo)
            dialog.arguments = args
            dialog.show(
                activity.supportFragmentManager,
                "PrivateMessageUnignoreUserDialog"
            )
        }

        private const val ARG_KEY_USER = "user"
    }
}
