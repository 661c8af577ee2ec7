/*
 * Drives the reminder agreement flow for a screen through a ReminderState exposed as LiveData.
 * sendReminderAgreement reports the user's choice to the server. On a response it records the
 * check time and moves to CHECK_NOTIFICATION_PERMISSION for an agreement or to DONE otherwise; on
 * failure it shows an error and ends at DONE. An observer then calls checkNotificationPermission2,
 * which either ends at DONE when no permission is needed or shows a dialog whose answer leads to
 * DONE or WAIT_NOTIFICATION_PERMISSION. reset returns the flow to NONE.
 */
package com.samsung.android.voc.reminder

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.constant.NotificationId
import com.samsung.android.voc.common.util.permission.PermissionUtil
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import unnamed.ErrorDialogs
import unnamed.Logger
import unnamed.NetworkUtil
import unnamed.PreferenceDelegates
import unnamed.ReminderAction

class ReminderCheckerViewModel(private val apiManager: ApiManager) : ViewModel() {
    private var awaitingPermissionResult = false
    /**
     * Backed by a preference, so the value outlives the view model; it is written only through
     * saveLastCheckedTime.
     */
    private var lastCheckedDiagnosticsReminderTime: Long by PreferenceDelegates.longPreference(NotificationId.DiagnosticsReminderNotification, "key_last_checked_diagnostics_reminder_time")

    private val logger = Logger().apply { setTag("ReminderCheckerViewModel") }
    private val stateLiveData: MutableLiveData<ReminderState> = MutableLiveData(ReminderState.NONE)
    /**
     * Observers are notified only when the state actually changes, so posting DONE twice in a row
     * reaches them once.
     */
    private val distinctStateLiveData: LiveData<ReminderState> =
        Transformations.distinctUntilChanged(stateLiveData)

    val state: LiveData<ReminderState> get() = distinctStateLiveData

    fun checkNotificationPermission2(fragment: Fragment, reminderAction: ReminderAction) {
        val activity = fragment.requireActivity()
        val type = reminderAction.getPermission()
        // When the permission is already held, the flow ends at DONE without showing a dialog.
        if (PermissionUtil.needsPermission(activity, type)) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "checkNotificationPermission() show notification permission popup")
            }
            PermissionUtil.showPermissionDialog(
                activity,
                fragment,
                { dialog, which: Int -> onPermissionDialogResult(dialog, which) },
                type
            )
        } else {
            stateLiveData.postValue(ReminderState.DONE)
        }
    }

    fun markDone() {
        // postValue delivers on the main thread later, so the new state is not visible through
        // value right away.
        stateLiveData.postValue(ReminderState.DONE)
    }

    fun reset() {
        awaitingPermissionResult = false
        stateLiveData.postValue(ReminderState.NONE)
    }

    fun isWaitingForNotificationPermission(): Boolean {
        // Reads the raw LiveData, not the distinct one, and a state just sent with postValue may
        // not be visible here yet.
        val state = stateLiveData.value
        return state == ReminderState.WAIT_NOTIFICATION_PERMISSION
    }

    fun sendReminderAgreement(activity: FragmentActivity?, reminderAction: ReminderAction, agreement: Boolean) {
        val parameterMap = HashMap<String, Any>().apply {
            put("reminderType", reminderAction.getReminderType())
            put("agreement", agreement)
        }

        // Every state change in these callbacks uses postValue, which may be called from any
        // thread.
        apiManager.request(object : VocEngine.VocEngineListener {
            override fun onResponse(requestId: Int, requestType: RequestType, statusCode: Int, parameterMapList: List<*>) {
                // The check time is saved for any response, whether the user agreed or not, but
                // not when the request fails.
                saveLastCheckedTime(System.currentTimeMillis())
                if (agreement) {
                    reminderAction.onAgreed()
                    stateLiveData.postValue(ReminderState.CHECK_NOTIFICATION_PERMISSION)
                } else {
                    reminderAction.onDisagreed()
                    stateLiveData.postValue(ReminderState.DONE)
                }
            }

            override fun onException(requestId: Int, requestType: RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                // Without an activity no dialog is shown, but the flow still ends at DONE.
                if (activity != null) {
                    // A missing connection gets the network dialog; otherwise the error code
                    // selects the message.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ErrorDialogs.showNetworkError(activity)
                    } else {
                        ErrorDialogs.showError(activity, errorCode)
                    }
                }
                stateLiveData.postValue(ReminderState.DONE)
            }

            override fun onUploadProgress(requestId: Int, uploadedSize: Long, totalSize: Long) {}
            override fun onDownloadProgress(requestId: Int, downloadedSize: Long, totalSize: Long) {}

        }, RequestType.REMINDER_NOTIFICATION, parameterMap)
    }

    fun saveLastCheckedTime(time: Long) {
        lastCheckedDiagnosticsReminderTime = time
    }

    private fun onPermissionDialogResult(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Only the negative button ends the flow. Any other button is taken as the user going on
        // to grant the permission, so the state waits for that result.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "checkNotificationPermission() cancel changing permission")
            }
            stateLiveData.postValue(ReminderState.DONE)
        } else {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "checkNotificationPermission() waiting set permission")
            }
            stateLiveData.postValue(ReminderState.WAIT_NOTIFICATION_PERMISSION)
        }
    }

    companion object {
        // Shared with the hosting activity
        @JvmStatic
        fun viewModelFor(fragment: Fragment): ReminderCheckerViewModel {
            // Scoped to the activity's ViewModelStore, so all fragments of one activity share a
            // single instance. requireActivity throws if the fragment is not attached, and .value
            // creates or fetches the instance at once.
            return fragment.createViewModelLazy(
                ReminderCheckerViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { fragment.requireActivity().defaultViewModelCreationExtras },
                { fragment.requireActivity().defaultViewModelProviderFactory },
            ).value
        }
    }
}
