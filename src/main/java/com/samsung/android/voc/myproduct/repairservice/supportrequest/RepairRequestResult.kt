/*
 * Turns each outcome of a repair request into a response on the given activity: a toast, focus on
 * a view, the shared progress dialog, or, on success, a refresh broadcast, a move to service
 * tracking and finishing the activity. ON_PROGRESS shows the dialog, SERVER_SUCCESS and
 * SERVER_FAIL hide it, and the other constants leave it alone. For SERVER_FAIL the bundle carries
 * the error details, and for SERVER_SUCCESS it is passed on to the tracking action. The view is
 * the field that gets focus for phone number errors.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.util.ErrorUtil
import com.samsung.android.voc.common.util.Logger
import com.samsung.android.voc.common.util.ToastUtil
import java.lang.ref.WeakReference

enum class RepairRequestResult {
    ON_PROGRESS {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            showProgress(activity, true)
        }
    },

    SERVER_SUCCESS {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            showProgress(activity, false)
            // Sent through LocalBroadcastManager, so only receivers registered with it in this
            // process are told to refresh their service tracking history.
            val intent = Intent("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY")
            LocalBroadcastManager.getInstance(
                activity.applicationContext
            ).sendBroadcast(intent)
            ToastUtil.showToast(activity, R.string.request_repair_sent_msg)
            ActionUri.SERVICE_TRACKING.perform(activity, bundle)
            // The dialog was already dismissed above, so finishing here does not leave it showing
            // for this activity.
            activity.finish()
        }
    },

    SERVER_FAIL {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            showProgress(activity, false)
            // Without a bundle there is no error code, so the only visible effect is the hidden
            // dialog.
            if (bundle == null) {
                return
            }

            // getInt returns 0 when the key is absent, and 0 falls through to the else branch.
            val errorCode = bundle.getInt("errorCode")
            Logger.error("RepairRequestResult",
                "Error Code : " + errorCode + " Error Message : " + bundle.getString("errorMessage"))
            // Only the codes listed here get a specific message. 4096 and any unlisted code go to
            // ErrorUtil.showError, and 4085 shows the same toast as INVALID_PRODUCT_ID.
            when (errorCode) {
                4096 -> ErrorUtil.showError(activity, errorCode)
                4092 -> ToastUtil.showToastMessage(activity,
                    "Already registered product. Duplicate registrations are not supported.")

                4082 -> ToastUtil.showToast(activity,
                    R.string.product_registration_is_being_processed)

                4097 -> ToastUtil.showToastMessage(activity,
                    "The service of this product is not supported in this country.")

                4085 -> ToastUtil.showToast(activity, R.string.product_has_been_removed_massage)
                else -> ErrorUtil.showError(activity, errorCode)
            }
        }
    },

    EMPTY_DESCRIPTION {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            ToastUtil.showToast(activity, R.string.request_repair_error_no_text_entered)
        }
    },

    EMPTY_SYMPTOM {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            ToastUtil.showToast(activity, R.string.request_repair_error_empty_symptom)
        }
    },

    LONG_DESCRIPTION {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            val MAX_DESC_LENGTH = activity.resources.getInteger(R.integer.repair_request_description_max)
            // The limit is both the plural quantity and the format argument. If the resource were
            // 1000, the form for 1000 would be chosen and "1000" inserted.
            val message = activity.resources.getQuantityString(R.plurals.request_repair_error_length,
                MAX_DESC_LENGTH, MAX_DESC_LENGTH)
            ToastUtil.showToastMessage(activity, message)
        }
    },

    EMPTY_PHONE_NUMBER {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            ToastUtil.showToast(activity, R.string.request_repair_error_enter_phone_number)
            // The view may be null, in which case only the toast appears.
            view?.requestFocus()
        }
    },

    LONG_PHONE_NUMBER {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            ToastUtil.showToast(activity, R.string.request_repair_error_invalid_phone_number)
            view?.requestFocus()
        }
    },

    INVALID_NETWORK {
        // Does nothing here: no toast, no focus change, and the dialog keeps whatever state it
        // has.
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
        }
    },

    INVALID_PRODUCT_ID {
        override fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?) {
            ToastUtil.showToast(activity, R.string.product_has_been_removed_massage)
        }
    };

    abstract fun onRepairRequestResult(activity: Activity, bundle: Bundle?, view: View?)

    /**
     * One dialog is shared by all constants, so any constant can dismiss it. It is held weakly and
     * created again when showProgress is reached with a different activity.
     */
    private companion object {
        var progressDialog: WeakReference<ProgressDialog>? = null
    }

    /**
     * Returns early for an activity that is finishing or destroyed, so a hide request then does
     * nothing.
     */
    fun showProgress(activity: Activity, progress: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        var dialog = progressDialog?.get()
        // Compares by identity. If activity A showed the dialog and activity B calls next, a new
        // dialog is built for B and replaces the held reference.
        if (dialog == null || dialog.ownerActivity !== activity) {
            dialog = ProgressDialog(activity)
            dialog.setOwnerActivity(activity)
            dialog.setMessage(activity.resources.getString(R.string.please_wait))
            dialog.isIndeterminate = true
            // Not cancelable, so the back key cannot close it; only a call with progress false
            // hides it.
            dialog.setCancelable(false)
            progressDialog = WeakReference(dialog)
        }
        // The isShowing checks make repeated show or hide calls no-ops.
        if (progress) {
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
