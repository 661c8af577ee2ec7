/*
 * Shows a bottom sheet that asks whether to ignore the sender of a private message, then sends the
 * ignore request. `show` puts the `Sender` into the arguments. `onCreate` reads it back, and
 * `onCreateView` uses its nickname and avatar URL to fill the layout. Tapping ignore runs the
 * Lithium `updateIgnoreStatus` call on the IO scheduler and handles the result on the main thread.
 * On success it logs a usage event, broadcasts `ACTION_USER_IGNORED` with the user id, shows a
 * toast and closes the sheet.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.widget.RoundImageView
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Sender
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivateMessageDetailUserIgnoreDialog : BottomSheetDialogFragment() {
    /**
     * Assigned only in `onCreate`; any read before that throws.
     */
    private lateinit var sender: Sender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments make the dialog dismiss itself and return early, leaving `sender`
        // unset.
        sender = (arguments ?: run {
            dismiss()
            return
        }).getSerializable(ARG_SENDER) as Sender
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet container exists only once the dialog is shown, so its behavior is
            // configured here. It opens fully expanded, skips the collapsed state and cannot be
            // hidden by dragging.
            setOnShowListener { (it as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                .let { layout -> BottomSheetBehavior.from(layout) }
                .apply {
                    skipCollapsed = true
                    isHideable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.private_message_ignore_dialog, container, false)!!.apply {
            // The `ignore_dialog_body` format string takes the sender's nickname as its argument.
            findViewById<TextView>(R.id.guide).text =
                String.format(getString(R.string.ignore_dialog_body), sender.nickname)
            findViewById<RoundImageView>(R.id.avatar).apply {
                // The avatar loads only while the fragment is attached; Glide ties the load to the
                // activity's lifecycle.
                activity?.let { activity ->
                    Glide.with(activity)
                        .load(sender.avatarUrl)
                        .into(this)
                }
            }
            findViewById<TextView>(R.id.name).apply { text = sender.nickname }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.cancel).apply {
            AccessibilityUtil.setAccessibilityView(context, this)
            setOnClickListener { dismiss() }
        }

        view.findViewById<TextView>(R.id.ignore).apply {
            AccessibilityUtil.setAccessibilityView(context, this)
            // Each tap sends a new request; nothing blocks repeated taps while one is pending.
            setOnClickListener { requestIgnore() }
        }
    }

    private fun requestIgnore() {
        // The reply is observed on the main thread so the observer can show the toast and dismiss
        // the dialog.
        LithiumAPIClient.getService().updateIgnoreStatus(LithiumNetworkData.getCommunityId(), sender.userId, "ignore")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignoreResponseObserver())
    }

    /**
     * The observer ignores the `Disposable`, so closing the dialog does not cancel a request that
     * is still running.
     */
    private fun ignoreResponseObserver() = object : CompletableObserver {
            override fun onComplete() {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_DETAIL, UserEventLog.InteractionObjectID.MESSAGE_DETAIL_DIALOG_IGNORE)

                // The broadcast uses the application context, so it still goes out if the fragment
                // has been detached by the time the reply arrives.
                appContext().let {
                    LocalBroadcastHelper.broadcast(it, CommunityActions.ACTION_USER_IGNORED, Bundle().apply { putInt("userId", sender.userId) })
                }
                // `requireContext` throws `IllegalStateException` once the fragment is detached,
                // and so can `dismiss` after its state is saved; catching it keeps a late reply
                // from crashing, though the toast and dismiss are then skipped.
                try {
                    ToastUtil.show(requireContext(), getString(R.string.user_ignored, sender.nickname), Toast.LENGTH_SHORT)
                    dismiss()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

            // Failure closes the dialog with no message and no broadcast; as on success, the dismiss
            // is skipped once the fragment is detached or its state is saved.
            override fun onError(e: Throwable) {
                try {
                    dismiss()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

    companion object {
        /**
         * The sender travels as a `Serializable` argument, so it can be restored when the fragment
         * is recreated.
         */
        fun show(activity: FragmentActivity, sender: Sender) {
            PrivateMessageDetailUserIgnoreDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SENDER, sender)
                }
            }.show(activity.supportFragmentManager, TAG)
        }

        private const val ARG_SENDER = "sender"
        private const val TAG = "PrivateMessageDetailUserIgnoreDialog"
    }
}
