/*
 * Runs a reminder-agreement flow as a state machine published through LiveData. initCheckReminder
 * resets it to NONE, and sendReminderAgreementToServer sends the user's choice. Agreement moves
 * the flow to CHECK_NOTIFICATION_PERMISSION; checkNotificationPermission then ends it in DONE or
 * WAIT_NOTIFICATION_PERMISSION. Every transition uses postValue, so it can come from any thread
 * and reaches the main thread later.
 */
package com.samsung.android.voc.gethelp.common.reminder

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.permission.isNotificationPermissionPopupNeeded
import com.samsung.android.voc.common.util.permission.showNotificationPermissionPopupItNeeded
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import java.util.HashMap

class ReminderCheckerViewModel : ViewModel() {
    private val logger = Logger().apply { tag = "ReminderCheckerViewModel" }
    private var isReminderAgree = false
    private val _reminderState = MutableLiveData(ReminderState.NONE)

    /**
     * distinctUntilChanged drops repeated posts of the same state, so observers see DONE only once
     * even if it is posted twice in a row.
     */
    val reminderState: LiveData<ReminderState> = _reminderState.distinctUntilChanged()

    fun checkNotificationPermission(fragment: Fragment, reminderAction: ReminderCheckerAction) {
        // Asks whether the activity still needs the notification permission popup for the action's
        // popup type; if not, the flow goes straight to DONE.
        if (fragment.requireActivity().isNotificationPermissionPopupNeeded(reminderAction.notificationPopupType())) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "checkNotificationPermission() show notification permission popup")
            }
            showNotificationPermissionPopupItNeeded(fragment.requireActivity(), fragment, { dialog: DialogInterface?, which: Int ->
                dialog?.dismiss()
                // The negative button means the user declined to change the permission, which ends
                // the flow; any other button leaves it waiting for the permission result.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "checkNotificationPermission() cancel changing permission")
                    }
                    _reminderState.postValue(ReminderState.DONE)
                } else {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "checkNotificationPermission() waiting set permission")
                    }
                    _reminderState.postValue(ReminderState.WAIT_NOTIFICATION_PERMISSION)
                }
            }, reminderAction.notificationPopupType())
        } else {
            _reminderState.postValue(ReminderState.DONE)
        }
    }

    fun isPermissionWaiting(): Boolean {
        // Reads the current value directly; because transitions use postValue, a state posted a
        // moment ago may not be visible yet.
        return _reminderState.value == ReminderState.WAIT_NOTIFICATION_PERMISSION
    }

    fun initCheckReminder() {
        isReminderAgree = false
        _reminderState.postValue(ReminderState.NONE)
    }

    fun finishCheckReminder() {
        _reminderState.postValue(ReminderState.DONE)
    }


    fun sendReminderAgreementToServer(activity: FragmentActivity?, reminderAction: ReminderCheckerAction, isAgree: Boolean) {
        // Request options: reminderType from the action, which may be null, and the boolean
        // agreement.
        val options = HashMap<String, Any?>().apply {
            this["reminderType"] = reminderAction.serverRequestTypeParam()
            this["agreement"] = isAgree
        }
        ApiManager.getInstance().request(object : VocEngine.IListener {
            override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, parameterMapList: List<Map<String, Any>>) {
                // Any server response counts as success, whatever its statusCode. Agreeing runs
                // agreeAction and moves on to the permission check; disagreeing runs
                // disagreeAction and ends the flow.
                if (isAgree) {
                    reminderAction.agreeAction()
                    _reminderState.postValue(ReminderState.CHECK_NOTIFICATION_PERMISSION)
                } else {
                    reminderAction.disagreeAction()
                    _reminderState.postValue(ReminderState.DONE)
                }
            }

            override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                // An error dialog is shown only if an activity was given: the network dialog when
                // offline, otherwise the server error code. The flow ends in DONE either way, and
                // neither action is called.
                activity?.apply {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialogStateLoss(this)
                    } else {
                        DialogsCommon.showServerErrorDialog(this, errorCode)
                    }
                }
                _reminderState.postValue(ReminderState.DONE)
            }

            override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
        }, VocEngine.RequestType.REMINDER_NOTIFICATION, options)

    }

    companion object {
        @JvmStatic
        fun createViewModel(fragment: Fragment): ReminderCheckerViewModel {
            // Uses the activity's ViewModelStore and factory, so every fragment of the same
            // activity gets one shared instance.
            return fragment.createViewModelLazy(ReminderCheckerViewModel::class, { fragment.requireActivity().viewModelStore }, { fragment.requireActivity().defaultViewModelProviderFactory }).value
        }
    }
}
