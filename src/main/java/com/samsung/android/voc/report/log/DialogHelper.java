/*
 * Builds and drives the dialog that asks the user whether to send an automatically detected system
 * error report. `create` inflates the view and builds the dialog, and a single helper instance
 * handles button clicks, cancel, show and server callbacks. Choosing send posts a feedback request
 * through `ApiManagerImpl`. When the server answers, the helper hands the returned feedback id
 * either to DiagMon or to `DumpUploader` for the log files. Every finishing path (discard, cancel,
 * server response, server error) calls `SystemErrorReceiver.clearTime`.
 */
package com.samsung.android.voc.report.log;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.constant.ComposerDataConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so instances come only from `create`, which wires the one helper
 * into all of the dialog's listeners.
 */
class DialogHelper implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, VocEngine.IListener, DialogInterface.OnShowListener {
    private CheckBox mCheckBox;
    /**
     * Starts empty and is appended to the report body in `sendReport`; it gets a DiagMon note only
     * when reporting goes through DiagMon.
     */
    private String mExtraInfo = "";
    private DiagMonAppId mAppId;
    private Activity mContext;
    private String mReceiveType;
    /**
     * Set once in the constructor and read later in `onServerResponse` to choose where the logs
     * go.
     */
    private boolean isReportToDiagmon;
    private boolean mIsBeta;
    private String mAutoCreatedInfo;

    private DialogHelper(Activity context, View view) {
        mContext = context;
        // The error type comes from the default shared preferences. An unknown or empty type can
        // leave `mAppId` null, and every later use of `mAppId` is guarded or unreachable in that
        // case.
        mReceiveType = PreferenceManager.getDefaultSharedPreferences(mContext).getString("systemError_type", "");
        mAppId = DiagMonAppId.fromErrorType(mReceiveType);
        mAutoCreatedInfo = SystemErrorReceiver.autoCollectedInfo(mContext);
        ((TextView) view.findViewById(R.id.tv_description)).setText(mAutoCreatedInfo);
        mCheckBox = view.findViewById(R.id.chk_do_not_show);
        mCheckBox.setVisibility(View.GONE);
        // Checking `mAppId` first keeps a null id from reaching `isReportToDiagMon`; a null id
        // means no DiagMon reporting.
        isReportToDiagmon = mAppId != null && DiagMon.isReportToDiagMon(context, mAppId.packageName);
        if (isReportToDiagmon) {
            mExtraInfo += "\n";
            mExtraInfo += "* SCareLog uploaded via DiagMon";
        }
    }

    /**
     * The message joins the device-specific text and the response text with a newline.
     */
    static AlertDialog create(Activity context, String receiveType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.setting_fragment_sendlog_title);

        String message = SecUtilityWrapper.isTabletDevice()
                ? context.getString(R.string.collect_log_dlg_message_tablet_new)
                : context.getString(R.string.collect_log_dlg_message_new);
        message += "\n";
        message += context.getString(R.string.collect_log_dlg_message_response);
        builder.setMessage(message);

        View view = View.inflate(context, R.layout.report_dialog_system_error, null);
        DialogHelper helper = new DialogHelper(context, view);
        builder.setView(view);

        builder.setNeutralButton(R.string.collect_log_dlg_turn_off, helper);
        builder.setNegativeButton(R.string.discard, helper);
        // The positive button gets no listener here; its real handler is attached in `onShow`, so
        // tapping it does not close the dialog automatically.
        builder.setPositiveButton(R.string.send, null);

        builder.setCancelable(true);
        builder.setOnCancelListener(helper);

        AlertDialog dialog = builder.create();
        // `onShow` needs the created dialog's button, which exists only once the dialog is shown,
        // so the listener is set after `builder.create()`.
        dialog.setOnShowListener(helper);
        return dialog;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            // When the user is signed in, the click runs the normal positive path and then closes
            // the dialog. When not, it opens the account dialog and leaves this one open, so the
            // user can send after signing in.
            button.setOnClickListener(v -> {
                if (SamsungAccountUtils.isSignIn(mContext)) {
                    onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                } else {
                    SamsungAccountUtils.startAddSamsungAccountDialog(mContext);
                }
            });
        }
    }

    // DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // For the modem type, turning off asks for confirmation in a second dialog. Every
                // other type turns reporting off at once.
                if (DiagMonAppId.MODEM.equals(mAppId)) {
                    callDropAlertDialog();
                } else {
                    SystemErrorLog.setReport(mContext, false);
                }
                break;

            case DialogInterface.BUTTON_POSITIVE:
                sendReport();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // Discarding resets the receiver's stored time and deletes this type's logs, the
                // same cleanup as `onCancel`.
                SystemErrorReceiver.clearTime(mContext);
                if (mAppId != null) {
                    mAppId.clearLog(mContext);
                }
                break;
        }
    }

    private void callDropAlertDialog() {
        int title = SecUtilityWrapper.isTabletDevice() ?
                R.string.turn_off_phone_restart_tablet :
                R.string.turn_off_phone_restart;
        int ok = R.string.turn_off;
        // Only the confirm button changes state, by turning call-drop logging off. Cancel and
        // back-dismiss use empty handlers, so logging stays on.
        new AlertDialog.Builder(mContext)
                .setMessage(title)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                {
                })
                .setOnCancelListener(dialog ->
                {
                })
                .setPositiveButton(ok, (dialog, which) -> CallDropLog.sendLoggingStatus(mContext, false))
                .create()
                .show();
    }

    // OnCancelListener
    @Override
    public void onCancel(DialogInterface dialog) {
        // Modem reports skip the preference update. Other types keep reporting on unless the
        // checkbox is checked; the checkbox is hidden in the constructor.
        if (!DiagMonAppId.MODEM.equals(mAppId)) {
            boolean isChecked = mCheckBox.isChecked();
            SystemErrorLog.setReport(mContext, !isChecked);
        }
        SystemErrorReceiver.clearTime(mContext);
        if (mAppId != null) {
            mAppId.clearLog(mContext);
        }
    }

    private void sendReport() {
        // Without an app id there is nothing to post, so the report is dropped and only logged.
        if (mAppId == null) {
            SCareLog.d("SystemErrSender", "Not Supported ReceiveType : " + mReceiveType);
            return;
        }

        final Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> type = new HashMap<>();
        Map<String, Object> question = new HashMap<>();
        Map<String, Object> device = new HashMap<>();
        Map<String, Object> application = new HashMap<>();

        type.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        type.put("subType", ComposerDataConst.SubType.NONE.name());
        paramMap.put("type", type);

        // This is reset before each send. If beta tester status is 1, the sub type becomes OSBETA
        // and the beta project id is added, and `onServerResponse` later passes the flag to the
        // log upload.
        mIsBeta = false;
        OsBetaData betaData = ConfigurationDataManager.getInstance().getBetaData();
        if (betaData != null && betaData.getTesterStatus() == 1) {
            type.put("subType", ComposerDataConst.SubType.OSBETA.name());
            paramMap.put("betaProjectId", betaData.getProjectId());
            mIsBeta = true;
        }

        int categoryID = 1;
        question.put("categoryId", categoryID);
        // The auto-collected text and the extra info are joined with a newline. With DiagMon the
        // body ends with a blank line and then the DiagMon note. Without it, the empty extra info
        // leaves only a trailing newline.
        question.put("body", TextUtils.join("\n", new String[]{mAutoCreatedInfo, mExtraInfo}));
        paramMap.put("question", question);

        application.put("applicationId", mAppId.appId);
        application.put("applicationPackage", mAppId.packageName);
        application.put("applicationVersion", Build.VERSION.INCREMENTAL);
        paramMap.put("application", application);

        device.put("modelName", DeviceInfo.getModelName());
        device.put("osVersion", DeviceInfo.getAndroidVersion());
        device.put("buildNumber", DeviceInfo.getBuildNumber());
        device.put("network", DeviceInfo.getFingerprintInfo());
        paramMap.put("device", device);

        // There are three outcomes. With no network an error dialog is shown and nothing is sent.
        // On a non-Wi-Fi network the request goes out only after the user taps OK. On Wi-Fi it is
        // sent at once.
        boolean isAvailable = NetworkUtil.isNetworkAvailable(BaseApplication.Companion.getInstance());
        if (!isAvailable) {
            DialogsCommon.showNetworkErrorDialog(mContext);
        } else if (!NetworkUtils.isWifiNetwork(mContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.report_wifi_caution_title)
                    .setMessage(R.string.report_wifi_caution_title)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiManagerImpl.getInstance()
                                    .request(DialogHelper.this, VocEngine.RequestType.FEEDBACK_POST, paramMap);
                        }
                    })
                    .create()
                    .show();
        } else {
            // The helper itself is passed as the listener, so the result comes back through
            // `onServerResponse` or `onException`.
            ApiManagerImpl.getInstance()
                    .request(DialogHelper.this, VocEngine.RequestType.FEEDBACK_POST, paramMap);
        }
    }

    // VocEngine.IListener
    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestname, int httpStatus, List<Map<String, Object>> dataMapArray) {
        // The first result map is expected to hold the `feedbackHashId` that links the uploaded
        // logs to the created feedback.
        String feedbackHashId = (String) dataMapArray.get(0).get("feedbackHashId");

        // `mAppId` is non-null here, because `sendReport` returns before any request when it is
        // null.
        if (isReportToDiagmon) {
            DiagMon.broadcast(mContext, mAppId, feedbackHashId);
            SystemErrorReceiver.clearTime(mContext);
        } else {
            // Without DiagMon, this type's log files are uploaded against the feedback id, tagged
            // with the beta flag from the send.
            ArrayList<LogType> logTypes = mAppId.getLogList();
            DumpUploader.postVoc(mContext, feedbackHashId, logTypes, "APP_ERROR_REPORT", mIsBeta, "SystemErrorReceiver", null);
            SystemErrorReceiver.clearTime(mContext);
        }
    }

    @Override
    public void onUploadProgress(int transactionId, long uploadSoFar, long totalSize) {
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestname, int httpStatus, int exception, String response) {
        // Clearing the stored time on failure too keeps a failed send from leaving the stored time
        // in place.
        SystemErrorReceiver.clearTime(mContext);
        SCareLog.d("SystemErrSender", "onException : " + response);
    }
}
