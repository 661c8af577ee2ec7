/*
 * Holds the settings for a contact-us screen, read once from an extras Bundle and from shared
 * configuration in the constructor, then exposed through getters. Most string values default to an
 * empty string, and the visibility flags default to true, when their keys are absent. The lists,
 * the contents flag and tag, and the app-beta flag do not come from the bundle. Callers fill them
 * in later through setters, and until then they are null or false. A few preload bodies and the
 * screen type can also be overwritten after construction.
 */
package com.samsung.android.voc.contactus.vo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.contactus.ActionType;
import com.samsung.android.voc.contactus.ContactUsType;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.feedback.vo.AccessoryVo;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.ArrayList;
import java.util.List;

public final class ContactUsData {
    private String packageName;
    private String appId;
    private String appName;
    private String feedbackUrl;
    private String faqUrl;
    private String purchaseRefundFaqUrl;
    private String callUrl;
    private String callNumber;
    private String preloadBodyType;
    private String preloadBody;
    private String preloadCustomInputPageUri;
    private String askPreloadBody;
    private String errorPreloadBody;
    private String opinionPreloadBody;
    private String feedbackType;
    /**
     * Null unless the bundle carried at least one accessory key; see the constructor.
     */
    private AccessoryVo accessory;
    private boolean faqVisibility;
    private boolean feedbackVisibility;
    private boolean callVisibility;
    private boolean communityVisibility;
    private boolean isBillingSupported;
    /**
     * Starts as NORMAL and changes only through setContactUsType.
     */
    private ContactUsType contactUsType = ContactUsType.NORMAL;
    private List<Pair<Integer, String>> faqList;
    private List<ArticlePost> articleList;
    /**
     * Both log lists are stored and returned as the same reference the caller passed, so changes
     * made on either side are shared.
     */
    private ArrayList<String> logList;
    private ArrayList<String> wifiLogList;
    private boolean contentsFeature;
    private String contentsTag;
    /**
     * -1 means no OS beta project. The value is replaced only on a beta binary that has beta
     * configuration data.
     */
    private int osBetaProjectId = -1;
    private boolean appBetaFinished;
    private ActionType actionType;

    /**
     * Requires a non-null bundle; a null one fails on the first getString call.
     */
    public ContactUsData(Bundle bundle) {
        packageName = bundle.getString("packageName", "");
        appId = bundle.getString("appId", "");
        faqUrl = bundle.getString("faqUrl", "");
        callUrl = bundle.getString("callUrl", "");
        callNumber = bundle.getString("callNumber", "");
        preloadBodyType = bundle.getString("preloadBodyType", "");
        preloadBody = bundle.getString("preloadBody", "");
        askPreloadBody = bundle.getString("askPreloadBody", "");
        errorPreloadBody = bundle.getString("errorPreloadBody", "");
        opinionPreloadBody = bundle.getString("opinionPreloadBody", "");
        feedbackUrl = bundle.getString("feedbackUrl", "");
        feedbackType = bundle.getString("feedbackType", "");
        // The key differs from the field name, so callers must supply the value as
        // musePurchaseRefundFaqUrl.
        purchaseRefundFaqUrl = bundle.getString("musePurchaseRefundFaqUrl", "");
        // All four visibility flags default to true, so a caller hides a section only by passing
        // false explicitly.
        faqVisibility = bundle.getBoolean("faqVisibility", true);
        communityVisibility = bundle.getBoolean("communityVisibility", true);
        feedbackVisibility = bundle.getBoolean("feedbackVisibility", true);
        callVisibility = bundle.getBoolean("callVisibility", true);
        // The installed application's name for packageName takes priority. The bundle's appName is
        // used only when that lookup gives null or an empty string, and it has no default, so
        // appName can end up null.
        String str = Util.getApplicationName(CommonData.getInstance().getAppContext(), packageName);
        appName = TextUtils.isEmpty(str) ? bundle.getString("appName"): str;
        preloadCustomInputPageUri = bundle.getString("preloadCustomInputPageUri", "");
        String modelName = bundle.getString("accessoryModelName", null);
        String version = bundle.getString("accessoryOsVersion", null);
        String buildNumber = bundle.getString("accessoryBuildNumber", null);
        String macAddress = bundle.getString("accessoryNetwork", null);
        // An accessory is built when any one of the four keys is present. For example, setting
        // only accessoryModelName gives an AccessoryVo with that model and a null version, build
        // number and network.
        if (modelName != null || version != null || buildNumber != null || macAddress != null) {
            this.accessory = new AccessoryVo(modelName, version, buildNumber, macAddress);
        }
        // Unlike the visibility flags, billing support defaults to false.
        this.isBillingSupported = bundle.getBoolean("isBillingSupported", false);
        // The configuration manager is looked up by type and cast, so the registry must return a
        // ConfigurationDataManager for CONFIGURATION_DATA.
        ConfigurationDataManager configurationDataManager
                = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        OsBetaData osBetaData = configurationDataManager.getBetaData();
        // Both conditions must hold; otherwise osBetaProjectId keeps its initial -1.
        if (DeviceInfo.isBetaBinary() && osBetaData != null) {
            this.osBetaProjectId = osBetaData.getProjectId();
        }

        // A missing actionType key is passed to ActionType.toType as -1.
        this.actionType = ActionType.toType(bundle.getInt("actionType", -1));
    }

    public ActionType getActionType() {
        return actionType;
    }

    public int getOsBetaProjectId() {
        return osBetaProjectId;
    }

    public boolean isAppBetaFinished() {
        return appBetaFinished;
    }

    public void setAppBetaFinished(boolean appBetaFinished) {
        this.appBetaFinished = appBetaFinished;
    }

    public List<Pair<Integer, String>> getFaqList() {
        return faqList;
    }

    /**
     * The list is stored as given, not copied; the same applies to the article and log list
     * setters.
     */
    public void setFaqList(List<Pair<Integer, String>> faqList) {
        this.faqList = faqList;
    }

    public List<ArticlePost> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticlePost> articleList) {
        this.articleList = articleList;
    }

    public ArrayList<String> getLogList() {
        return logList;
    }

    public void setLogList(ArrayList<String> log) {
        this.logList = log;
    }

    public ArrayList<String> getWifiLogList() {
        return wifiLogList;
    }

    public void setWifiLogList(ArrayList<String> wifiLogList) {
        this.wifiLogList = wifiLogList;
    }

    public boolean isContentsFeature() {
        return contentsFeature;
    }

    public void setContentsFeature(boolean contentsFeature) {
        this.contentsFeature = contentsFeature;
    }

    /**
     * contentsTag has no bundle key and stays null until this is called.
     */
    public void setContentsTag(String contentsTag) {
        this.contentsTag = contentsTag;
    }

    /**
     * These three setters overwrite the preload bodies read from the bundle.
     */
    public void setAskPreloadBody(String askPreloadBody) {
        this.askPreloadBody = askPreloadBody;
    }

    public void setErrorPreloadBody(String errorPreloadBody) {
        this.errorPreloadBody = errorPreloadBody;
    }

    public void setOpinionPreloadBody(String opinionPreloadBody) {
        this.opinionPreloadBody = opinionPreloadBody;
    }

    public void setContactUsType(ContactUsType contactUsType) {
        this.contactUsType = contactUsType;
    }

    public ContactUsType getContactUsType() {
        return this.contactUsType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * May be null; see the constructor's appName fallback.
     */
    public String getAppName() {
        return appName;
    }

    public String getFeedbackUrl() {
        return this.feedbackUrl;
    }

    public String getFaqUrl() {
        return this.faqUrl;
    }

    public String getPurchaseRefundFaqUrl() {
        return purchaseRefundFaqUrl;
    }

    public String getCallUrl() {
        return this.callUrl;
    }

    public String getCallNumber() {
        return this.callNumber;
    }

    public String getPreloadBodyType() {
        return preloadBodyType;
    }

    public String getPreloadBody() {
        return preloadBody;
    }

    public String getAskPreloadBody() {
        return askPreloadBody;
    }

    public String getErrorPreloadBody() {
        return errorPreloadBody;
    }

    public String getOpinionPreloadBody() {
        return opinionPreloadBody;
    }

    public String getFeedbackType() {return this.feedbackType; }

    public boolean getFaqVisibility() {return this.faqVisibility; }

    public boolean getFeedbackVisibility() {return this.feedbackVisibility; }

    public boolean getCallVisibility() {return this.callVisibility;}

    public boolean getCommunityVisibility() {return this.communityVisibility;}

    public boolean isBillingSupported() {
        return isBillingSupported;
    }

    public String getContentsTag() {
        return contentsTag;
    }

    public String getPreloadCustomInputPageUri() {
        return preloadCustomInputPageUri;
    }

    /**
     * Null when the bundle held none of the accessory keys.
     */
    public AccessoryVo getAccessory() { return accessory; }

}
