/*
 * Turns a composed feedback into a nested request map for the server. It then drives the upload
 * progress dialog and, once the server answers, starts log dump uploads for the new feedback.
 * makeFeedbackPostRequest fills separate type, question, device and application maps and nests
 * them under one top-level map, with the open type and current type choosing mainType and subType.
 * For app error reports it also records a DiagMon app id, which postSendDump later reads and
 * clears, so the request must be built before the response is handled. The progress callbacks
 * update the dialog opened by showProgressDialog, and handleServerResponse closes it before
 * posting dumps.
 */
package com.samsung.android.voc.composer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.composer.constant.ComposerDataConst;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.log.DiagMon;
import com.samsung.android.voc.log.DiagMonAppId;
import com.samsung.android.voc.log.DumpUploader;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.zdata.GlobalData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FeedbackUploader {

    /**
     * Created once in the constructor; showProgressDialog, handleProgress, dismissProgressDialog
     * and handleServerResponse all act on this same dialog instance.
     */
    private AskAndReportProgressDialog progressDialog;
    /**
     * Set only while building an APP_ERROR_REPORT request whose client package DiagMon reports
     * for. While it is non-null, postSendDump broadcasts to DiagMon instead of uploading dumps,
     * then resets it to null.
     */
    private DiagMonAppId diagMonReportAppId;
    /**
     * Serves as the Context for the dialog, for package version lookups and for log posting
     * through postVoc.
     */
    private Activity activity;

    FeedbackUploader(Activity activity) {
        this.activity = activity;
        this.progressDialog = new AskAndReportProgressDialog();
    }

    /**
     * Empty values are left out, so the returned map may be empty but is never null. A null
     * product is treated the same as the current device, so the live device's details are used
     * whenever no product was found.
     */
    private Map<String, Object> getDeviceInfo(ProductData productData) {
        Map<String, Object> deviceInfo = new HashMap<>();

        if (productData == null || productData.isCurrentDevice()) {

            if (!TextUtils.isEmpty(DeviceInfo.getModelName())) {
                String modelSuffixString = DeviceInfo.getSuffixModelNumber();
                // Model name and suffix are joined with no separator in between.
                deviceInfo.put("modelName", DeviceInfo.getModelName() + modelSuffixString);
            }

            if (!TextUtils.isEmpty(DeviceInfo.getAndroidVersion())) {
                deviceInfo.put("osVersion", DeviceInfo.getAndroidVersion());
            }

            if (!TextUtils.isEmpty(DeviceInfo.getBuildNumber())) {
                deviceInfo.put("buildNumber", DeviceInfo.getBuildNumber());
            }

            if (!TextUtils.isEmpty(DeviceInfo.getFingerprintInfo())) {
                // The fingerprint info goes under the key "network", not under a key of its own.
                deviceInfo.put("network", DeviceInfo.getFingerprintInfo());
            }
        } else {
            if (!TextUtils.isEmpty(productData.getModelName())) {
                deviceInfo.put("modelName", productData.getModelName());
            }
        }

        return deviceInfo;
    }

    DiagMonAppId getDiagMonReportAppId() {
        return diagMonReportAppId;
    }

    private void setDiagMonReportAppId(DiagMonAppId diagMonReportAppId) {
        this.diagMonReportAppId = diagMonReportAppId;
    }

    /**
     * Returns the installed versionCode as a decimal string. It returns "" when there is no
     * context or package manager, or when the package is not installed, and the caller treats ""
     * as the signal to fall back to this app's own version name.
     */
    private String checkVersionCodeFromPackage(String packageName, Context context) {
        String versionName = "";

        if ((context != null) && (context.getPackageManager() != null)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = Integer.toString(packageInfo.versionCode);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return versionName;
    }

    /**
     * Builds the top-level map with the keys type, question, device, application and files, plus
     * optional betaProjectId, communityId, parentId, productCategory and accessory. It returns
     * null only for RETAIL_VOC without a title view. Steps run in order, and later ones overwrite
     * keys set earlier, such as categoryId, subType and mainType.
     */
    Map<String, Object> makeFeedbackPostRequest(TextView tvURL, ComposerDataProvider dataProvider, List<File> imageFiles, List<File> videoFiles, List<File> fileFiles, String note) {
        Map<String, Object> feedbackMapLevel1 = new HashMap<>();
        Map<String, Object> appFeedbackMapLevel2 = new HashMap<>();
        Map<String, Object> typeMapLevel2 = new HashMap<>();
        Map<String, Object> deviceMapLevel2 = new HashMap<>();
        Map<String, Object> applicationMapLevel2 = new HashMap<>();

        typeMapLevel2.put("subType", dataProvider.getSubType().name());
        typeMapLevel2.put("categoryId", dataProvider.getCategoryId());

        // betaProjectId stays -1 when no OS beta data is configured, and that -1 is still sent
        // wherever the id is attached below.
        OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
        int betaProjectId = -1;

        if (osBetaData != null) {
            betaProjectId = osBetaData.getProjectId();
        }

        // Both checks may put the same key; the second put simply overwrites it with the same
        // value.
        if (dataProvider.getSubType() == ComposerDataConst.SubType.OSBETA) {
            feedbackMapLevel1.put("betaProjectId", betaProjectId);
        }

        if (dataProvider.isOsBetaApp()) {
            feedbackMapLevel1.put("betaProjectId", betaProjectId);
        }

        // Each open type sets mainType, and several overwrite the subType taken from the provider
        // above. When a nested current type matches no case, mainType is left unset.
        switch (dataProvider.getOpenType()) {
            case OPINION:
            case GATE_OPINION:
                typeMapLevel2.put("mainType", ComposerDataConst.MainType.OPINION.name());
                break;
            case RETAIL_VOC:
                typeMapLevel2.put("mainType", ComposerDataConst.MainType.RETAIL.name());
                // Retail feedback takes its title from this view; without the view no request is
                // built and the caller receives null.
                if (tvURL == null) {
                    return null;
                }
                appFeedbackMapLevel2.put("title", tvURL.getText().toString());
                break;
            case OS_BETA_FEEDBACK:
                // Whatever the current type, the subType is forced to OSBETA and the project id is
                // attached afterwards.
                switch (dataProvider.getCurrentType()) {
                    case REPORT:
                    case OS_BETA_FEEDBACK:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        break;
                    case OPINION:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.OPINION.name());
                        break;
                    default:
                        break;
                }
                typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA.name());
                feedbackMapLevel1.put("betaProjectId", betaProjectId);

                break;
            case INTERNAL_VOC:
                typeMapLevel2.put("mainType", ComposerDataConst.MainType.INHOUSE.name());
                break;
            case APP_FEEDBACK:
                // A beta app takes priority over an OS beta app, which takes priority over plain
                // app feedback.
                if (dataProvider.isBetaApp()) {
                    typeMapLevel2.put("subType", ComposerDataConst.SubType.APPBETA.name());
                } else if (dataProvider.isOsBetaApp()) {
                    typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                } else {
                    typeMapLevel2.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());
                }

                switch (dataProvider.getCurrentType()) {
                    case ASK:
                    case GATE_ASK:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.QNA.name());
                        if (dataProvider.isOsBetaApp()) {
                            typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;
                    case REPORT:
                    case GATE_REPORT:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        if (dataProvider.isOsBetaApp()) {
                            typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;
                    case OPINION:
                    case GATE_OPINION:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.OPINION.name());
                        if (dataProvider.isOsBetaApp()) {
                            typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case OS_BETA_APP_FEEDBACK:
                if (dataProvider.isBetaApp()) {
                    typeMapLevel2.put("subType", ComposerDataConst.SubType.APPBETA.name());
                } else {
                    // A tester status of 1 switches to OSBETA_APP and attaches the project id read
                    // directly from the OS beta data.
                    if ((osBetaData != null) && (osBetaData.getTesterStatus() == 1)) {
                        typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                        feedbackMapLevel1.put("betaProjectId", osBetaData.getProjectId());
                    } else {
                        typeMapLevel2.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());
                    }
                }
                typeMapLevel2.put("mainType", ComposerDataConst.MainType.ERROR.name());
                // The category is fixed to 1 here, replacing the provider's category set at the
                // top.
                typeMapLevel2.put("categoryId", 1);
                break;
            case APP_ERROR_REPORT:
                typeMapLevel2.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
                applicationMapLevel2.put("applicationId", dataProvider.getClientAppId());
                applicationMapLevel2.put("applicationPackage", dataProvider.getClientAppPackageName());

                // On a beta binary the report is filed as OSBETA only when a project id was found,
                // meaning betaProjectId is not -1.
                if (DeviceInfo.isBetaBinary()) {
                    if (betaProjectId != -1) {
                        typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA.name());
                        feedbackMapLevel1.put("betaProjectId", betaProjectId);
                    }
                }

                // The version is fixed to "1.0.0" for error reports. Attaching the application map
                // here makes the fallback block further down skip this case.
                applicationMapLevel2.put("applicationVersion", "1.0.0");
                feedbackMapLevel1.put("application", applicationMapLevel2);

                // Unlike other cases, this one also changes the provider's own category, not just
                // the outgoing map.
                dataProvider.setCategoryId(1);
                typeMapLevel2.put("categoryId", 1);

                // The stored id changes postSendDump from uploading dumps to broadcasting to
                // DiagMon.
                if (DiagMon.isReportToDiagMon(VocApplication.getVocApplication(), dataProvider.getClientAppPackageName())) {
                    DiagMonAppId appId = DiagMonAppId.fromPackageName(dataProvider.getClientAppPackageName());
                    if (appId != null) {
                        setDiagMonReportAppId(appId);
                    }
                }
                break;
            default:
                // For any other open type, only ask and report current types set mainType;
                // anything else leaves it unset.
                switch (dataProvider.getCurrentType()) {
                    case ASK:
                    case GATE_ASK:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.QNA.name());
                        if (dataProvider.isOsBetaApp()) {
                            typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA.name());
                        }
                        break;
                    case REPORT:
                    case GATE_REPORT:
                        typeMapLevel2.put("mainType", ComposerDataConst.MainType.ERROR.name());
                        if (dataProvider.isOsBetaApp()) {
                            typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA.name());
                        }
                        break;
                    default:
                        break;
                }
                break;
        }

        // This runs after the switch, so a community topic replaces any mainType chosen above with
        // COMMUNITY_ERROR.
        if (dataProvider.getCommunityTopicId() != -1) {
            feedbackMapLevel1.put("communityId", dataProvider.getCommunityTopicId());
            typeMapLevel2.put("mainType", ComposerDataConst.MainType.COMMUNITY_ERROR.name());
            if (dataProvider.isOsBetaApp()) {
                typeMapLevel2.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
            }
        }

        if (dataProvider.isFrequencySelectionSupported()) {
            // Out-of-range values become "NONE"; for example, frequency 2 becomes "ALWAYS", and 9
            // or -1 become "NONE".
            appFeedbackMapLevel2.put("frequency", Frequency.intToStr(dataProvider.getFrequency()));
        }
        appFeedbackMapLevel2.put("body", note);

        // The file lists are stored as given, without copying or null checks.
        feedbackMapLevel1.put("images", imageFiles);
        feedbackMapLevel1.put("records", videoFiles);
        feedbackMapLevel1.put("others", fileFiles);

        // A reply to an existing feedback sends only the parent id; the device map stays the empty
        // map created above and no product category is added.
        if (dataProvider.getParentId() != -1) {
            feedbackMapLevel1.put("parentId", dataProvider.getParentId());
        } else {
            ProductData productData = ProductDataManager.getInstance().getProductData(dataProvider.getproductId());
            deviceMapLevel2 = getDeviceInfo(productData);
            if (productData != null) {
                feedbackMapLevel1.put("productCategory", productData.getProductCategory().name());
            }
        }

        feedbackMapLevel1.put("device", deviceMapLevel2);

        // Skipped when APP_ERROR_REPORT already attached its application map.
        if (!feedbackMapLevel1.containsKey("application")) {
            if (!TextUtils.isEmpty(dataProvider.getClientAppId()) && !TextUtils.isEmpty(dataProvider.getClientAppPackageName())) {
                applicationMapLevel2.put("applicationId", dataProvider.getClientAppId());
                applicationMapLevel2.put("applicationPackage", dataProvider.getClientAppPackageName());
                String version = checkVersionCodeFromPackage(dataProvider.getClientAppPackageName(), activity);

                // An empty result from the package lookup falls back to this app's version name.
                if (version == null || version.length() <= 0) {
                    version = GlobalData.getVersionName();
                }
                applicationMapLevel2.put("applicationVersion", version);
            } else {
                // Without both a client app id and package, the request names this app: the fixed
                // id string, this activity's package and this app's version name.
                applicationMapLevel2.put("applicationId", "YOUR_APP_ID");
                applicationMapLevel2.put("applicationPackage", activity.getPackageName());
                applicationMapLevel2.put("applicationVersion", GlobalData.getVersionName());
            }
            feedbackMapLevel1.put("application", applicationMapLevel2);
        }

        // On a beta binary the title is prefixed: a retail title "Store" becomes "[Beta]Store",
        // and feedback with no title gets "[Beta]" alone.
        if (DeviceInfo.isBetaBinary()) {
            if (appFeedbackMapLevel2.containsKey("title")) {
                appFeedbackMapLevel2.put("title", "[Beta]" + appFeedbackMapLevel2.get("title"));
            } else {
                appFeedbackMapLevel2.put("title", "[Beta]");
            }
        }

        feedbackMapLevel1.put("question", appFeedbackMapLevel2);
        feedbackMapLevel1.put("type", typeMapLevel2);

        // Accessory values are copied from the provider as they are, with no empty checks, unlike
        // the device map.
        if (dataProvider.isAccessoryAvailable()) {
            Map<String, Object> accessoryMapLevel2 = new HashMap<>();

            accessoryMapLevel2.put("modelName", dataProvider.getAccessoryModelName());
            accessoryMapLevel2.put("osVersion", dataProvider.getAccessoryOsVersion());
            accessoryMapLevel2.put("buildNumber", dataProvider.getAccessoryBuildNumber());
            accessoryMapLevel2.put("network", dataProvider.getAccessoryNetwork());
            feedbackMapLevel1.put("accessory", accessoryMapLevel2);
        }

        return feedbackMapLevel1;
    }

    AskAndReportProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    /**
     * The steps run in a fixed order: the dialog is created for the send button text, its rate is
     * reset to 0, then the question id text is set, and only then is it shown.
     */
    void showProgressDialog(final String questionId, final int sendButtonTextId) {
        getProgressDialog().create(activity, sendButtonTextId);
        getProgressDialog().updateRate(0);
        getProgressDialog().updateText(activity, questionId);
        getProgressDialog().show();
    }

    void dismissProgressDialog() {
        getProgressDialog().dismiss();
    }

    /**
     * Converts ordinal integers into LogType values and posts them. A non-null selectedLog wins
     * over the preselected list, even when it is empty.
     */
    private void postVoc(int reportID, List<Integer> ordinalLogList, List<Integer> selectedLog, ComposerDataProvider dataProvider) {
        List<LogType> logList = new ArrayList<>();

        if (selectedLog == null) {
            for (int i = 0; i < ordinalLogList.size(); i++) {
                // Each entry must be a valid LogType ordinal, or values()[...] throws
                // ArrayIndexOutOfBoundsException.
                logList.add(LogType.values()[ordinalLogList.get(i)]);
            }
        } else {
            for (int i = 0; i < selectedLog.size(); i++) {
                logList.add(LogType.values()[selectedLog.get(i)]);
            }
        }

        Log.debug("reportID >> " + reportID + " / logList >> " + logList.toString() + " / open type >> " + dataProvider.getOpenType().toString());
        DumpUploader.postVoc(activity, reportID, logList, dataProvider.getOpenType().toString(), dataProvider.isOsBetaApp());
    }

    /**
     * Starts log uploads for the feedback the server just created. The feedback id comes from the
     * first response entry, and the logs come either from the user's selection or from the
     * provider's preselected list for the current network.
     */
    void postSendDump(List<Map<String, Object>> inquiryResIds, ComposerDataProvider dataProvider, boolean isSupported, Context context, List<Integer> selectedLog) {
        boolean isEmptyLogList;
        boolean hasSelectedLog;

        // Nothing is posted when logs are unsupported by the provider or by the caller, or when
        // the server returned no entries.
        if (!dataProvider.isLogSupported() || !isSupported || inquiryResIds.isEmpty()) {
            Log.debug("Not Supported Log : " + dataProvider.toString() + isSupported + inquiryResIds.isEmpty());

            return;
        }
        if (!inquiryResIds.get(0).containsKey("feedbackId")) {
            Log.debug("Empty feedbackId");

            return;
        }

        // Only the first entry is used. Its feedbackId is read through toString and parsed, so a
        // non-numeric value throws NumberFormatException.
        int id = Integer.parseInt(inquiryResIds.get(0).get("feedbackId").toString());
        // The preselected log types depend on whether Wi-Fi is connected when the response
        // arrives.
        List<Integer> preselectedLog = dataProvider.getOrdinalLogTypes(Utility.isWifiConnected());
        isEmptyLogList = preselectedLog == null || preselectedLog.isEmpty();
        hasSelectedLog = selectedLog != null && !selectedLog.isEmpty();

        // Posting goes ahead if either the preselected list or the user's selection has at least
        // one entry.
        if (!isEmptyLogList || hasSelectedLog) {
            if (getDiagMonReportAppId() != null) {
                // The id is cleared right after the broadcast, so a later send from this uploader
                // does not reuse it.
                DiagMon.broadcast(context.getApplicationContext(), getDiagMonReportAppId(), id);
                setDiagMonReportAppId(null);
                Log.debug("report to DiagMon");
            } else {
                // Both OS beta open types ignore the user's selection and always upload the
                // preselected logs.
                if (dataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_FEEDBACK) {
                    DumpUploader.postVoc(context, id, LogType.intToType(preselectedLog), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp());
                } else if (dataProvider.getOpenType() == ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK) {
                    DumpUploader.postVoc(context, id, LogType.intToType(preselectedLog), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp());
                } else {
                    // Composers opened through the gate go through postVoc, which also writes a
                    // debug line.
                    if (dataProvider.isOpenedByGate()) {
                        postVoc(id, preselectedLog, selectedLog, dataProvider);
                    } else {
                        // A null selection means the user chose nothing, so the preselected list
                        // is uploaded instead.
                        if (selectedLog == null) {
                            DumpUploader.postVoc(context, id, LogType.intToType(preselectedLog), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp());
                        } else {
                            DumpUploader.postVoc(context, id, LogType.intToType(selectedLog), dataProvider.getOpenType().name(), dataProvider.isOsBetaApp());
                        }
                    }
                }
            }
        } else {
            Log.debug("Empty log list");
        }
    }

    /**
     * The dialog is forced to 100 and closed before any dump posting starts. The dump decision
     * relies entirely on postSendDump's own checks.
     */
    void handleServerResponse(List<Map<String, Object>> inquiryResIds, Context context, ComposerDataProvider dataProvider,
                              boolean isSupported, List<Integer> selectedLog, String error) {
        getProgressDialog().updateRate(100);
        dismissProgressDialog();

        postSendDump(inquiryResIds, dataProvider, isSupported, context, selectedLog);
    }

    void handleProgress(long soFar, long total) {
        // The percentage is computed in float, so partial progress is not lost to integer
        // division; for example, 512 of 2048 gives 25.
        getProgressDialog().updateRate((int) ((soFar / (float) total) * 100));
        // Only at completion, when soFar equals total, is the negative button updated.
        if (total == soFar) {
            getProgressDialog().updateButton(DialogInterface.BUTTON_NEGATIVE, false);
        }
    }
}
