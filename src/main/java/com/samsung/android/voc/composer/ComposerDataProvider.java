/*
 * Holds the state of one composer screen: its open mode, category, parent and product ids,
 * preloaded body, client app and accessory details. From that state it works out which features
 * the screen offers. The constructor fixes the open type and builds the attachment rule.
 * setDataByArguments then fills the fields from the argument Bundle in a fixed order, and
 * saveInstanceState and restoreInstanceState carry part of that state across recreation. Queries
 * such as isTempSaveSupported, isLogSupported, getOrdinalLogTypes and getDialogTitle branch on the
 * open type, the current type or both. setEventLogType picks the usage-log type that addEventLog
 * later sends to UsabilityLogger, and the attachment helpers format sizes and remaining quota
 * through ComposerAttachmentRule.
 */
package com.samsung.android.voc.composer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.composer.constant.ComposerDataConst;
import com.samsung.android.voc.composer.vo.AccessoryVo;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each instance is bound to one Bundle of arguments. Most derived answers read either the fixed
 * open type or the current type, and the two can differ after argument parsing or restored state.
 */
public class ComposerDataProvider {

    /**
     * -1 means no category until initBasicInfo runs, and initBasicInfo writes 0 instead when the
     * arguments lack categoryId. getOrdinalLogTypes uses this id to find the CareCategory in the
     * configuration.
     */
    private int _categoryId = -1;
    /**
     * -1 marks a post with no parent. Any other value turns off temp save, and a positive value
     * turns off category selection.
     */
    private int _parentId = -1;
    /**
     * Read from the arguments only when there is no parent id. isMobileDevice looks this id up in
     * ProductDataManager.
     */
    private long _productId = -1;
    /**
     * Set only when a parent id exists and the argument names a ProductCategory constant.
     */
    private ProductCategory _productCategory = null;

    private int _communityTopicId = -1;

    private String _preloadBodyType;
    private String _preloadBody;
    /**
     * When true, which is the argument default, isTextEntered treats unchanged preload text as no
     * input.
     */
    private boolean _isPreloadBodyNeedsModification;
    private String _clientAppId;
    private String _clientAppPackageName;

    private VocEngine _engine;

    private AccessoryVo _accessory;
    private boolean _isBetaApp;
    private boolean _isOsBetaApp;

    /**
     * Fixed by the constructor. _currentType starts equal to it and can be replaced by
     * initCurrentOpenType or by restored state.
     */
    private ComposerFragmentOpenType _openType;
    private Bundle mArguments;
    private ComposerFragmentOpenType _currentType;
    private ComposerAttachmentRule _attachmentRule;

    /**
     * Consulted only by isTempSaveSupported, and only for APP_FEEDBACK.
     */
    private boolean bIsOpenedByGate = false;

    /**
     * Stays ASK_MOBILE until setEventLogType runs; addEventLog reads its screen value.
     */
    AskAndReportEvenLogType mEventLog = AskAndReportEvenLogType.ASK_MOBILE;

    private int curSelFreqeuncy = 0;

    /**
     * Defaults to ASK. Only setContactUsFeecbackType changes it, from the feedbackType argument
     * string.
     */
    private ContactUsFeedbackType contactUsFeedbackType = ContactUsFeedbackType.ASK;


    /**
     * Parsed from the feedbackType string: "ask", "error" and "opinion" map to ASK, REPORT and
     * OPINIOIN.
     */
    public enum ContactUsFeedbackType {
        ASK,
        REPORT,
        OPINIOIN,
    }

    private ComposerDataProvider() {

    }

    /**
     * _attachmentRule must exist before setCurrentType is called, because setCurrentType passes
     * the type on to it.
     */
    public ComposerDataProvider(Context context, ComposerFragmentOpenType type, Bundle args) {
        this._productCategory = null;
        _openType = type;
        _currentType = type;
        _attachmentRule = new ComposerAttachmentRule(context, type);
        this._engine = ApiManager.getInstance().getEngine();
        mArguments = args;
        setCurrentType(type);
    }

    public int getCategoryId() {
        return this._categoryId;
    }

    public void setCategoryId(int categoryId) {
        _categoryId = categoryId;
    }

    public int getParentId() {
        return this._parentId;
    }

    public void setParentId(int parentId) {
        _parentId = parentId;
    }

    public long getproductId() {
        return this._productId;
    }

    public void setproductId(long productId){
        _productId = productId;
    }

    public ProductCategory getProductCategory() {
        return _productCategory;
    }

    public void setProductCategory(ProductCategory productCategory) {
        _productCategory = productCategory;
    }

    public int getCommunityTopicId() {
        return _communityTopicId;
    }

    public void setCommunityTopicId(int communityTopicId) {
        _communityTopicId = communityTopicId;
    }

    public String getPreloadBodyType() {
        return _preloadBodyType;
    }

    public void setPreloadBodyType(String preloadBodyType) {
        _preloadBodyType = preloadBodyType;
    }

    public String getPreloadBody() {
        return _preloadBody;
    }

    public void setPreloadBody(String preloadBody) {
        _preloadBody = preloadBody;
    }

    public boolean isPreloadBodyNeedsModification() {
        return _isPreloadBodyNeedsModification;
    }

    public void setPreloadBodyNeedsModification(boolean preloadBodyNeedsModification) {
        _isPreloadBodyNeedsModification = preloadBodyNeedsModification;
    }

    public String getClientAppId() {
        return _clientAppId;
    }

    public void setClientAppId(String clientAppId) {
        _clientAppId = clientAppId;
    }

    public String getClientAppPackageName() {
        return _clientAppPackageName;
    }

    public void setClientAppPackageName(String clientAppPackageName) {
        _clientAppPackageName = clientAppPackageName;
    }

    public void setAccessory(AccessoryVo accessory) {
        _accessory = accessory;
    }

    public boolean isAccessoryAvailable() {
        return _accessory != null;
    }

    /**
     * Each accessory getter returns an empty string rather than null when no accessory came with
     * the arguments.
     */
    public String getAccessoryModelName() {
        return _accessory != null ? _accessory.getModelName() : "";
    }

    public String getAccessoryOsVersion() {
        return _accessory != null ? _accessory.getOsVersion() : "";
    }

    public String getAccessoryBuildNumber() {
        return _accessory != null ? _accessory.getBuildNumber() : "";
    }

    public String getAccessoryNetwork() {
        return _accessory != null ? _accessory.getNetwork() : "";
    }

    public boolean isBetaApp() {
        return _isBetaApp;
    }

    public void setIsBetaApp(boolean isBetaApp) {
        _isBetaApp = isBetaApp;
    }

    public ComposerFragmentOpenType getOpenType() {
        return _openType;
    }

    public ComposerFragmentOpenType getCurrentType() {
        return _currentType;
    }

    /**
     * Keeps the attachment rule in step with the current type, so every change of type has to go
     * through this method.
     */
    public void setCurrentType(ComposerFragmentOpenType type) {
        _currentType = type;
        _attachmentRule.setType(type);
    }

    public ComposerAttachmentRule getAttachmentRule() {
        return _attachmentRule;
    }

    /**
     * Decided by the open type, not the current type, so an APP_FEEDBACK screen gives the same
     * answer whatever feedbackType was passed.
     */
    public boolean isTempSaveSupported() {

        // parent id 가 있는 경우 TempSave 지원 안 함
        if (_parentId != -1) {
            return false;
        }

        switch (_openType) {
            case ASK:
                return true;
            case REPORT:
                return true;
            case OPINION:
                return true;
            case GATE_ASK:
                return true;
            case GATE_REPORT:
                return true;
            case GATE_OPINION:
                return true;
            case APP_FEEDBACK:
                // Gate 를 거쳐 열린 경우에만 지원
                if (bIsOpenedByGate) {
                    return true;
                }
                return false;
            case VOC_FEEDBACK:
                return true;
            case OS_BETA_FEEDBACK:
                return true;
            // INTERNAL_VOC, APP_ERROR_REPORT, OS_BETA_APP_FEEDBACK, RETAIL_VOC and NONE all land
            // here.
            default:
                return false;
        }
    }

    public boolean isLogSupported() {
        // Branches on the current type. An APP_FEEDBACK current type offers logs only when the
        // contact-us feedback type is REPORT, which comes from feedbackType "error".
        // OS_BETA_APP_FEEDBACK offers them only when the arguments carry a non-empty logTypes
        // list.
        switch (_currentType) {
            case REPORT:
                return true;
            case GATE_REPORT:
                return true;
            case INTERNAL_VOC:
                return true;
            case APP_ERROR_REPORT:
                return true;
            // Contact Us 에서 Ask, Report 구분을 위한 switch case 문
            case APP_FEEDBACK:
                switch (contactUsFeedbackType) {
                    case REPORT:
                        return true;
                    default:
                        return false;
                }
            case OS_BETA_APP_FEEDBACK:
                if(this.mArguments.containsKey("logTypes")) { // 혹시 LogType 을 얻어오지 못할 경우를 위해
                    List<String> logTypes = this.mArguments.getStringArrayList("logTypes");
                    if (logTypes != null && logTypes.size() > 0) {
                        return true;
                    }
                }
                return false;
            case OS_BETA_FEEDBACK:
                return true;
            default:
                return false;
        }
    }

    public boolean isCategorySelectionSupported() {
        // Gate and app-originated open types never allow choosing a category; every other open
        // type goes on to the parent and product checks below.
        switch (getOpenType()) {
            case GATE_ASK:
            case GATE_REPORT:
            case GATE_OPINION:
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                return false;
            default:
                break;
        }
        // Only a positive parent id blocks selection; the -1 default does not.
        if (_parentId > 0) {
            return false;
        }
        //productCategory가 없거나 MobileDevice인경우 카테고리 선택 가능하게 한다.
        return _productCategory == null || _productCategory.isMobileDevice();
    }

    public boolean isFrequencySelectionSupported() {
        // APP_FEEDBACK offers frequency only when the current type became REPORT, which
        // initCurrentOpenType sets for feedbackType "error".
        switch (_openType) {
            case GATE_REPORT:
            case OS_BETA_APP_FEEDBACK:
                return true;
            case APP_FEEDBACK:
                return (_currentType == ComposerFragmentOpenType.REPORT);
            default:
                return false;
        }
    }

    /**
     * 1. 인덴트로 넘어온 장치 로그
     * 2. 장치 로그 정보를 참조할 목록 ( Care.Category > LogTypes )
     * 3. Wifi 값을 가진 인덴트에 대한 처리
     */
    public List<Integer> getOrdinalLogTypes(boolean needsWifiLogType) {

        // Collects LogType ordinals. Names that LogType.contains rejects are skipped, order
        // follows the source lists, and duplicates are kept, so a name in both the Wi-Fi list and
        // the regular list appears twice. With nothing found the list is empty.
        List<Integer> result = new ArrayList<>();

        switch (_openType) {
            /*
             * App, Os Beta 에 대해
             * 1. 필요한 경우 Indent 로부터 Wifi 에 대한 log type 을 얻어온다.
             * 2. Indent 로 부터 log type 을 얻어와서 ordinal 값만 뽑아 둔다.
             */
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                // In this branch the Wi-Fi types from the arguments go in before the regular ones.
                if (needsWifiLogType) {             // wifi 값 넣기
                    List<String> logTypesWifi = this.mArguments.getStringArrayList("logTypesForWifi");
                    if (Utility.collectionNotEmpty(logTypesWifi)) {
                        for (String logType : logTypesWifi) {
                            if (LogType.contains(logType)) {
                                result.add(LogType.valueOf(logType).ordinal());
                            }
                        }
                    }
                }
                // Read whether or not logTypesForWifi was present; a missing logTypes key simply
                // adds nothing.
                List<String> logTypes = this.mArguments.getStringArrayList("logTypes");
                if (logTypes != null) {
                    for (String logType : logTypes) {
                        if (LogType.contains(logType)) {
                            result.add(LogType.valueOf(logType).ordinal());
                        }
                    }
                }
                break;
            /*
             * Internal VOC 에 대해,
             * 1. FullDump 를 append 한다
             */
            case INTERNAL_VOC:
                // Internal VOC ignores both arguments and configuration and always requests
                // exactly one full dump.
                result.add(LogType.FULLDUMP.ordinal());
                break;

            default:
                // 별도 설정 외 모든 "일반 기기" 에 대한 LOG 설정을 위해
                ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
                // Looked up by the current category id. With no configuration data or no matching
                // category, this branch returns an empty list.
                CareCategory category = configurationData != null ? configurationData.getCategory(_categoryId) : null;
                if (category != null ) {
                    // 일반 로그 설정 확인
                    List<String> log = category.logTypes();
                    if (log != null && !log.isEmpty()) {
                        for (String logType : log) {
                            if (LogType.contains(logType)) {
                                result.add(LogType.valueOf(logType).ordinal());
                            }
                        }
                    }
                }
                // wifi 로그 설정이 있는지 확인 후, 필요한 사용자의 경우에만 추가
                if (category != null && needsWifiLogType) {
                    List<String> logTypesWifi = category.logTypesForWifi();
                    if (logTypesWifi != null && !logTypesWifi.isEmpty()) {
                        for (String logType : logTypesWifi) {
                            if (LogType.contains(logType)) {
                                result.add(LogType.valueOf(logType).ordinal());
                            }
                        }
                    }
                }

        }
        return result;
    }

    public void setFrequency(int selectedFrequency) {
        curSelFreqeuncy = selectedFrequency;
    }

    public int getFrequency() {
        return curSelFreqeuncy;
    }

    void restoreInstanceState(Bundle savedInstanceState) {

        // Each key is applied only if present, so absent keys leave the values already set from
        // the arguments untouched. currentType was stored as an ordinal and is mapped back through
        // values().
        if (savedInstanceState.containsKey("currentType")) {
            this.setCurrentType(ComposerFragmentOpenType.values()[savedInstanceState.getInt("currentType")]);
        }
        if (savedInstanceState.containsKey("categoryId")) {
            this.setCategoryId(savedInstanceState.getInt("categoryId"));
        }
        if (savedInstanceState.containsKey("parentId")) {
            this.setParentId(savedInstanceState.getInt("parentId"));
        }
        if (savedInstanceState.containsKey("productId")) {
            this.setproductId(savedInstanceState.getLong("productId"));
        }
        // A name that is not a ProductCategory constant is logged, and the previous category is
        // kept.
        if (savedInstanceState.containsKey("productCategory")) {
            String value = savedInstanceState.getString("productCategory", null);
            ProductCategory category = null;
            try {
                category = ProductCategory.valueOf(value);
            } catch (Exception e) {
                Log.error(e.getMessage());
            }
            if (category != null) {
                this.setProductCategory(category);
            }
        }

    }

    void saveInstanceState(Bundle savedInstanceState) {

        // currentType and categoryId are always written, even at their defaults.
        savedInstanceState.putInt("currentType", this.getCurrentType().ordinal());
        savedInstanceState.putInt("categoryId", this.getCategoryId());

        // Mirrors the split in initBasicInfo. Parent id and product category are written only for
        // a post with a parent, and product id only otherwise. -1 values are left out, so restore
        // keeps whatever the fields already hold.
        if (this.getParentId() != -1) {
            savedInstanceState.putInt("parentId", this.getParentId());
            if (this.getProductCategory() != null) {
                savedInstanceState.putString("productCategory", this.getProductCategory().name());
            }
        }
        else if (this.getproductId() != -1) {
            savedInstanceState.putLong("productId", this.getproductId());
        }
    }

    /**
     * argument 로 정보를 얻어와 세팅한다.
     */
    void setDataByArguments() {

        // Order matters. initCurrentOpenType must run before initPreloadBody, whose switch reads
        // the current type. initClientAppInfo runs after initOsBetaAppInfo, so its own
        // betaProjectId check can still set the OS beta flag to true after initOsBetaAppInfo has
        // reset it.
        initBasicInfo();
        // 현재 베타 피드백 체크
        initOsBetaAppInfo();
        // open-type 에 따라 current-type 세팅
        initCurrentOpenType();
        initClientAppInfo();
        initPreloadBody();
        initFeedbackType();
    }

    /**
     * 1. category id 얻어오기
     * 2. parent id 얻어오기
     * 2-1. parent id 가 있으면 ProductCategory 를 Enum 으로 변환해 세팅.
     * 2-2. 없으면 product id 세팅.
     */
    private void initBasicInfo() {

        // A missing categoryId becomes 0, not the field's -1 default.
        setCategoryId(this.mArguments.containsKey("categoryId") ? this.mArguments.getInt("categoryId") : 0);
        setParentId(this.mArguments.containsKey("parentId") ? this.mArguments.getInt("parentId") : -1);

        if (getParentId() != -1) {
            if (this.mArguments.containsKey("productCategory")) {
                String value = this.mArguments.getString("productCategory", null);
                ProductCategory category = null;
                try {
                    // Enum valueOf throws for a null or unknown name. The catch drops the error
                    // silently and leaves the category null.
                    category = ProductCategory.valueOf(value);
                } catch (Exception ignored) {}

                if (category != null) {
                    setProductCategory(category);
                }
            }
        } else {
            // Without a parent, the product id comes from the arguments or stays -1.
            setproductId(this.mArguments.containsKey("productId") ? this.mArguments.getLong("productId") : -1);
        }
    }

    /**
     * 1. Beta App 여부 세팅
     * 2. Beta Project Id 가 넘어오고 App Feedback, Ask, Report, Opinion 타입일 경우 os beta app 으로 세팅
     */
    private void initOsBetaAppInfo() {

        // The OS beta flag is reset to false before the check below, so a value from an earlier
        // parse never survives.
        setIsBetaApp(mArguments.getBoolean("isBetaApp", false));
        setisOsBetaApp(false);
        // Only the APP_FEEDBACK, ASK, REPORT and OPINION open types set the flag here, and only
        // when betaProjectId is present and not -1.
        if (mArguments.containsKey("betaProjectId") && (int) mArguments.get("betaProjectId") != -1) {
            if (_openType.equals(ComposerFragmentOpenType.APP_FEEDBACK)
                || _openType.equals(ComposerFragmentOpenType.ASK)
                || _openType.equals(ComposerFragmentOpenType.REPORT)
                || _openType.equals(ComposerFragmentOpenType.OPINION)) {
                setisOsBetaApp(true);
            }
        }

    }

    /**
     * 1. open type 에 대한 switch 분기
     * 2. 분기 안에서 feedbackType 에 대한 입력이 들어오면 
     *    해당 feedbackType 에 매칭된 currentType 설정
     *    없다면 VOC_FEEDBACK 으로 설정.
     */
    private  void initCurrentOpenType() {
        // Only OS_BETA_FEEDBACK and APP_FEEDBACK are remapped from the feedbackType argument, and
        // OS_BETA_APP_FEEDBACK is set to itself. Every other open type keeps the current type the
        // constructor gave it.
        switch (getOpenType()) {
            case OS_BETA_FEEDBACK:
                String betaType = mArguments.getString("feedbackType", null);
                if (betaType != null) {
                    // Any value other than "opinion", including "ask" or "error", becomes
                    // OS_BETA_FEEDBACK.
                    if ("opinion".equals(betaType)) {
                        this.setCurrentType(ComposerFragmentOpenType.OPINION);
                    } else {
                        this.setCurrentType(ComposerFragmentOpenType.OS_BETA_FEEDBACK);
                    }
                } else {
                    this.setCurrentType(ComposerFragmentOpenType.VOC_FEEDBACK);
                }
                break;
            case APP_FEEDBACK:
                betaType = mArguments.getString("feedbackType", null);
                if (betaType != null) {
                    switch(betaType){
                        case "ask":
                            this.setCurrentType(ComposerFragmentOpenType.ASK);
                            break;
                        case "opinion":
                            this.setCurrentType(ComposerFragmentOpenType.OPINION);
                            break;
                        case "error":
                            this.setCurrentType(ComposerFragmentOpenType.REPORT);
                            break;
                        // An unrecognised non-null feedbackType also falls to OS_BETA_FEEDBACK.
                        // For example, "bug" gives OS_BETA_FEEDBACK, while an absent key gives
                        // VOC_FEEDBACK.
                        default:
                            this.setCurrentType(ComposerFragmentOpenType.OS_BETA_FEEDBACK);
                            break;
                    }
                } else {
                    this.setCurrentType(ComposerFragmentOpenType.VOC_FEEDBACK);
                }
                break;
            case OS_BETA_APP_FEEDBACK:
                this.setCurrentType(ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK);
                break;
            default:
                break;
        }
    }

    /**
     * 1. 오픈 타입 확인
     * 2. App 관련 타입이면 인덴트의 package name 과 appId 를 세팅
     * 3. 그 외에는 communityTopicId 및 os beta app 여부를 세팅
     * 4. Accessory 를 받았는지 확인
     */
    private void initClientAppInfo() {

        // Only app open types take a package name and an app id; for the others both stay null.
        switch (getOpenType()) {
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                setClientAppPackageName(mArguments.getString("packageName"));
                setClientAppId(mArguments.getString("appId"));
                break;
            default:
                setCommunityTopicId(mArguments.getInt("communityTopicId", -1));
                // Beta Project Id 가 넘어온 경우 true
                if (mArguments.containsKey("betaProjectId") && (int) mArguments.get("betaProjectId") != -1) {
                    setisOsBetaApp(true);
                }
                break;
        }

        // The accessory is kept only when the key holds a non-null serializable; otherwise the
        // accessory getters return empty strings.
        if (mArguments.containsKey("accessory")
            && mArguments.getSerializable("accessory") != null) {
            setAccessory((AccessoryVo) mArguments.getSerializable("accessory"));
        }
    }

    private void initPreloadBody() {

        // Without the key, preloadBodyNeedsModification defaults to true.
        setPreloadBodyNeedsModification(mArguments.getBoolean("preloadBodyNeedsModification", true));
        setPreloadBodyType(mArguments.getString("preloadBodyType"));
        setPreloadBody(mArguments.getString("preloadBody"));

        // A type-specific body replaces the general preloadBody only when it is non-empty. For
        // example, current type REPORT with errorPreloadBody "" keeps preloadBody.
        switch (getCurrentType()) {
            case ASK:
                if (!TextUtils.isEmpty(mArguments.getString("askPreloadBody"))) {
                    setPreloadBody(mArguments.getString("askPreloadBody"));
                }
                break;
            case REPORT:
                if (!TextUtils.isEmpty(mArguments.getString("errorPreloadBody"))) {
                    setPreloadBody(mArguments.getString("errorPreloadBody"));
                }
                break;
            case OPINION:
                if (!TextUtils.isEmpty(mArguments.getString("opinionPreloadBody"))) {
                    setPreloadBody(mArguments.getString("opinionPreloadBody"));
                }
                break;
            default:
                break;
        }
    }

    private void initFeedbackType() {
        // Non-string values are ignored. A string other than ask, error or opinion leaves the
        // previous value, which is ASK by default.
        if (mArguments.containsKey("feedbackType")) {
            Object object = this.mArguments.get("feedbackType");

            if (object instanceof String) { // ask, error, opinion 중 하나
                this.setContactUsFeecbackType((String) object);
            }
        }
    }

    /**
     * 해당 Product ID 에 대응되게 등록된 ProductData 를 매치해서 모바일 기기인지 확인
     * @return Boolean
     */
    private boolean isMobileDevice() {

        // Returns false when ProductDataManager has no ProductData for the current product id.
        ProductData productData = ProductDataManager.getInstance().getProductData(this.getproductId());
        return (productData != null && productData.getProductCategory().isMobileDevice());
    }

    public AskAndReportEvenLogType getEventLog() {
        return mEventLog;
    }

    void setEventLogType() {
        // Open types with a fixed meaning are decided first, and all the others fall through to
        // the current type, where a contact-us caller overrides the device-based choice. For
        // example, open type ASK with current type ASK, a non-mobile product and caller CONTACT_US
        // ends as APP_ASK. GATE_ASK never checks the caller.
        switch (getOpenType()) {
            case GATE_ASK:
                mEventLog = AskAndReportEvenLogType.ASK_MOBILE;
                if (!isMobileDevice()) {
                    mEventLog = AskAndReportEvenLogType.ASK_OTHER;
                }
                return;
            case GATE_REPORT:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                mEventLog = AskAndReportEvenLogType.ERROR;
                if (isFromContactUs()) {
                    mEventLog = AskAndReportEvenLogType.APP_ERROR;
                }
                return;
            case OPINION:
            case GATE_OPINION:
                mEventLog = AskAndReportEvenLogType.SUGGESTION;
                return;
            case INTERNAL_VOC :
                mEventLog = AskAndReportEvenLogType.INTERNAL;
                return;
            case RETAIL_VOC:
                mEventLog = AskAndReportEvenLogType.STAFF;
                return;
            default:
                switch (getCurrentType()) {
                    case ASK:
                        mEventLog = AskAndReportEvenLogType.ASK_MOBILE;
                        if (!isMobileDevice()) {
                            mEventLog = AskAndReportEvenLogType.ASK_OTHER;
                        }
                        if(isFromContactUs()) {
                            mEventLog = AskAndReportEvenLogType.APP_ASK;
                        }
                        return;
                    case REPORT:
                    case OS_BETA_FEEDBACK:
                        mEventLog = AskAndReportEvenLogType.ERROR;
                        if (isFromContactUs()) {
                            mEventLog = AskAndReportEvenLogType.APP_ERROR;
                        }
                        return;
                    case OPINION:
                        mEventLog = AskAndReportEvenLogType.SUGGESTION;
                        if (isFromContactUs()) {
                            mEventLog = AskAndReportEvenLogType.APP_SUGGESTION;
                        }
                        return;
                    // Any other current type leaves the earlier value, which is ASK_MOBILE unless
                    // set before.
                    default:
                        return;
                }
        }
    }

    void addEventLog(String screenId, String contactUsId, String eventId) {
        // The screen comes from the type chosen by setEventLogType, so that method should run
        // first; otherwise the ASK_MOBILE default is used. For contact-us callers, contactUsId
        // takes the place of screenId as the second argument.
        if(isFromContactUs()){
            UsabilityLogger.eventLog(getEventLog().getScreen(), contactUsId, eventId);
        } else {
            UsabilityLogger.eventLog(getEventLog().getScreen(), screenId, eventId);
        }
    }

    void addEventLog(String eventId) {
        UsabilityLogger.eventLog(getEventLog().getScreen(), eventId);
    }

    int getDialogTitle() {

        // Decided mostly by the open type. Only APP_FEEDBACK also looks at the current type, and
        // shows the error title when that became REPORT.
        switch (this.getOpenType()) {
            case REPORT:
            case GATE_REPORT:
            case APP_ERROR_REPORT:
                return R.string.mobile_error_query_title;
            case OPINION:
            case GATE_OPINION:
                return R.string.opinion;
            case APP_FEEDBACK:
                switch (this.getCurrentType()) {
                    case REPORT:
                        return R.string.mobile_error_query_title;
                    default:
                        return R.string.title_new_post;
                }
            default:
                return R.string.title_new_post;
        }
    }

    /**
     * currText must not be null, since it is trimmed unconditionally. With a non-hint preload body
     * " Model: " and needsModification true, typing "Model:" returns false, because both trim to
     * the same text. With preload type "hint" the origin is null, so any non-blank text returns
     * true.
     */
    boolean isTextEntered(String currText) {
        // preLoadBody 가 hint 형태로 제공되는 경우는,
        // Text 가 세팅되어 있지 않다고 보아야 함.
        String origin = null;
        if (!TextUtils.equals("hint", getPreloadBodyType())) {
            origin = getPreloadBody();
        }
        if (null != origin) {
            origin = origin.trim();
        }

        // 현재 text 가 빈값이 아니며,
        // 수정이 필요한 경우 기존 텍스트와 달라야 함.
        // trim 된 데이터 기준으로 비교.
        currText = currText.trim();
        boolean bNeedsModification = this.isPreloadBodyNeedsModification();
        boolean bExistenceOfText =
            currText.length() != 0 &&
                !(bNeedsModification && Objects.equals(origin, currText));
        return  bExistenceOfText;
    }

    /**
     * 메시지 입력이 없을 경우 노출되는 에러 메시지를 판단
     * @return 에러 메시지의 string Id
     */
    int getNoTextErrorMessage() {

        int msgId = -1;

        // Uses the current type, so an APP_FEEDBACK screen whose current type became ASK gets the
        // question prompt. Types without their own prompt fall back to a generic failure string.
        switch (this.getCurrentType()) {
            case ASK:
            case GATE_ASK:
                msgId = R.string.please_enter_question;
                break;
            case REPORT:
            case GATE_REPORT:
                msgId = R.string.enter_the_error_symptom;
                break;
            case OPINION:
            case GATE_OPINION:
                msgId = R.string.hint_opinion;
                break;
            default:
                msgId = R.string.update_failed_try_again;
        }

        return msgId;
    }

    String convertFromByteToMb(long byteValue, ArrayList<String> mFiles) {
        // Rounds bytes to one decimal of decimal megabytes: 1,234,567 bytes gives 1.2, and
        // 2,000,000 gives 2.0.
        float mbValue = (float) Math.round((byteValue / 1000f / 1000f) * 10f) / 10f;
        if (mbValue < 0.1) {
            // A non-negative size that rounds below 0.1 shows as 0.1 while at least one file is
            // attached. For example, 30,000 bytes with one file shows "0.1" instead of "0".
            if (byteValue >= 0 && mFiles.size() > 0) {
                mbValue = 0.1f;
            }
        }
        int mbInt = (int) mbValue;

        boolean isInteger = ((float) (mbValue - mbInt)) == 0;
        // Whole values drop the decimal, so 2.0 prints "2" and 1.2 prints "1.2". The %.1f format
        // follows the default locale.
        String mbText = !isInteger ? String.format("%.1f", mbValue) : String.format("%d", mbInt);

        return mbText;
    }

    String getAttachSizeString(ArrayList<String> mFiles) {
        String value = "";
        // Totals from the maximum up to just under 500,000 bytes above it are shown 500,000 bytes
        // higher. With a 10,000,000-byte maximum, 10,200,000 bytes shows "10.7" instead of "10.2",
        // while 9,900,000 shows "9.9".
        if (getAttachmentRule().getCapacity(mFiles) < (getAttachmentRule().getMaxSubmitFileSize() + 500000)
            && getAttachmentRule().getCapacity(mFiles) >= getAttachmentRule().getMaxSubmitFileSize()) {
            value = convertFromByteToMb((long) (getAttachmentRule().getCapacity(mFiles) + 500000), mFiles);
        } else {
            value = convertFromByteToMb((long) (getAttachmentRule().getCapacity(mFiles)), mFiles);
        }

        return value;
    }

    void updateRemainAttachFileValue(ArrayList<String> mFiles) {
        // Remaining count and size are the maxima minus what the current file list uses. A list
        // larger than a maximum gives a negative remainder.
        getAttachmentRule().setRemainAttachFileCount(getAttachmentRule().getMaxSubmitFileCount() - mFiles.size());
        getAttachmentRule().setRemainAttachFileSize(getAttachmentRule().getMaxSubmitFileSize() - getAttachmentRule().getCapacity(mFiles));
    }

    public void setContactUsFeecbackType(String extraFeedbackType) {
        // Null, empty or unrecognised strings leave the previous value unchanged.
        if (extraFeedbackType != null && extraFeedbackType.length() > 0) {
            switch (extraFeedbackType) {
                case "ask":
                    this.contactUsFeedbackType = ContactUsFeedbackType.ASK;
                    break;
                case "error":
                    this.contactUsFeedbackType = ContactUsFeedbackType.REPORT;
                    break;
                case "opinion":
                    this.contactUsFeedbackType = ContactUsFeedbackType.OPINIOIN;
                    break;
            }
        }
    }

    public void setOpenedByGateStatus(boolean bFromGate) {
        bIsOpenedByGate = bFromGate;
    }

    public boolean isOpenedByGate() {
        return bIsOpenedByGate;
    }

    public ComposerDataConst.SubType getSubType() {
        // The stored int is a ComposerDataConst.SubType ordinal, so it is mapped back through
        // values(). Without arguments or the key, the result is NONE.
        if (mArguments != null && mArguments.containsKey("subType")) {
            int nId = mArguments.getInt("subType", ComposerDataConst.SubType.NONE.ordinal());
            return ComposerDataConst.SubType.values()[nId];
        } else {
            return ComposerDataConst.SubType.NONE;
        }
    }

    public boolean isOsBetaApp() {
        return _isOsBetaApp;
    }

    public void setisOsBetaApp(boolean _isOsBetaApp) {
        this._isOsBetaApp = _isOsBetaApp;
    }

    boolean isFromContactUs() {
        // A missing caller key counts as GATE, so only an explicit CONTACT_US ordinal returns
        // true; null arguments return false.
        return (mArguments != null && mArguments.getInt("caller", ComposerDataConst.Caller.GATE.ordinal())
                == ComposerDataConst.Caller.CONTACT_US.ordinal());
    }

}
