/*
 * Drives the dialog that asks the user to send a system-error report, then sends it. create builds
 * the dialog together with a helper that reads the pending error type from preferences and listens
 * for show, click and cancel events. A confirmed send requires a signed-in account and posts a
 * feedback request. The response's feedbackHashId then routes the logs either to the DiagMon agent
 * or to DumpUploader. Discard, cancel, a server response and a request exception each clear the
 * receiver's stored time; the neutral button only turns reporting off.
 */
package com.samsung.android.voc.log.systemerror;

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
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.log.dumpuploader.DumpUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DialogHelper implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogInterface.OnShowListener, VocEngine.IListener {
    private Activity mContext;
    private String mReceiveType;
    /**
     * Null when the stored type matches no entry; sendReport then does nothing, and discard and
     * cancel skip clearLog.
     */
    private DiagMonAppId mAppId;
    private CheckBox mCheckBox;
    private String mAutoCreatedInfo;
    /**
     * Fixed at construction. onServerResponse uses it to choose between the DiagMon broadcast and
     * DumpUploader.
     */
    private boolean isReportToDiagmon;
    private String mExtraInfo = "";
    /**
     * Written by sendReport and read in onServerResponse, so it reflects the beta state at send
     * time.
     */
    private boolean mIsBeta;

    /**
     * Reads the type stored under systemError_type (empty if unset) and shows the auto-collected
     * info. The checkbox is hidden, so onCancel reads whatever checked state the layout gives it.
     */
    private DialogHelper(Activity context, View contentView) {
        mContext = context;
        mReceiveType = PreferenceManager.getDefaultSharedPreferences(context).getString("systemError_type", "");
        mAppId = DiagMonAppId.fromErrorType(mReceiveType);
        TextView description = (TextView) contentView.findViewById(R.id.tv_description);
        mAutoCreatedInfo = SystemErrorReceiver.autoCollectedInfo(context);
        description.setText(mAutoCreatedInfo);
        mCheckBox = (CheckBox) contentView.findViewById(R.id.chk_do_not_show);
        mCheckBox.setVisibility(View.GONE);
        if (mAppId != null) {
            isReportToDiagmon = DiagMon.isReportToDiagMon(context, mAppId.packageName);
            if (isReportToDiagmon) {
                mExtraInfo = "\n* Log uploaded via DiagMon";
            }
        }
    }

    /**
     * The positive button gets a null listener here, and onShow later replaces its click handler.
     * That lets the dialog stay open while the user signs in instead of closing on the first tap.
     */
    static AlertDialog create(Activity context, String errorType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.setting_fragment_sendlog_title);
        builder.setMessage(context.getString(DeviceInfo.isTabletDevice() ? R.string.collect_log_dlg_message_tablet_new : R.string.collect_log_dlg_message_new) + "\n" + context.getString(R.string.collect_log_dlg_message_response));
        View contentView = View.inflate(context, R.layout.dialog_system_error, null);
        DialogHelper helper = new DialogHelper(context, contentView);
        builder.setView(contentView);
        builder.setNeutralButton(R.string.collect_log_dlg_turn_off, helper);
        builder.setNegativeButton(R.string.discard, helper);
        builder.setPositiveButton(R.string.send, null);
        builder.setCancelable(true);
        builder.setOnCancelListener(helper);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(helper);
        return alertDialog;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        Button okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        if (okButton == null) return;

        // Without a signed-in account, this opens the add-account dialog and leaves the report
        // dialog showing. Otherwise it runs the send through onClick and dismisses the dialog by
        // hand, because this listener replaced the default dismissing one.
        okButton.setOnClickListener(v -> {
            if (!SamsungAccountUtil.isSignIn(mContext)) {
                SamsungAccountHelper2.startAddSamsungAccountDialog(mContext);
            } else {
                onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        switch (buttonId) {
            case AlertDialog.BUTTON_POSITIVE:
                sendReport();
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                // Discard clears the stored time and asks the entry to clear its log; the report
                // preference is left unchanged.
                SystemErrorReceiver.clearTime();
                if (mAppId != null) {
                    mAppId.clearLog(mContext);
                }
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                // Turn off stores systemError_report=false, so later getReportStatus calls return
                // false.
                SystemErrorLog.setReport(false);
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel (back press or outside touch) keeps reporting on unless the hidden checkbox is
        // checked.
        SystemErrorLog.setReport(!mCheckBox.isChecked());
        SystemErrorReceiver.clearTime();
        if (mAppId != null) {
            mAppId.clearLog(mContext);
        }
    }

    /**
     * Builds a nested-map request with four parts. type is SYSTEM/NONE, or OSBETA plus
     * betaProjectId when tester status is 1. question holds category 1 and the body. application
     * holds the entry's app id, its package and the build incremental. device holds device info.
     * With no network, only an error dialog appears; on a non-Wi-Fi network, the request is posted
     * after the user confirms; on Wi-Fi, it is posted directly. Responses come back to this
     * helper.
     */
    private void sendReport() {
        if (null == mAppId) {
            Log.i("SystemErrSender", "Not Supported ReceiveType : " + mReceiveType);
            return;
        }

        final Map<String, Object> requestHashMap = new HashMap<>();
        final Map<String, Object> typeHashMap = new HashMap<>();
        final Map<String, Object> questionHashMap = new HashMap<>();
        final Map<String, Object> deviceHashMap = new HashMap<>();
        final Map<String, Object> applicationHashMap = new HashMap<>();

        typeHashMap.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        typeHashMap.put("subType", ComposerDataConst.SubType.NONE.name());
        requestHashMap.put("type", typeHashMap);

        // Reset on every send so an earlier beta result cannot carry over.
        mIsBeta = false;
        ConfigurationDataManager configurationDataMgr = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        OsBetaData eBetaData = configurationDataMgr.getBetaData();
        if (null != eBetaData) {
            if (1 == eBetaData.getTesterStatus()) {
                typeHashMap.put("subType", ComposerDataConst.SubType.OSBETA.name());
                requestHashMap.put("betaProjectId", eBetaData.getProjectId());
                mIsBeta = true;
            }
        }

        questionHashMap.put("categoryId", 1);
        // For example, info "A" with DiagMon gives "A\n\n* Log uploaded via DiagMon", because
        // mExtraInfo starts with its own newline. Without DiagMon the body is "A\n".
        final String reportBody = TextUtils.join("\n", new String[]{mAutoCreatedInfo, mExtraInfo});
        questionHashMap.put("body", reportBody);
        requestHashMap.put("question", questionHashMap);

        applicationHashMap.put("applicationId", mAppId.appId);
        applicationHashMap.put("applicationPackage", mAppId.packageName);
        applicationHashMap.put("applicationVersion", Build.VERSION.INCREMENTAL);
        requestHashMap.put("application", applicationHashMap);

        deviceHashMap.put("modelName", DeviceInfo.getModelName());
        deviceHashMap.put("osVersion", DeviceInfo.getAndroidVersion());
        deviceHashMap.put("buildNumber", DeviceInfo.getBuildNumber());
        deviceHashMap.put("network", DeviceInfo.getFingerprintInfo());
        requestHashMap.put("device", deviceHashMap);


        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(mContext);
        } else if (!Util.isWifiNetwork()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            dialogBuilder.setTitle(R.string.wifi_caution_title);
            dialogBuilder.setMessage(R.string.wifi_caution_text);
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            // Choosing cancel here drops the report without clearing the stored time.
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> ApiManager.getInstance().request(this, VocEngine.RequestType.FEEDBACK_POST, requestHashMap)).create().show();
        } else {
            ApiManager.getInstance().request(this, VocEngine.RequestType.FEEDBACK_POST, requestHashMap);
        }
    }

    @Override
    public void onServerResponse(int transId, VocEngine.RequestType reqType, int respCode, List<Map<String, Object>> result) {
        String feedbackHashId = (String) result.get(0).get("feedbackHashId");

        if (isReportToDiagmon) {
            DiagMon.broadcast(mContext, mAppId, feedbackHashId);
            SystemErrorReceiver.clearTime();
        } else {
            ArrayList<LogType> list = mAppId.getLogList();
            DumpUploader.postVoc(mContext, feedbackHashId, list, FeedbackComposerOpenType.APP_ERROR_REPORT.name(), mIsBeta, "SystemErrorReceiver", null);
            SystemErrorReceiver.clearTime();
        }
    }

    @Override
    public void onException(int transId, VocEngine.RequestType reqType, int respCode, int excCode, String msg) {
        SystemErrorReceiver.clearTime();
        Log.i("SystemErrSender", "onException : " + msg);
    }

    /**
     * The listener interface requires the progress callbacks; both are ignored here.
     */
    public void onUploadProgress(int transId, long cur, long total) {

    }

    public void onDownloadProgress(int transId, long cur, long total) {

    }
}
