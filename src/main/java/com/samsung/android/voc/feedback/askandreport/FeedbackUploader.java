/*
 * Runs one feedback upload through ApiManager and reports its state to observers through the
 * status and progress LiveData. startRequest sorts the view model's attachments by extension,
 * builds the body with FeedbackUploadRequestParam and sends it as FEEDBACK_POST, with this object
 * as the VocEngine listener. The callbacks then publish progress, resend a failed post once, and
 * after success may start a log dump upload or a DiagMon broadcast for the returned feedback hash
 * id. stopRequest marks the upload cancelled and cancels the transaction.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.log.dumpuploader.DumpUploader;
import com.samsung.android.voc.log.systemerror.DiagMon;
import com.samsung.android.voc.log.systemerror.DiagMonAppId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedbackUploader implements VocEngine.IListener {

    private FeedbackViewModel viewModel;
    private ComposerDataProvider dataProvider;
    private FeedbackUploadRequestParam uploadRequestParam;

    private String mBodyContent;
    private String mStaffFeedbackTitle;

    /**
     * Holds -1 when no request is tracked; stopRequest sets it back to this value.
     */
    private int transactionId = -1;
    /**
     * At 0, onException resends once; success, cancellation and the final error all reset it to 0.
     */
    private int retryCount = 0;
    /**
     * Written by stopRequest and startRequest and read in the callbacks; volatile makes the write
     * visible across threads.
     */
    private volatile boolean cancelled = false;

    /**
     * Observers receive SENDING, SENT, CANCEL or ERROR through postValue.
     */
    MutableLiveData<FeedbackUploadStatus> status = new MutableLiveData<>();
    MutableLiveData<Integer> progress = new MutableLiveData<>();

    FeedbackUploader(FeedbackViewModel viewModel, ComposerDataProvider dataProvider) {
        this.viewModel = viewModel;
        this.dataProvider = dataProvider;
        this.uploadRequestParam = new FeedbackUploadRequestParam(this.dataProvider, this.viewModel);
    }


    DiagMonAppId getDiagMonReportAppId() {
        return this.uploadRequestParam.getDiagMonReportAppId();
    }

    /**
     * Turns log type ordinals into LogType values by indexing LogType.values(); a predefined list,
     * when present, replaces the current list entirely. In this file it is called only for
     * composers opened by a gate.
     */
    private void postVoc(final String reportID, final List<Integer> currentLogTypeList, List<Integer> preDefinedLogTypes, String categoryTitle) {
        List<LogType> logList = new ArrayList<>();

        if (preDefinedLogTypes == null) {
            for (int i = 0; i < currentLogTypeList.size(); i++) {
                logList.add(LogType.values()[currentLogTypeList.get(i)]);
            }
        } else {
            for (int i = 0; i < preDefinedLogTypes.size(); i++) {
                logList.add(LogType.values()[preDefinedLogTypes.get(i)]);
            }
        }

        MLog.debug("reportID >> " + reportID + " / logList >> " + logList.toString() + " / open type >> " + this.dataProvider.getOpenType().toString());

        DumpUploader.postVoc(CommonData.getInstance().getAppContext(), reportID, logList,
                this.dataProvider.getOpenType().toString(), this.dataProvider.isOsBetaApp(), categoryTitle, this.dataProvider.getClientAppId());
    }

    /**
     * Runs after a successful post and returns early, in this order: logs not supported, log not
     * attached, or an empty response; no feedbackHashId in the first response entry; no log types
     * from either source. After that, a pending DiagMon id takes precedence: it is broadcast once,
     * cleared, and no dump is uploaded.
     */
    private void postSendDump(final List<Map<String, Object>> parameterList, boolean isAttachLog, Context context, List<Integer> preDefinedLogTypes, String categoryTitle) {
        if (!this.dataProvider.isLogSupported() || !isAttachLog || parameterList.isEmpty()) {
            MLog.info("Not Supported Log : " + this.dataProvider.toString() + isAttachLog + parameterList.isEmpty());
            return;
        }

        if (!parameterList.get(0).containsKey("feedbackHashId")) {
            MLog.info("Empty feedbackId");
            return;
        }

        String feedbackHashId = (String) parameterList.get(0).get("feedbackHashId");

        // Which log types are current depends on whether Wi-Fi is connected at this moment.
        List<Integer> currentLogTypeList = this.dataProvider.getOrdinalLogTypes(Util.isWifiConnected());

        if ((currentLogTypeList == null || currentLogTypeList.isEmpty()) && (preDefinedLogTypes == null || preDefinedLogTypes.isEmpty())) {
            MLog.info("Empty log list");
            return;
        }

        if (getDiagMonReportAppId() != null) {
            DiagMon.broadcast(context.getApplicationContext(), getDiagMonReportAppId(), feedbackHashId);
            uploadRequestParam.setDiagMonReportAppId(null);
            MLog.info("report to DiagMon");
            return;
        }

        // Log Upload call
        if (this.dataProvider.getOpenType() == FeedbackComposerOpenType.OS_BETA_FEEDBACK) {
            // Both OS beta open types always upload the current log types and ignore any
            // predefined list; gate-opened composers go through postVoc, and all others use the
            // predefined types when present.
            DumpUploader.postVoc(context, feedbackHashId, LogType.intToType(currentLogTypeList), this.dataProvider.getOpenType().name(), this.dataProvider.isOsBetaApp(), categoryTitle, this.dataProvider.getClientAppId());
        } else if (this.dataProvider.getOpenType() == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK) {
            DumpUploader.postVoc(context, feedbackHashId, LogType.intToType(currentLogTypeList), this.dataProvider.getOpenType().name(), this.dataProvider.isOsBetaApp(), categoryTitle, this.dataProvider.getClientAppId());
        } else if (this.dataProvider.isOpenedByGate()) {
            postVoc(feedbackHashId, currentLogTypeList, preDefinedLogTypes, categoryTitle);
        } else {
            if (preDefinedLogTypes == null) {
                DumpUploader.postVoc(context, feedbackHashId, LogType.intToType(currentLogTypeList), this.dataProvider.getOpenType().name(), this.dataProvider.isOsBetaApp(), categoryTitle, this.dataProvider.getClientAppId());
            } else {
                DumpUploader.postVoc(context, feedbackHashId, LogType.intToType(preDefinedLogTypes), this.dataProvider.getOpenType().name(), this.dataProvider.isOsBetaApp(), categoryTitle, this.dataProvider.getClientAppId());
            }
        }
    }

    /**
     * Only attachments that still exist are sent. mp4 goes to records, jpg/jpeg/png/gif to images,
     * and anything else to others; TextUtils.equals is an exact match, so "JPG" lands in others.
     * Body and title are kept so onException can resend them. Returns the new transaction id.
     */
    int startRequest(String bodyContent, String staffFeedbackTitle) {
        ArrayList<File> postFileFrontImageList = new ArrayList<>();
        ArrayList<File> postFileRecordList = new ArrayList<>();
        ArrayList<File> postFileOtherList = new ArrayList<>();

        mBodyContent = bodyContent;
        mStaffFeedbackTitle = staffFeedbackTitle;

        for (String attachPath : viewModel.getAttachList()) {
            File file = new File(attachPath);
            if (file.exists()) {
                String fileExtension = FileUtil.getFileExtension(attachPath);
                if (TextUtils.equals(fileExtension, "mp4")) {
                    postFileRecordList.add(file);
                } else if (TextUtils.equals(fileExtension, "jpg") || TextUtils.equals(fileExtension, "jpeg") || TextUtils.equals(fileExtension, "png") || TextUtils.equals(fileExtension, "gif")) {
                    postFileFrontImageList.add(file);
                } else {
                    postFileOtherList.add(file);
                }
            }
        }

        // cancelled is cleared and SENDING posted before the request, so the progress callbacks
        // accept updates.
        cancelled = false;
        status.postValue(FeedbackUploadStatus.SENDING);

        transactionId = ApiManager.getInstance()
                .request(this, VocEngine.RequestType.FEEDBACK_POST, uploadRequestParam.create(staffFeedbackTitle, postFileFrontImageList, postFileRecordList, postFileOtherList, bodyContent));

        return transactionId;
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int errorCode, List<Map<String, Object>> parameterList) {
        if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
            retryCount = 0;
            if(!cancelled && status.getValue() == FeedbackUploadStatus.SENDING)
                progress.postValue(100);
            postSendDump(parameterList, viewModel.getIncludeLog(), CommonData.getInstance().getAppContext(), viewModel.getPreDefinedLogTypes(), viewModel.getSubTitle());
            status.postValue(FeedbackUploadStatus.SENT);
        }
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int errorCode, int exceptionCode, String errorMessage) {
        if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
            // Any other error resends once with the stored body and title, and a failure after
            // that posts ERROR.
            if (errorCode == 10) { // CANCELED
                retryCount = 0;
                status.postValue(FeedbackUploadStatus.CANCEL);
            } else {
                if (retryCount > 0) {
                    retryCount = 0;
                    status.postValue(FeedbackUploadStatus.ERROR);
                } else {
                    // The resend reuses the same FeedbackUploadRequestParam, so create writes into
                    // its existing maps again; retryCount rises only after the new request is
                    // issued.
                    startRequest(mBodyContent, mStaffFeedbackTitle);
                    retryCount++;
                }
            }
        }
    }

    @Override
    public void onUploadProgress(int transactionId, long bytesSoFar, long totalBytes) {
        // The percentage is bytes sent over total bytes, so 512 of 2048 gives 25. status.getValue
        // reflects a postValue only after the main thread has applied it.
        if(!cancelled && status.getValue() == FeedbackUploadStatus.SENDING)
            progress.postValue((int) (((float)bytesSoFar / (float) totalBytes) * 100));
    }

    @Override
    public void onDownloadProgress(int transactionId, long bytesSoFar, long totalBytes) {

    }

    /**
     * The flag is set before CANCEL is posted and the request cancelled, so progress callbacks
     * that arrive in between are dropped.
     */
    void stopRequest(){
        cancelled = true;
        status.postValue(FeedbackUploadStatus.CANCEL);
        ApiManager.getInstance().cancelRequest(transactionId);
        transactionId = -1;
    }

}
