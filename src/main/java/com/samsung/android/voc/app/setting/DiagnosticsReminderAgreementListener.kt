/*
 * The activity is used both to check connectivity and to host the error dialogs. isAgreed is fixed
 * at construction, so each listener stores one agreement value.
 */
package com.samsung.android.voc.app.setting

import android.app.Activity
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.NetworkUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement

/**
 * Listener for the server request that sends the diagnostics reminder agreement;
 * on success the agreement is stored locally, on failure an error dialog is shown.
 */
class DiagnosticsReminderAgreementListener(
    private val activity: Activity,
    private val isAgreed: Boolean
) : VocEngine.IListener {
    override fun onException(
        requestCode: Int,
        requestType: VocEngine.RequestType,
        statusCode: Int,
        statusMessageResId: Int,
        str: String?
    ) {
        // Without a network the generic network dialog is shown, and the server's message resource
        // is not used.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogsCommon.showNetworkErrorDialog(activity)
        } else {
            DialogsCommon.showErrorDialog(activity, statusMessageResId, true)
        }
    }

    override fun onServerResponse(
        requestCode: Int,
        requestType: VocEngine.RequestType,
        statusCode: Int,
        parameterMapList: List<Map<String, Any>>
    ) {
        // ReminderAgreement is initialized here only if needed, so setAgreement never runs before
        // initialization and initialization is not repeated.
        if (!ReminderAgreement.isInitialized()) {
            ReminderAgreement.initialize()
        }
        // The response maps are ignored; reaching this callback is what counts as success.
        ReminderAgreement.setAgreement(ReminderAgreement.PreferenceType.DIAGNOSTICS, isAgreed)
    }
}
