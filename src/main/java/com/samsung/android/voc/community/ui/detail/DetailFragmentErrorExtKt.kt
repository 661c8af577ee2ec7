/*
 * Turns a community API error code on the detail screen into user feedback: a short or long toast,
 * a dialog that leaves the screen, or nothing at all. showErrorToast picks the reaction from the
 * code, and showPostDeletedDialog is the dialog it uses when the post or comment no longer exists.
 */
@file:JvmName("DetailFragmentErrorExtKt")

package com.samsung.android.voc.community.ui.detail

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode

internal fun DetailFragment.showErrorToast(code: ErrorCode?) {
    // A null code or any code not listed here, such as UNKNOWN_ERROR, falls through to the generic
    // server-error toast in the else branch.
    when(code) {
        ErrorCode.SUBJECT_OR_BODY_EXCEEDS_MAX_LENGTH -> {
            ToastUtil.show(requireActivity(), R.string.common_characters_limit_reached2, Toast.LENGTH_SHORT)
        }
        ErrorCode.NETWORK_ERROR -> {
            ToastUtil.show(requireActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG)
        }
        ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST -> {
            showPostDeletedDialog()
        }
        // These codes get no feedback at all.
        ErrorCode.DUPLICATED_MARK_SOLUTION,
        ErrorCode.EXCEEDS_MARK_SOLUTION_LIMIT,
        ErrorCode.DUPLICATED_BOOKMARK,
        ErrorCode.DUPLICATED_LIKE -> {
            // do nothing
        }
        ErrorCode.FLOOD_PROTECTION_THRESHOLD -> {
            ToastUtil.show(requireActivity(), R.string.flood_protection_error_message, Toast.LENGTH_LONG)
        }
        ErrorCode.OTHER_COUNTRY_POST -> {
            val actionLink = arguments?.getString("actionLink", "")
            // A missing arguments bundle or an empty link both take the else branch, which shows a
            // toast and closes the whole activity.
            if (actionLink != null && actionLink.isNotEmpty()) {
                OtherCountryPostDialogFragment.newInstnce(actionLink)
                    .show(childFragmentManager, DetailFragment::class.java.canonicalName)
            }
            else {
                ToastUtil.show(requireActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                requireActivity().finish()
            }

        }
        else -> {
            // The activity may already be detached or closing, so the toast is skipped in those
            // cases.
            activity?.run {
                if(!isFinishing && !isDestroyed) {
                    ToastUtil.show(this, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                }
            }
        }
    }
}

/**
 * Both the OK button and any dismissal call pressBack, so the screen is left however the dialog
 * closes.
 */
fun DetailFragment.showPostDeletedDialog() {
    AlertDialog.Builder(requireActivity())
        .setMessage(R.string.community_post_deleted_dialog_msg)
        .setPositiveButton(R.string.dialog_ok_button) { dialog, which -> pressBack() }
        .setOnDismissListener { pressBack() }
        .create().show()
}
