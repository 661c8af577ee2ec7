/*
 * Shows a system-error report dialog listing auto-collected device info, then sends that info as a
 * SYSTEM feedback through ApiManager and passes the logs either to DiagMon or to DumpUploader,
 * keyed by the returned feedbackHashId. The private constructor reads the stored error type from
 * default shared preferences and resolves it to a DiagMonAppId; when that id is null, Send only
 * logs a message. A single instance listens to the dialog's buttons, its cancel and show events
 * and the network reply, so state set in sendReport, such as mIsBeta, is read again in
 * onServerResponse. The cancel and negative-button paths clear the receiver's stored time and the
 * app id's log.
 */
package com.samsung.android.voc.log;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DialogHelper implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener,
        DialogInterface.OnShowListener,
        VocEngine.IListener {
    /**
     * Serves both as the owner of every dialog built here and as the context for preferences,
     * account checks and uploads.
     */
    private Activity mContext;
    /**
     * Appended to the report body in sendReport; it stays empty unless logs go through DiagMon.
     */
    private String mExtraInfo = "";
    private String mAutoCreatedInfo;
    private CheckBox mCheckBox;
    private DiagMonAppId mAppId;
    private String mReceiveType;
    //flag to check whether to send id to diagmon
    private boolean isReportToDiagmon;
    /**
     * Reset to false at the start of each sendReport and set to true for OS beta testers;
     * onServerResponse later passes it to DumpUploader.
     */
    private boolean mIsBeta;

    private DialogHelper(Activity activity, View dialogBodyView) {
        mContext = activity;
        // The key defaults to an empty string when nothing was stored; the result from
        // fromErrorType decides whether sending is possible at all.
        mReceiveType = PreferenceManager.getDefaultSharedPreferences(activity).getString("systemError_type", "");
        mAppId = DiagMonAppId.fromErrorType(mReceiveType);

        TextView valueForSelectedTextView = (TextView) dialogBodyView.findViewById(R.id.about_body);
        mAutoCreatedInfo = SystemErrorReceiver.autoCollectedInfo(mContext);
        valueForSelectedTextView.setText(mAutoCreatedInfo);

        mCheckBox = (CheckBox) dialogBodyView.findViewById(R.id.checkBox);
        // The checkbox is hidden, so the user cannot change it here, yet onCancel still reads its
        // checked state.
        mCheckBox.setVisibility(View.GONE);

        // The null check comes first, so packageName is read only when an app id was resolved.
        isReportToDiagmon = mAppId != null && DiagMon.isReportToDiagMon(activity, mAppId.packageName);
        if (isReportToDiagmon) {
            mExtraInfo = "\n* Log uploaded via DiagMon";
        }
    }

    /**
     * Builds the dialog and wires one DialogHelper as the listener for the neutral, negative,
     * cancel and show events; the caller must show the returned dialog.
     */
    static AlertDialog create(Activity activity, String errorType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.auto_collected_info_title);

        int dropDialog;
        if (SecUtilityWrapper.isTabletDevice()) {
            dropDialog = R.string.drop_tablet_msg;
        } else {
            dropDialog = R.string.drop_phone_msg;
        }
        builder.setMessage(activity.getString(dropDialog) + "\n"
                + activity.getString(R.string.auto_collected_info));

        View bodyView = View.inflate(activity, R.layout.view_dialog_about, null);
        DialogHelper dialogHelper = new DialogHelper(activity, bodyView);
        builder.setView(bodyView);
        builder.setNeutralButton(R.string.dont_show, dialogHelper);
        builder.setNegativeButton(R.string.cancel, dialogHelper);
        // The Send button gets no listener here because AlertDialog would dismiss the dialog on
        // any click; onShow sets its own click listener so the dialog can stay open while the user
        // signs in.
        builder.setPositiveButton(R.string.send, null);
        builder.setCancelable(true);
        builder.setOnCancelListener(dialogHelper);

        AlertDialog dialog = builder.create();
        // Set on the built dialog because its buttons exist only once it is shown.
        dialog.setOnShowListener(dialogHelper);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button mSendButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
        if (mSendButton != null) {
            // Replaces the button's default handling, so the automatic dismiss no longer happens
            // and dismiss is called by hand after sending.
            mSendButton.setOnClickListener(v -> {
                if (SamsungAccountUtil.isSignIn(mContext)) {
                    // Goes through onClick so Send uses the same BUTTON_POSITIVE branch, which
                    // calls sendReport.
                    onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
                    dialogInterface.dismiss();
                } else {
                    // The dialog stays open, so the user can press Send again after adding an
                    // account.
                    SamsungAccountHelper2.startAddSamsungAccountDialog(mContext);
                }
            });
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                sendReport();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                SystemErrorReceiver.clearTime();
                if (mAppId != null) {
                    mAppId.clearLog(mContext);
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // For a modem error, "don't show" opens a confirmation about turning off call-drop
                // logging; for other errors it turns off future reports at once.
                if (DiagMonAppId.MODEM.equals(mAppId)) {
                    callDropAlertDialog();
                } else {
                    SystemErrorLog.setReport(false);
                }
                break;
        }
    }

    private void callDropAlertDialog() {
        int stringID;
        if (SecUtilityWrapper.isTabletDevice()) {
            stringID = R.string.confirm_tabletdrop_msg;
        } else {
            stringID = R.string.confirm_phonedrop_msg;
        }
        // The "yes" button and cancelling do nothing; only the confirm button calls
        // sendLoggingStatus with false.
        new AlertDialog.Builder(mContext)
                .setMessage(stringID)
                .setCancelable(true)
                .setNegativeButton(R.string.popup_response_button_yes, (dialog, which) -> {
                })
                .setOnCancelListener(dialogInterface -> {

                })
                .setPositiveButton(R.string.confirm_drop_button, (dialog, which) ->
                        CallDropLog.sendLoggingStatus(mContext, false)).create().show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel is triggered by back or an outside touch; for non-modem errors the report flag
        // becomes the inverse of the checkbox, so an unchecked box keeps reports on.
        if (!DiagMonAppId.MODEM.equals(mAppId)) {
            SystemErrorLog.setReport(!mCheckBox.isChecked());
        }
        SystemErrorReceiver.clearTime();
        if (mAppId != null) {
            mAppId.clearLog(mContext);
        }
    }

    /**
     * Builds the nested post body with the keys type, question, application and device, plus
     * betaProjectId for beta testers, then sends it according to network state.
     */
    private void sendReport() {
        if (mAppId == null) {
            Log.d("SystemErrSender", "Not Supported ReceiveType : " + mReceiveType);
            return;
        }

        HashMap<String, Object> postInput = new HashMap<>();

        HashMap<String, Object> submit_type = new HashMap<>();
        HashMap<String, Object> submit_question = new HashMap<>();
        HashMap<String, String> submit_deviceInfo = new HashMap<>();
        HashMap<String, Object> postInput_applicationInfo = new HashMap<>();

        submit_type.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        // Defaults to NONE and is overwritten with OSBETA below when the tester status equals 1.
        submit_type.put("subType", ComposerDataConst.SubType.NONE.name());
        postInput.put("type", submit_type);

        mIsBeta = false;
        OsBetaData osBetaData =
                ((ConfigurationDataManager) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.CONFIGURATION_DATA))
                        .getBetaData();
        if (osBetaData != null && osBetaData.getTesterStatus() == 1) {
            submit_type.put("subType", ComposerDataConst.SubType.OSBETA.name());
            postInput.put("betaProjectId", osBetaData.getProjectId());
            mIsBeta = true;
        }

        submit_question.put("categoryId", 1);
        // For example, info "Model X" with the DiagMon extra gives "Model X\n\n* Log uploaded via
        // DiagMon", because the extra already starts with a newline; with an empty extra the body
        // ends in one trailing newline.
        String body = TextUtils.join("\n", new String[]{mAutoCreatedInfo, mExtraInfo});
        submit_question.put("body", body);
        postInput.put("question", submit_question);

        postInput_applicationInfo.put("applicationId", mAppId.appId);
        postInput_applicationInfo.put("applicationPackage", mAppId.packageName);
        // The version sent is the platform build's incremental value, not the app's own version.
        postInput_applicationInfo.put("applicationVersion", Build.VERSION.INCREMENTAL);
        postInput.put("application", postInput_applicationInfo);

        submit_deviceInfo.put("modelName", DeviceInfo.getModelName());
        submit_deviceInfo.put("osVersion", DeviceInfo.getAndroidVersion());
        submit_deviceInfo.put("buildNumber", DeviceInfo.getBuildNumber());
        submit_deviceInfo.put("network", DeviceInfo.getFingerprintInfo());
        postInput.put("device", submit_deviceInfo);

        // With no network, only an error dialog appears and nothing is sent; on a non-Wi-Fi
        // network the request runs only if the user presses Continue; on Wi-Fi it runs at once.
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(mContext);
        } else if (!Util.isWifiNetwork()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.send_dialog_title);
            builder.setMessage(R.string.mobile_network_dialog_message);
            // This button is labelled "yes" but only closes the prompt without sending.
            builder.setNegativeButton(R.string.popup_response_button_yes, null);
            builder.setPositiveButton(R.string.mobile_network_dialog_button_continue, (dialog, which) -> ApiManager.getInstance().request(this, VocEngine.RequestType.FEEDBACK_POST, postInput)).create().show();
        } else {
            ApiManager.getInstance().request(this, VocEngine.RequestType.FEEDBACK_POST, postInput);
        }
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType apiGroup, int apiId, List<Map<String, Object>> rList) {
        // Reads feedbackHashId from the first row of the response; that id links the uploaded logs
        // to the feedback just posted.
        String feedbackHashId = (String) rList.get(0).get("feedbackHashId");

        /* When feedbackHashId is received as a response from Post Feedback, the logs are handed to DiagMon
         * or uploaded to the server.
         * */
        if (isReportToDiagmon) {
            DiagMon.broadcast(mContext, mAppId, feedbackHashId);
            SystemErrorReceiver.clearTime();
        } else {
            // Without DiagMon, the app id's own log list is uploaded with the beta flag recorded
            // when the feedback was sent.
            ArrayList<LogType> logType = mAppId.getLogList();
            DumpUploader.postVoc(mContext, feedbackHashId, logType, FeedbackComposerOpenType.APP_ERROR_REPORT.name(), mIsBeta, "SystemErrorReceiver", null);
            SystemErrorReceiver.clearTime();
        }
    }

    @Override
    public void onException(int requestId, VocEngine.RequestType apiGroup, int apiId, int failMajorCode, String failMessage) {
        // On failure the stored time is cleared and the message is logged, but the app id's log is
        // not cleared and the user is not told.
        SystemErrorReceiver.clearTime();
        Log.d("SystemErrSender", "onException : " + failMessage);
    }

    @Override
    public void onDownloadProgress(int requestId, long current, long total) {

    }

    @Override
    public void onUploadProgress(int requestId, long current, long total) {

    }
}
