/*
 * Sends a feedback post built from the composer's data and the view model's attachments, and
 * reports its state through two LiveData fields. startRequest sorts the attached files by
 * extension, clears the cancel flag, posts SENDING and passes the nested map from makeRequestParam
 * to ApiManagerImpl, with this object as listener. The server callbacks drive the rest.
 * onUploadProgress feeds the percentage. onServerResponse sends logs for the returned feedback id
 * through DiagMon or DumpUploader and then posts SENT. onException either resends the stored body
 * and title once or posts ERROR. stopRequest sets the shared cancelled flag, posts CANCEL and
 * cancels the transaction id kept by startRequest.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.extension.ProductExtension;
import com.samsung.android.voc.report.constant.ComposerDataConst;
import com.samsung.android.voc.report.feedback.vo.AccessoryVo;
import com.samsung.android.voc.report.log.DiagMon;
import com.samsung.android.voc.report.log.DiagMonAppId;
import com.samsung.android.voc.report.log.DumpUploader;
import com.samsung.android.voc.report.log.LogType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives VocEngine callbacks for the requests it starts. Each callback acts only on
 * FEEDBACK_POST and does not compare the transaction id it is given with the one held here.
 */
public class FeedbackUploader implements VocEngine.IListener {
    /**
     * Only ever 0 or 1. It is set to 1 after the single automatic retry, and reset to 0 once the
     * post succeeds, finally fails or is cancelled.
     */
    private int retryCount = 0;
    /**
     * Written by startRequest and stopRequest and read by the callbacks; volatile, so a write on
     * one thread is seen on another. While it is true, no progress values are posted.
     */
    private volatile boolean cancelled = false;
    /**
     * Id that ApiManagerImpl returned for the current post, used by stopRequest to cancel it; -1
     * when none is held. A retry overwrites it with the new request's id.
     */
    private int transactionId = -1;
    private ComposerDataProvider dataProvider;
    private DiagMonAppId diagMonReportAppId;
    private FeedbackViewModel viewModel;
    /**
     * Body and title of the last startRequest call, kept so onException can resend the same
     * content.
     */
    private String mBodyContent;
    private String mStaffFeedbackTitle;

    /**
     * Set with postValue, so getValue may still return the previous state until the posted value
     * is delivered on the main thread.
     */
    MutableLiveData<FeedbackUploadStatus> status = new MutableLiveData<>();
    /**
     * Upload percentage as computed in onUploadProgress; onServerResponse posts 100 when the post
     * succeeds while still SENDING.
     */
    MutableLiveData<Integer> progress = new MutableLiveData<>();

    FeedbackUploader(FeedbackViewModel viewModel, ComposerDataProvider dataProvider) {
        this.viewModel = viewModel;
        this.dataProvider = dataProvider;
    }

    /**
     * Builds the device block of the request. With no product, or when the product is this device,
     * it sends the local model name plus suffix model number, OS version, build number and
     * fingerprint, skipping each one that is empty; the fingerprint goes under the key network.
     * For another product only that product's model name is sent. When every value is empty the
     * map stays empty and is still put in the request.
     */
    private Map<String, Object> getDeviceInfo(ProductData myProduct) {
        Map<String, Object> device = new HashMap<>(8);

        boolean isCurrent;
        if (myProduct != null) {
            isCurrent = ProductExtension.isCurrentDevice(myProduct);
        } else {
            // A request with no matching product is treated as a report about this device.
            isCurrent = true;
        }

        if (isCurrent) {
            if (!TextUtils.isEmpty(DeviceInfo.getModelName())) {
                String modelNumber = DeviceInfo.getSuffixModelNumber();
                device.put("modelName", DeviceInfo.getModelName() + modelNumber);
            }
            if (!TextUtils.isEmpty(DeviceInfo.getAndroidVersion())) {
                device.put("osVersion", DeviceInfo.getAndroidVersion());
            }
            if (!TextUtils.isEmpty(DeviceInfo.getBuildNumber())) {
                device.put("buildNumber", DeviceInfo.getBuildNumber());
            }
            if (!TextUtils.isEmpty(DeviceInfo.getFingerprintInfo())) {
                device.put("network", DeviceInfo.getFingerprintInfo());
            }
        } else {
            if (!TextUtils.isEmpty(myProduct.getModelName())) {
                device.put("modelName", myProduct.getModelName());
            }
        }

        return device;
    }

    DiagMonAppId getDiagMonReportAppId() {
        return diagMonReportAppId;
    }

    private void setDiagMonReportAppId(DiagMonAppId appId) {
        diagMonReportAppId = appId;

    }

    /**
     * Returns the installed versionCode of the package as a string. When no PackageManager is
     * available or the package is not installed, it returns the empty string, and the caller then
     * falls back to this app's version name.
     */
    private String checkVersionCodeFromPackage(String packageName) {
        String versionCode = null;

        PackageManager pm = CommonData.getInstance().getAppContext().getPackageManager();
        if (pm != null) {
            PackageInfo info;
            try {
                info = pm.getPackageInfo(packageName, 0);
                if (info != null) {
                    versionCode = Integer.toString(info.versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        return versionCode != null ? versionCode : "";
    }


    /**
     * Builds the nested request map with type, question, application, device, the three attachment
     * lists and attachedLog, plus optional betaProjectId, parentHashId, productCategory and
     * accessory. The open type picks mainType and may override the subType and categoryId first
     * taken from the provider. For APP_ERROR_REPORT it also sets the provider's category id to 1
     * and may record a DiagMon target that postSendDump reads later.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> makeRequestParam(String title, List<File> images, List<File> records, List<File> others, String body) {

        Map<String, Object> param = new HashMap<>();
        Map<String, Object> type = new HashMap<>();
        Map<String, Object> question = new HashMap<>();
        Map<String, Object> application = new HashMap<>();

        type.put("subType", dataProvider.getSubType().name());
        type.put("categoryId", dataProvider.getCategoryId());

        OsBetaData betaData = ConfigurationDataManager.getInstance().getBetaData();
        // -1 marks missing beta data. It is sent as is for the OSBETA sub type and for OS beta
        // apps, while APP_ERROR_REPORT checks for it before switching to OSBETA.
        int betaProjectId = (betaData == null) ? -1 : betaData.getProjectId();
        if (dataProvider.getSubType() == ComposerDataConst.SubType.OSBETA)
            param.put("betaProjectId", betaProjectId);

        if (dataProvider.isOsBetaApp()) {
            param.put("betaProjectId", betaProjectId);
        }

        switch (dataProvider.getOpenType()) {
            case OPINION:
            case GATE_OPINION: {
                type.put("mainType", ComposerDataConst.MainType.OPINION.name());
                break;
            }

            // Example: with current type OPINION this gives mainType OPINION and subType OSBETA,
            // and with REPORT it gives ERROR and OSBETA, whatever sub type the provider had. Any
            // other current type leaves mainType unset.
            case OS_BETA_FEEDBACK: {
                switch (dataProvider.getCurrentType()) {
                    case REPORT:
                    case OS_BETA_FEEDBACK:
                        type.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        break;


                    case OPINION:
                        type.put("mainType", ComposerDataConst.MainType.OPINION.name());
                        break;
                }
                type.put("subType", ComposerDataConst.SubType.OSBETA.name());
                param.put("betaProjectId", betaProjectId);
                break;
            }

            // When both isBetaApp and isOsBetaApp hold, APPBETA is chosen here first, but each
            // case of the current type below then resets the sub type to OSBETA_APP.
            case APP_FEEDBACK:
                if (dataProvider.isBetaApp())
                    type.put("subType", ComposerDataConst.SubType.APPBETA.name());
                else if (dataProvider.isOsBetaApp()) {
                    type.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());

                } else
                    type.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());

                switch (dataProvider.getCurrentType()) {
                    case ASK:
                    case GATE_ASK: {
                        type.put("mainType", ComposerDataConst.MainType.QNA.name());
                        if (dataProvider.isOsBetaApp()) {
                            type.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;
                    }

                    case REPORT:
                    case GATE_REPORT:
                        type.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        if (dataProvider.isOsBetaApp()) {
                            type.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;

                    case OPINION:
                    case GATE_OPINION: {
                        type.put("mainType", ComposerDataConst.MainType.OPINION.name());
                        if (dataProvider.isOsBetaApp()) {
                            type.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;
                    }
                }
                break;

            // This open type is always an ERROR report in category 1, and only the sub type
            // depends on beta state. A non-beta app whose tester status is 1 is sent as OSBETA_APP
            // together with the current project id.
            case OS_BETA_APP_FEEDBACK: {
                if (dataProvider.isBetaApp()) {
                    type.put("subType", ComposerDataConst.SubType.APPBETA.name());
                } else {
                    // app-beta -> os-beta 전환
                    if (betaData != null && betaData.getTesterStatus() == 1) {
                        type.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        param.put("betaProjectId", betaData.getProjectId());
                    } else {
                        type.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());
                    }
                }
                type.put("mainType", ComposerDataConst.MainType.ERROR.name());
                type.put("categoryId", 1);
                break;
            }

            // System error reports fill the application block here with a fixed version string, so
            // the fallback block further down is skipped for them.
            case APP_ERROR_REPORT:
                type.put("mainType", ComposerDataConst.MainType.SYSTEM.name());

                application.put("applicationId", dataProvider.getClientAppId());
                application.put("applicationPackage", dataProvider.getClientAppPackageName());

                // Only a beta binary with known beta data is relabelled OSBETA.
                if (DeviceInfo.isBetaBinary() && betaProjectId != -1) {
                    type.put("subType", ComposerDataConst.SubType.OSBETA.name());
                    param.put("betaProjectId", betaProjectId);
                }

                application.put("applicationVersion", "1.0.0");
                param.put("application", application);
                dataProvider.setCategoryId(1);
                type.put("categoryId", 1);

                // Remember the DiagMon target so that the log is reported there after posting
                if (DiagMon.isReportToDiagMon(CommonData.getInstance().getAppContext(), dataProvider.getClientAppPackageName())) {
                    DiagMonAppId appId = DiagMonAppId.fromPackageName(dataProvider.getClientAppPackageName());
                    if (appId != null) {
                        setDiagMonReportAppId(appId);
                    }
                }
                break;

            // Only retail reports send the user's title, with null sent as empty; the beta prefix
            // below is added afterwards.
            case RETAIL_VOC:
                type.put("mainType", ComposerDataConst.MainType.RETAIL.name());
                question.put("title", title != null ? title : "");
                break;

            case INTERNAL_VOC:
                type.put("mainType", ComposerDataConst.MainType.INHOUSE.name());
                break;

            // Current types other than the ask and report cases leave mainType unset.
            default:
                switch (dataProvider.getCurrentType()) {
                    case ASK:
                    case GATE_ASK: {
                        type.put("mainType", ComposerDataConst.MainType.QNA.name());
                        if (dataProvider.isOsBetaApp()) {
                            type.put("subType", ComposerDataConst.SubType.OSBETA.name());
                        }
                        break;
                    }

                    case REPORT:
                    case GATE_REPORT:
                        type.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        if (dataProvider.isOsBetaApp()) {
                            type.put("subType", ComposerDataConst.SubType.OSBETA.name());
                        }
                        break;
                }
                break;
        }

        if (dataProvider.isFrequencySelectionSupported()) {
            question.put("frequency", dataProvider.getFrequency().name());
        }

        // The survey answer from the view model is placed in front of the typed body.
        question.put("body", viewModel.getSurveyAnswer() + body);
        param.put("images", images);
        param.put("records", records);
        param.put("others", others);

        param.put("attachedLog", dataProvider.isAttachLogChecked());

        if (dataProvider.hasParent()) {
            param.put("parentHashId", dataProvider.getParentHashId());
        }

        // The product is looked up by the provider's product id. When it is not found,
        // productCategory is omitted and getDeviceInfo describes this device.
        ProductData myProduct = ProductDataManager.getInstance().getProductData(dataProvider.getproductId());
        if (myProduct != null) {
            param.put("productCategory", myProduct.getCategoryName());
        }

        param.put("device", getDeviceInfo(myProduct));

        // Fills the application block when the open type has not. If both the client app id and
        // package are present, it sends them with the installed version code, or with this app's
        // version name when that code is empty. Otherwise it describes this app itself.
        if (!param.containsKey("application")) {
            if (!TextUtils.isEmpty(dataProvider.getClientAppId()) && !TextUtils.isEmpty(dataProvider.getClientAppPackageName())) {
                application.put("applicationId", dataProvider.getClientAppId());
                application.put("applicationPackage", dataProvider.getClientAppPackageName());
                String version = checkVersionCodeFromPackage(dataProvider.getClientAppPackageName());
                if (version == null || version.length() <= 0) {
                    version = GlobalData.getVersionName();
                }
                application.put("applicationVersion", version);
            } else {
                application.put("applicationId", "APPLICATION_ID_PLACEHOLDER");
                application.put("applicationPackage", CommonData.getInstance().getAppContext().getPackageName());
                application.put("applicationVersion", GlobalData.getVersionName());
            }
            param.put("application", application);
        }

        // Example: a retail title Broken screen is sent as [Beta]Broken screen. Types that set no
        // title send just [Beta].
        if (DeviceInfo.isBetaBinary()) {
            if (question.containsKey("title"))
                question.put("title", "[Beta]" + question.get("title"));
            else
                question.put("title", "[Beta]");
        }

        param.put("question", question);
        param.put("type", type);

        // Accessory details are copied field by field and are sent only when the provider has an
        // accessory.
        AccessoryVo accessory = dataProvider.getAccessory();
        if (accessory != null) {
            Map<String, Object> accessoryParam = new HashMap<>();
            accessoryParam.put("modelName", accessory.getModelName());
            accessoryParam.put("osVersion", accessory.getOsVersion());
            accessoryParam.put("buildNumber", accessory.getBuildNumber());
            accessoryParam.put("network", accessory.getNetwork());
            param.put("accessory", accessoryParam);
        }

        return param;
    }


    /**
     * Converts ordinal log types to LogType values and posts them with DumpUploader; postSendDump
     * uses it only for composers opened by a gate. The predefined logList is used when it is
     * non-null, and otherwise logTypeList. Every value must be a valid LogType ordinal.
     */
    private void postVoc(final String hashId, final List<Integer> logTypeList, List<Integer> logList, String title) {
        List<LogType> postedLogList = new ArrayList<>();
        if (logList == null) {
            for (int i = 0; i < logTypeList.size(); i++) {
                postedLogList.add(LogType.values()[logTypeList.get(i)]);
            }
        } else {
            for (int i = 0; i < logList.size(); i++) {
                postedLogList.add(LogType.values()[logList.get(i)]);
            }
        }
        SCareLog.debug("FeedbackUploader", "postVoc reportID " + hashId);
        SCareLog.debug("FeedbackUploader", "postVoc logList " + postedLogList.toString());
        SCareLog.debug("FeedbackUploader", "postVoc categoryTitle " + title);
        Log.debug("reportID >> " + hashId + " / logList >> " + postedLogList.toString() + " / open type >> " + dataProvider.getOpenType().toString());
        DumpUploader.postVoc(CommonData.getInstance().getAppContext(), hashId, postedLogList, dataProvider.getOpenType().toString(), dataProvider.isOsBetaApp(), title, dataProvider.getClientAppId());
    }


    /**
     * Uploads the logs tied to the feedback id that the server returned in the first result row.
     * It returns without uploading when logs are unsupported, the user did not attach logs, the
     * result is empty, the id is missing, or both log lists are null or empty.
     */
    private void postSendDump(final List<Map<String, Object>> paramList, boolean attachLogChecked, Context context, List<Integer> logList, String title) {
        if (!dataProvider.isLogSupported() || !attachLogChecked || paramList.isEmpty()) {
            Log.info("Not Supported Log : " + dataProvider.toString() + attachLogChecked + paramList.isEmpty());
            return;
        }

        if (!paramList.get(0).containsKey("feedbackHashId")) {
            Log.info("Empty feedbackId");
            return;
        }

        String feedbackId = (String) paramList.get(0).get("feedbackHashId");
        // The provider is told whether Wi-Fi is connected when it chooses its log types.
        List<Integer> logTypeList = dataProvider.getOrdinalLogTypes(NetworkUtils.isWifiConnected(context.getApplicationContext()));

        // && binds tighter than ||, so this is true when either list has at least one entry.
        boolean hasLogs = logTypeList != null && !logTypeList.isEmpty() || logList != null && !logList.isEmpty();
        if (!hasLogs) {
            Log.info("Empty log list");
            return;
        }

        // A DiagMon target recorded by makeRequestParam replaces the dump upload. The feedback id
        // is broadcast to it, and the target is then cleared so a later post does not reuse it.
        if (getDiagMonReportAppId() != null) {
            // Auto report to diagmon
            DiagMon.broadcast(context.getApplicationContext(), getDiagMonReportAppId(), feedbackId);
            setDiagMonReportAppId(null);
            Log.info("report to DiagMon");
            return;
        }

        // Both OS beta open types upload the provider's log types and ignore the predefined list.
        if (dataProvider.getOpenType() == FeedbackComposerOpenType.OS_BETA_FEEDBACK) {
            DumpUploader.postVoc(context, feedbackId, LogType.intToType(logTypeList), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp(), title, dataProvider.getClientAppId());
        } else if (dataProvider.getOpenType() == FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK) {
            DumpUploader.postVoc(context, feedbackId, LogType.intToType(logTypeList), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp(), title, dataProvider.getClientAppId());
        } else {
            // Gate composers go through postVoc. For the others, logList, when it is given,
            // replaces the provider's types.
            if (dataProvider.isOpenedByGate()) {
                postVoc(feedbackId, logTypeList, logList, title);
            } else if (logList == null) {
                DumpUploader.postVoc(context, feedbackId, LogType.intToType(logTypeList), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp(), title, dataProvider.getClientAppId());
            } else {
                DumpUploader.postVoc(context, feedbackId, LogType.intToType(logList), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp(), title, dataProvider.getClientAppId());
            }
        }
    }

    /**
     * Starts a post and returns the transaction id from ApiManagerImpl; onException also calls it
     * to retry. Attachment paths whose file no longer exists are dropped. mp4 files go to records,
     * jpg, jpeg, png and gif files go to images, and everything else goes to others, with the
     * extension compared case-sensitively.
     */
    int startRequest(String body, String title) {
        List<File> images = new ArrayList<>();
        List<File> records = new ArrayList<>();
        List<File> others = new ArrayList<>();

        mBodyContent = body;
        mStaffFeedbackTitle = title;

        for (String path : viewModel.getAttachList()) {
            File file = new File(path);
            if (file.exists()) {
                String extension = FileUtil.getFileExtension(path);

                if (TextUtils.equals(extension, "mp4")) {
                    records.add(file);
                } else if (TextUtils.equals(extension, "jpg") ||
                        TextUtils.equals(extension, "jpeg") ||
                        TextUtils.equals(extension, "png") ||
                        TextUtils.equals(extension, "gif")) {
                    images.add(file);
                } else {
                    others.add(file);
                }
            }
        }

        // Cleared before SENDING is posted, so an earlier stopRequest does not suppress progress
        // for this post.
        cancelled = false;
        status.postValue(FeedbackUploadStatus.SENDING);
        transactionId = ApiManagerImpl.getInstance().request(this, VocEngine.RequestType.FEEDBACK_POST, makeRequestParam(title, images, records, others, body));
        return transactionId;
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> resultMap) {
        if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
            retryCount = 0;
            if (!cancelled && status.getValue() == FeedbackUploadStatus.SENDING) {
                progress.postValue(100);
            }

            SCareLog.debug("FeedbackUploader", "onServerResponse postSendDump " + transactionId);
            postSendDump(resultMap, viewModel.getIncludeLog(), CommonData.getInstance().getAppContext(), viewModel.getPreDefinedLogTypes(), viewModel.getSubTitle());
            status.postValue(FeedbackUploadStatus.SENT);
        }
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
        if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
            if (statusCode == 10) {
                retryCount = 0;
                status.postValue(FeedbackUploadStatus.CANCEL);
                return;
            }

            SCareLog.e("FeedbackUploader", "onException retryCount " + retryCount);
            if (retryCount > 0) {
                retryCount = 0;
                status.postValue(FeedbackUploadStatus.ERROR);
            } else {
                startRequest(mBodyContent, mStaffFeedbackTitle); /* retry once */
                // Counted after startRequest returns, so the failure of the resent post finds 1
                // and gives up.
                retryCount++;
            }
        }
    }

    @Override
    public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        if (!cancelled && status.getValue() == FeedbackUploadStatus.SENDING) {
            int percent = (int)((receivedSoFar / (float)totalSize) * 100);
            progress.postValue(percent);
        }
    }

    /**
     * Marks the post as cancelled so later progress is ignored, posts CANCEL and asks
     * ApiManagerImpl to cancel the held transaction. The id is then set to -1, meaning no
     * transaction is held.
     */
    void stopRequest() {
        cancelled = true;
        status.postValue(FeedbackUploadStatus.CANCEL);
        ApiManagerImpl.getInstance().cancelRequest(transactionId);
        transactionId = -1;
    }
}
