/*
 * Builds the nested parameter map that FeedbackUploader sends as a FEEDBACK_POST request,
 * combining attachments, feedback type, question text, device, app and accessory data. create runs
 * six private steps in a fixed order, and each step writes into parameterMap or into the
 * questionInfoMap and appInfoMap fields, which end up nested under "question" and "application".
 * The order matters: addTypeInfo can set the question title before addQuestionInfo prefixes it,
 * and can place "application" before addAppInfo, which then leaves that entry alone. The app error
 * report branch also records a DiagMon app id, which the uploader reads after the server responds.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.feedback.vo.AccessoryVo;
import com.samsung.android.voc.log.systemerror.DiagMon;
import com.samsung.android.voc.log.systemerror.DiagMonAppId;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;
import com.samsung.android.voc.myproduct.common.ProductDataManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackUploadRequestParam {

    /**
     * Top-level request body returned by create; because it is a field, every create call on one
     * instance writes into this same map.
     */
    private Map<String, Object> parameterMap = new HashMap<>();
    /**
     * Nested under "question"; addTypeInfo may put a title here before addQuestionInfo adds the
     * body and the frequency.
     */
    private Map<String, Object> questionInfoMap = new HashMap<>();
    /**
     * Nested under "application"; filled by addAppErrorReportTypeInfo, or else by addAppInfo,
     * which skips its work when "application" is already present.
     */
    private Map<String, Object> appInfoMap = new HashMap<>();
    /**
     * Set only when an app error report targets a package that DiagMon accepts; FeedbackUploader
     * reads it after a successful post and then sets it back to null.
     */
    private DiagMonAppId diagMonReportAppId;

    private ComposerDataProvider dataProvider;

    private FeedbackViewModel feedbackViewModel;

    FeedbackUploadRequestParam(ComposerDataProvider dataProvider, FeedbackViewModel viewModel) {
        this.dataProvider = dataProvider;
        this.feedbackViewModel = viewModel;
    }

    DiagMonAppId getDiagMonReportAppId() {
        return diagMonReportAppId;
    }

    void setDiagMonReportAppId(DiagMonAppId diagMonReportAppId) {
        this.diagMonReportAppId = diagMonReportAppId;
    }


    /**
     * Runs the steps in the order below and returns parameterMap itself rather than a new map; the
     * file lists are stored as the caller passed them.
     */
    Map<String, Object> create(String staffFeedbackTitle, List<File> postFileFrontImageList, List<File> postFileRecordList,
                               List<File> postFileOtherList, String bodyContent) {

        addBasicInfo(postFileFrontImageList, postFileRecordList, postFileOtherList);

        addTypeInfo(staffFeedbackTitle);

        addQuestionInfo(bodyContent);

        addDeviceInfo();

        addAppInfo();

        addAccessoryInfo();

        return parameterMap;
    }


    private void addBasicInfo(List<File> postFileFrontImageList, List<File> postFileRecordList, List<File> postFileOtherList) {

        // betaProjectId falls back to -1 when no beta data is loaded; it is written if the sub
        // type is OSBETA or the client is an OS beta app, and the type steps that run later may
        // overwrite it.
        OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();

        int betaProjectId = (osBetaData == null) ? -1 : osBetaData.getProjectId();
        if (dataProvider.getSubType() == ComposerDataConst.SubType.OSBETA) {
            parameterMap.put("betaProjectId", betaProjectId);
        }
        if (dataProvider.isOsBetaApp()) {
            parameterMap.put("betaProjectId", betaProjectId);
        }

        // These lists arrive already sorted by file extension in FeedbackUploader.startRequest.
        parameterMap.put("images", postFileFrontImageList);
        parameterMap.put("records", postFileRecordList);
        parameterMap.put("others", postFileOtherList);

        // The attach-log choice is sent as a boolean, and FeedbackUploader checks it again after
        // the post succeeds.
        parameterMap.put("attachedLog", dataProvider.isAttachLogChecked());
    }

    private void addTypeInfo(String staffFeedbackTitle) {
        Map<String, Object> typeMap = new HashMap<>();

        // Defaults from the provider; the open-type branches below may overwrite subType and
        // categoryId in this same map.
        typeMap.put("subType", dataProvider.getSubType().name());
        typeMap.put("categoryId", dataProvider.getCategoryId());

        OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager
                .getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA))
                .getBetaData();

        // The same -1 fallback as in addBasicInfo; the OS beta and error report branches use it to
        // decide whether a project id is known.
        int projectId = osBetaData == null ? -1 : osBetaData.getProjectId();

        // Each open type sets mainType. GATE_OPINION and OPINION share OPINION, and types not
        // listed go to addDefaultTypeInfo, which may leave mainType unset.
        switch (dataProvider.getOpenType()) {
            case GATE_OPINION:
            case OPINION:
                typeMap.put("mainType", ComposerDataConst.MainType.OPINION.name());
                break;
            case APP_FEEDBACK:
                addAppFeedbackTypeInfo(typeMap);
                break;
            case OS_BETA_APP_FEEDBACK:
                addOsBetaAppFeedbackTypeInfo(typeMap, osBetaData);
                break;
            case OS_BETA_FEEDBACK:
                addOsBetaFeedbackTypeInfo(typeMap, projectId);
                break;
            case APP_ERROR_REPORT:
                addAppErrorReportTypeInfo(typeMap, projectId);
                break;
            case RETAIL_VOC:
                typeMap.put("mainType", ComposerDataConst.MainType.RETAIL.name());
                // Only retail feedback sets a title here; a null title becomes an empty string, so
                // the key is still present when addQuestionInfo checks it.
                questionInfoMap.put("title", staffFeedbackTitle == null ? "" : staffFeedbackTitle);
                break;
            case INTERNAL_VOC:
                typeMap.put("mainType", ComposerDataConst.MainType.INHOUSE.name());
                break;
            default:
                addDefaultTypeInfo(typeMap);
                break;
        }
        parameterMap.put("type", typeMap);
    }

    private void addAppFeedbackTypeInfo(Map<String, Object> typeMap) {

        // When both flags are true the beta app check wins here, giving APPBETA.
        if (dataProvider.isBetaApp()) {
            typeMap.put("subType", ComposerDataConst.SubType.APPBETA.name());
        } else if (dataProvider.isOsBetaApp()) {
            typeMap.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
        } else {
            typeMap.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());
        }

        // Main type is chosen by the ordinal of the current composer type
        switch (dataProvider.getCurrentType().ordinal()) {
            // Each pair of ordinals selects one main type, and any other ordinal leaves mainType
            // unset; each case puts OSBETA_APP again for OS beta apps, so an app that is both beta
            // and OS beta ends with OSBETA_APP instead of the APPBETA set above.
            case 2:
            case 12:
                typeMap.put("mainType", ComposerDataConst.MainType.OPINION.name());
                if (dataProvider.isOsBetaApp()) {
                    typeMap.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                }
                break;
            case 0:
            case 10:
                typeMap.put("mainType", ComposerDataConst.MainType.QNA.name());
                if (dataProvider.isOsBetaApp()) {
                    typeMap.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                }
                break;

            case 1:
            case 11:
                typeMap.put("mainType", ComposerDataConst.MainType.ERROR.name());
                if (dataProvider.isOsBetaApp()) {
                    typeMap.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
                }
                break;
        }
    }


    /**
     * Sub type priority is app beta first, then an OS beta tester (tester status 1), then plain
     * app feedback; only the tester case overwrites betaProjectId. mainType is always ERROR, and
     * categoryId is forced to 1 in place of the provider value.
     */
    private void addOsBetaAppFeedbackTypeInfo(Map<String, Object> typeMap, OsBetaData osBetaData) {
        if (dataProvider.isBetaApp()) { // App Beta
            typeMap.put("subType", ComposerDataConst.SubType.APPBETA.name());
        } else if (osBetaData != null && osBetaData.getTesterStatus() == 1) { // OS Beta
            typeMap.put("subType", ComposerDataConst.SubType.OSBETA_APP.name());
            parameterMap.put("betaProjectId", osBetaData.getProjectId());
        } else { // App
            typeMap.put("subType", ComposerDataConst.SubType.APPFEEDBACK.name());
        }

        typeMap.put("mainType", ComposerDataConst.MainType.ERROR.name());
        typeMap.put("categoryId", 1);
    }


    /**
     * mainType is ERROR for the REPORT and OS_BETA_FEEDBACK current types and OPINION for OPINION;
     * other types leave it unset. subType is always OSBETA, and betaProjectId is written even when
     * it is the -1 fallback.
     */
    private void addOsBetaFeedbackTypeInfo(Map<String, Object> typeMap, int betaProjectId) {
        switch (dataProvider.getCurrentType()) {
            case REPORT:
            case OS_BETA_FEEDBACK:
                typeMap.put("mainType", ComposerDataConst.MainType.ERROR.name());
                break;
            case OPINION:
                typeMap.put("mainType", ComposerDataConst.MainType.OPINION.name());
                break;
        }
        typeMap.put("subType", ComposerDataConst.SubType.OSBETA.name());
        parameterMap.put("betaProjectId", betaProjectId);
    }


    /**
     * System error reports fill appInfoMap and store it under "application" straight away, so
     * addAppInfo later skips it; the version is the fixed string "1.0.0".
     */
    private void addAppErrorReportTypeInfo(Map<String, Object> typeMap, int betaProjectId) {

        typeMap.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        appInfoMap.put("applicationId", dataProvider.getClientAppId());
        appInfoMap.put("applicationPackage", dataProvider.getClientAppPackageName());

        // The OSBETA sub type applies only on a beta binary whose project id was found, meaning it
        // is not the -1 fallback.
        if (DeviceInfo.isBetaBinary() && betaProjectId != -1) {
            typeMap.put("subType", ComposerDataConst.SubType.OSBETA.name());
            parameterMap.put("betaProjectId", betaProjectId);
        }

        appInfoMap.put("applicationVersion", "1.0.0");
        parameterMap.put("application", appInfoMap);
        // This changes the provider's category id, not typeMap, which already holds the value read
        // at the start of addTypeInfo.
        dataProvider.setCategoryId(1);

        // The DiagMon id is stored only when DiagMon accepts the client package and that package
        // maps to a known DiagMonAppId; otherwise the field keeps its previous value.
        if (DiagMon.isReportToDiagMon(CommonData.getInstance().getAppContext(), dataProvider.getClientAppPackageName())) {
            DiagMonAppId appId = DiagMonAppId.fromPackageName(dataProvider.getClientAppPackageName());
            if(appId != null){
                setDiagMonReportAppId(appId);
            }
        }
    }


    /**
     * Only REPORT/GATE_REPORT and ASK/GATE_ASK set mainType here; OS beta apps get OSBETA on this
     * path, not the OSBETA_APP used for app feedback.
     */
    private void addDefaultTypeInfo(Map<String, Object> typeMap) {
        switch (dataProvider.getCurrentType()) {
            case REPORT:
            case GATE_REPORT:
                typeMap.put("mainType", ComposerDataConst.MainType.ERROR.name());
                if (dataProvider.isOsBetaApp()) {
                    typeMap.put("subType", ComposerDataConst.SubType.OSBETA.name());
                }
                break;
            case ASK:
            case GATE_ASK:
                typeMap.put("mainType", ComposerDataConst.MainType.QNA.name());
                if (dataProvider.isOsBetaApp()) {
                    typeMap.put("subType", ComposerDataConst.SubType.OSBETA.name());
                }
                break;
        }
    }


    private void addQuestionInfo(String bodyContent) {
        // Frequency is sent as its enum name, and only when the composer supports choosing it.
        if (dataProvider.isFrequencySelectionSupported()) {
            questionInfoMap.put("frequency", dataProvider.getFrequency().name());
        }

        // The body is the survey answer text followed directly by the user's text, with no
        // separator between them.
        questionInfoMap.put("body", feedbackViewModel.getSurveyAnswer() + bodyContent);

        // On beta binaries "[Beta]" is put before any retail title; if no title was set, the title
        // is just "[Beta]".
        if (DeviceInfo.isBetaBinary()) {
            if (questionInfoMap.containsKey("title")) {
                questionInfoMap.put("title", "[Beta]" + questionInfoMap.get("title"));
            } else {
                questionInfoMap.put("title", "[Beta]");
            }
        }

        parameterMap.put("question", questionInfoMap);
    }

    private void addDeviceInfo() {
        // A parent hash id is sent only when the feedback has a parent.
        if (dataProvider.hasParent()) {
            parameterMap.put("parentHashId", dataProvider.getParentHashId());
        }

        // productCategory is added only when the provider's product id resolves to known product
        // data.
        ProductData productData = ProductDataManager.getInstance().getProductData(dataProvider.getproductId());

        if (productData != null) {
            parameterMap.put("productCategory", ProductDataExtensionKt.getProductCategory(productData).name());
        }

        parameterMap.put("device", getDeviceInfo(productData));
    }

    private Map<String, Object> getDeviceInfo(ProductData productData) {
        Map<String, Object> deviceInfoMap = new HashMap<>();

        // With no product data, or when the product is this device, live DeviceInfo values are
        // used, each added only if non-empty: the model name with its suffix appended, and the
        // fingerprint under the "network" key. Any other registered product contributes only its
        // model name.
        if (productData == null || ProductDataExtensionKt.isCurrentDevice(productData)) {
            if (!TextUtils.isEmpty(DeviceInfo.getModelName())) {
                String suffixModelNo = DeviceInfo.getSuffixModelNumber();
                String modelName = DeviceInfo.getModelName() + suffixModelNo;
                deviceInfoMap.put("modelName", modelName);
            }

            if (!TextUtils.isEmpty(DeviceInfo.getAndroidVersion())) {
                deviceInfoMap.put("osVersion", DeviceInfo.getAndroidVersion());
            }

            if (!TextUtils.isEmpty(DeviceInfo.getBuildNumber())) {
                deviceInfoMap.put("buildNumber", DeviceInfo.getBuildNumber());
            }

            if (!TextUtils.isEmpty(DeviceInfo.getFingerprintInfo())) {
                deviceInfoMap.put("network", DeviceInfo.getFingerprintInfo());
            }
        } else {
            if (!TextUtils.isEmpty(productData.getModelName())) {
                deviceInfoMap.put("modelName", productData.getModelName());
            }
        }

        return deviceInfoMap;
    }

    /**
     * Does nothing if an earlier step set "application". A client app needs both an id and a
     * package; its version comes from the installed package's versionCode, or this app's version
     * name when that lookup returns empty. Without client info, the entry describes this app
     * instead.
     */
    private void addAppInfo() {
        if (!parameterMap.containsKey("application")) {
            if (!TextUtils.isEmpty(dataProvider.getClientAppId()) && !TextUtils.isEmpty(dataProvider.getClientAppPackageName())) {
                appInfoMap.put("applicationId", dataProvider.getClientAppId());
                appInfoMap.put("applicationPackage", dataProvider.getClientAppPackageName());
                String versionCode = checkVersionCodeFromPackage(dataProvider.getClientAppPackageName());
                if (versionCode == null || versionCode.length() <= 0) {
                    versionCode = Util.getCurrentVersionName();
                }
                appInfoMap.put("applicationVersion", versionCode);
            } else {
                appInfoMap.put("applicationId", "YOUR_APP_ID");
                appInfoMap.put("applicationPackage", CommonData.getInstance().getAppContext().getPackageName());
                appInfoMap.put("applicationVersion", Util.getCurrentVersionName());
            }

            parameterMap.put("application", appInfoMap);
        }
    }

    /**
     * Returns the installed package's integer versionCode as text, or an empty string when there
     * is no package manager, the lookup returns null, or the package is not installed.
     */
    private String checkVersionCodeFromPackage(String packageName) {
        String versionCode = "";
        PackageManager packageManager = CommonData.getInstance().getAppContext().getPackageManager();

        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionCode = Integer.toString(packageInfo.versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed: version code stays empty
            }
        }
        return versionCode;
    }

    private void addAccessoryInfo() {
        // The accessory block is added only when the provider has an accessory; its four fields
        // are copied as they are, nulls included.
        AccessoryVo accessoryVo = dataProvider.getAccessory();
        if (accessoryVo != null) {
            Map<String, Object> accessoryInfoMap = new HashMap<>();

            accessoryInfoMap.put("modelName", accessoryVo.getModelName());
            accessoryInfoMap.put("osVersion", accessoryVo.getOsVersion());
            accessoryInfoMap.put("buildNumber", accessoryVo.getBuildNumber());
            accessoryInfoMap.put("network", accessoryVo.getNetwork());
            parameterMap.put("accessory", accessoryInfoMap);
        }
    }
}
