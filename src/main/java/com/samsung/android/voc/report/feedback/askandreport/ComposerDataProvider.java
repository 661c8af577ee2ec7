/*
 * Holds the settings of one feedback composer screen, worked out from its launch type and its
 * argument Bundle. The constructor fixes the open type and routes it into the model's attach rule.
 * When arguments exist, it reads them in a fixed order: category and parent or product, beta
 * flags, the resolved current type, client app, preload text and contact-us type. It then decides
 * whether the screen was opened from the gate. The query methods use these fields to decide which
 * features apply and which LogType ordinals to collect, and saveInstanceState and
 * restoreInstanceState carry the current type, category and parent or product across recreation.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.extension.ProductExtension;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.constant.ComposerDataConst.Caller;
import com.samsung.android.voc.report.constant.ComposerDataConst.SubType;
import com.samsung.android.voc.report.feedback.vo.AccessoryVo;
import com.samsung.android.voc.report.log.LogType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ComposerDataProvider {
    /**
     * The type the composer was launched with; it is assigned only in the constructor, and temp
     * save, frequency, log source and dialog title are keyed on it.
     */
    private FeedbackComposerOpenType _openType;
    /**
     * The resolved type, which can differ from _openType; for example, APP_FEEDBACK with
     * feedbackType "error" becomes REPORT. Change it through setCurrentType so the attach rule
     * follows.
     */
    private FeedbackComposerOpenType _currentType;

    private int _categoryId = 0;
    /**
     * -1 means no product; saveInstanceState skips the key in that case and isMobileDevice then
     * finds no product data.
     */
    private long _productId = -1;
    /**
     * An empty string means no parent; setParentHashId maps null to "", so hasParent only needs an
     * emptiness check.
     */
    private String _parentHashId = "";
    private ProductCategory _productCategory = null;
    private boolean _isBetaApp;
    private boolean _isOsBetaApp;
    /**
     * Computed once by getIsOpenedByGate after the arguments are read.
     */
    private boolean bIsOpenedByGate;
    private FeedbackViewModel model;

    private Bundle mArguments;

    private String _clientAppId;
    private String _clientAppPackageName;
    private AccessoryVo _accessory;

    private String _preloadBodyType;
    private String _preloadBody;

    private Frequency curSelFreqeuncy = Frequency.NONE;

    public enum ContactUsFeedbackType {ASK, REPORT, OPINIOIN}
    /**
     * Set from the "feedbackType" argument by initFeedbackType; it stays ASK when that key is
     * absent, not a String or not recognized.
     */
    private ContactUsFeedbackType contactUsFeedbackType = ContactUsFeedbackType.ASK;

    /**
     * model must be non-null, because setCurrentType dereferences it before anything else runs.
     * arguments may be null, in which case only the open type and gate flag are set.
     */
    ComposerDataProvider(FeedbackComposerOpenType type, Bundle arguments, FeedbackViewModel model) {
        this._openType = type;
        this._currentType = type;
        this.model = model;
        // Sets the attach rule to the launch type first, so it has a type even with no arguments;
        // initCurrentOpenType may replace it afterwards.
        setCurrentType(type);

        mArguments = arguments;
        if (mArguments != null) {
            setDataByArguments();
        }
        bIsOpenedByGate = getIsOpenedByGate(mArguments);
        printStates();
    }

    public int getCategoryId() {
        return _categoryId;
    }

    public void setCategoryId(int categoryId) {
        this._categoryId = categoryId;
    }

    String getParentHashId() {
        return _parentHashId;
    }

    private void setParentHashId(String parentHashId) {
        this._parentHashId = parentHashId == null? "" : parentHashId;
    }

    boolean hasParent() {
        return !TextUtils.isEmpty(_parentHashId);
    }

    long getproductId() {
        return _productId;
    }

    public ProductCategory getProductCategory() {
        return _productCategory;
    }

    /**
     * valueOf throws for a missing or unknown name; the exception is logged and _productCategory
     * keeps its previous value, null by default.
     */
    private void setProductCategory(Bundle bundle) {
        try {
            if (bundle.containsKey("productCategory")) {
                _productCategory = ProductCategory.valueOf(bundle.getString("productCategory", null));
            }
        } catch (Exception e) {
            SCareLog.e(e.getMessage());
        }
    }

    private String getPreloadBodyType() {
        return _preloadBodyType;
    }

    /**
     * True only for the exact type "hint"; isTextEntered then does not treat the preload body as
     * prefilled text.
     */
    boolean isPreloadedHint() {
        return TextUtils.equals("hint", getPreloadBodyType());
    }

    String getPreloadBody() {
        return _preloadBody == null? "" : _preloadBody;
    }

    public String getClientAppId() {
        return _clientAppId;
    }

    private void setClientAppId(String appId) {
        this._clientAppId = appId;
    }

    String getClientAppPackageName() {
        return _clientAppPackageName;
    }

    private void setClientAppPackageName(String packageName) {
        this._clientAppPackageName = packageName;
    }

    AccessoryVo getAccessory() {
        return _accessory;
    }

    public boolean isBetaApp() {
        return _isBetaApp;
    }

    /* -------------------------------- */
    // getter/setter for openType
    /* -------------------------------- */
    public FeedbackComposerOpenType getOpenType() {
        return _openType;
    }

    public FeedbackComposerOpenType getCurrentType() {
        return _currentType;
    }

    /**
     * Every change of the current type goes through here so the model's attach rule always matches
     * _currentType.
     */
    private void setCurrentType(FeedbackComposerOpenType type) {
        _currentType = type;
        model.getAttachRule().setType(type);
    }

    /* -------------------------- */
    // Permission
    /* -------------------------- */
    boolean isTempSaveSupported() {
        // Replies to an existing parent are never temp-saved, whatever the open type.
        if (hasParent())
            return false;

        switch (_openType) {
            case ASK:
            case GATE_ASK:
            case REPORT:
            case GATE_REPORT:
            case OPINION:
            case GATE_OPINION:
            case VOC_FEEDBACK:
            case OS_BETA_FEEDBACK:
                return true;
            case APP_FEEDBACK:
                // APP_FEEDBACK not opened from the gate falls through into default and returns
                // false.
                if (bIsOpenedByGate)
                    return true;
            default:
                return false;
        }
    }

    public boolean isLogSupported() {
        // Keyed on the resolved type, so an APP_FEEDBACK launch with feedbackType "error" reaches
        // the REPORT case here. The APP_FEEDBACK case is hit only when the current type was left
        // unresolved, and then it depends on the contact-us type.
        switch(_currentType) {
            case REPORT:
            case GATE_REPORT:
            case VOC_FEEDBACK:
            case OS_BETA_FEEDBACK:
                return true;
            case ASK:
            case GATE_ASK:
            case OPINION:
            case GATE_OPINION:
            case OS_BETA_APP_FEEDBACK:
                return false;
            case APP_FEEDBACK:
                if (contactUsFeedbackType == ContactUsFeedbackType.REPORT) {
                    return true;
                };
                return false;
            case APP_ERROR_REPORT:
                // For app error reports, logging is offered only when the caller passed a
                // non-empty "logTypes" list.
                if (mArguments.containsKey("logTypes")) {
                    List<String> logTypes = mArguments.getStringArrayList("logTypes");
                    if (logTypes != null) {
                        return !logTypes.isEmpty();
                    };
                }
                return false;
            default:
                return false;
        }
    }

    boolean isCategorySelectionSupported() {
        return getOpenType() == FeedbackComposerOpenType.RETAIL_VOC;
    }

    /**
     * Keyed on the open type. For APP_FEEDBACK it also needs the resolved type to be REPORT, which
     * initCurrentOpenType sets only for feedbackType "error".
     */
    boolean isFrequencySelectionSupported() {
        boolean bSupport;
        switch (_openType) {
            case GATE_REPORT:
            case OS_BETA_APP_FEEDBACK:
                bSupport = true;
                break;
            case APP_FEEDBACK:
                bSupport = _currentType == FeedbackComposerOpenType.REPORT;
                break;
            default:
                bSupport = false;
                break;
        }
        return bSupport;
    }

    /**
     * Returns LogType ordinals. Externally opened types take the names from the arguments, and all
     * others take them from the configured category for _categoryId.
     */
    List<Integer> getOrdinalLogTypes(final boolean isWifi) {
        switch (_openType) {
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                return getLogTypesForExternalOpen(isWifi);
            default:
                return getLogTypesForInternalOpen(isWifi);
        }
    }

    /**
     * Reads mArguments, so it needs the constructor to have received arguments. The Wi-Fi names
     * come first and only when isWifi is true, then the "logTypes" names. Names LogType does not
     * contain are dropped, and duplicates are kept, so a name in both lists yields its ordinal
     * twice.
     */
    private List<Integer> getLogTypesForExternalOpen(final boolean isWifi) {
        List<Integer> logTypes = new ArrayList<>();
        List<String> logArray;

        // Because of short-circuiting, logArray is assigned only when isWifi is true.
        if (isWifi && (Utility.collectionNotEmpty(logArray = mArguments.getStringArrayList("logTypesForWifi")))) {
            for (String logType : logArray) {
                if (LogType.contains(logType)) {
                    logTypes.add(LogType.valueOf(logType).ordinal());
                }
            }
        }

        // A missing list is skipped; an empty one adds nothing.
        if ((logArray = mArguments.getStringArrayList("logTypes")) != null) {
            for (String logType : logArray) {
                if (LogType.contains(logType)) {
                    logTypes.add(LogType.valueOf(logType).ordinal());
                }
            }
        }

        return logTypes;
    }

    /**
     * Here the order is reversed from the external path: the category's base list comes first,
     * then the Wi-Fi list. For example, a category with two known base names, isWifi false and
     * silent logging supported gives three ordinals, with SILENT last.
     */
    private List<Integer> getLogTypesForInternalOpen(final boolean isWifi) {
        List<Integer> logTypes = new ArrayList<>();
        List<String> logArray;

        ConfigurationData configurationData
                = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // A missing configuration or an unknown category id contributes no category log types.
        CareCategory category = configurationData != null? configurationData.getCategory(_categoryId) : null;
        if (category != null) {
            if (Utility.collectionNotEmpty(logArray = category.logTypes())) {
                for (String logType : logArray) {
                    if (LogType.contains(logType)) {
                        logTypes.add(LogType.valueOf(logType).ordinal());
                    }
                }
            }
            if (isWifi && Utility.collectionNotEmpty(logArray = category.logTypesForWifi())) {
                for (String logType : logArray) {
                    if (LogType.contains(logType)) {
                        logTypes.add(LogType.valueOf(logType).ordinal());
                    }
                }
            }
        }

        // SILENT is appended whether or not a category was found.
        if (model.isSilentLogSupport()) {
            logTypes.add(LogType.SILENT.ordinal());
        }

        return logTypes;
    }

    public void setFrequency(Frequency freq) {
        this.curSelFreqeuncy = freq;
    }

    public Frequency getFrequency() {
        return curSelFreqeuncy;
    }

    /* ------------------------------------------ */
    // save/restore instance state
    /* ------------------------------------------ */
    public void restoreInstanceState(Bundle savedInstanceState) {
        // The stored int is an ordinal written by saveInstanceState, so values()[i] depends on the
        // enum order being the same at save and restore time.
        if (savedInstanceState.containsKey("currentType")) {
            FeedbackComposerOpenType type = FeedbackComposerOpenType.values()[savedInstanceState.getInt("currentType")];
            setCurrentType(type);
        }
        // Re-reads the category and the parent or product from the saved state; a missing
        // "categoryId" becomes 0.
        initBasicInfo(savedInstanceState);
    }

    /**
     * Mirrors initBasicInfo. The product category is saved only with a parent, and the product id
     * only without one and when it is not -1, so a restore reads back the same branch.
     */
    void saveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("currentType", getCurrentType().ordinal());
        savedInstanceState.putInt("categoryId", getCategoryId());
        if (hasParent()) {
            savedInstanceState.putString("parentHashId", getParentHashId());
            if (getProductCategory() != null) {
                savedInstanceState.putString("productCategory", getProductCategory().name());
            }
        } else if (getproductId() != -1) {
            savedInstanceState.putLong("productId", getproductId());
        }
    }

    /* -------------------------- */
    // initializer
    /* -------------------------- */
    private void setDataByArguments() {
        // Order matters. initOsBetaAppInfo resets the OS beta flag before initClientAppInfo can
        // set it to true, and initCurrentOpenType runs before initPreloadBody, which picks its
        // text by the current type.
        this.initBasicInfo(mArguments);
        this.initOsBetaAppInfo();
        this.initCurrentOpenType();
        this.initClientAppInfo();
        this.initPreloadBody();
        this.initFeedbackType();
    }

    private void initBasicInfo(Bundle bundle) {
        setCategoryId(bundle.getInt("categoryId"));
        setParentHashId(bundle.getString("parentHashId", ""));
        // Parent and product are exclusive: with a parent only the product category is read, and
        // _productId stays at its current value.
        if (hasParent()) {
            setProductCategory(bundle);
        } else {
            _productId = bundle.getLong("productId", -1);
        }
    }

    private void initOsBetaAppInfo() {
        _isBetaApp = mArguments.getBoolean("isBetaApp", false);
        setisOsBetaApp(false);
        // The OS beta flag is set only when "betaProjectId" is present and not -1, and the open
        // type is APP_FEEDBACK, ASK, REPORT or OPINION.
        if (mArguments.containsKey("betaProjectId") && ((int)mArguments.get("betaProjectId") != -1)
                && (_openType.equals(FeedbackComposerOpenType.APP_FEEDBACK)
                    || _openType.equals(FeedbackComposerOpenType.ASK)
                    || _openType.equals(FeedbackComposerOpenType.REPORT)
                    || _openType.equals(FeedbackComposerOpenType.OPINION)))
            setisOsBetaApp(true);
    }

    /**
     * Open types other than the three listed keep the type set in the constructor. For
     * APP_FEEDBACK, "ask", "error" and "opinion" map to ASK, REPORT and OPINION, any other string
     * to OS_BETA_FEEDBACK, and a missing value to VOC_FEEDBACK.
     */
    private void initCurrentOpenType() {
        String feedbackType;
        switch(getOpenType()) {
            case OS_BETA_FEEDBACK:
                feedbackType = mArguments.getString("feedbackType", null);
                if (feedbackType != null) {
                    if ("opinion".equals(feedbackType)) {
                        setCurrentType(FeedbackComposerOpenType.OPINION);
                    } else {
                        setCurrentType(FeedbackComposerOpenType.OS_BETA_FEEDBACK);
                    }
                } else {
                    setCurrentType(FeedbackComposerOpenType.VOC_FEEDBACK);
                }
                break;
            case APP_FEEDBACK:
                feedbackType = mArguments.getString("feedbackType", null);
                if (feedbackType != null) {
                    switch (feedbackType) {
                        case "ask":
                            setCurrentType(FeedbackComposerOpenType.ASK);
                            break;
                        case "error":
                            setCurrentType(FeedbackComposerOpenType.REPORT);
                            break;
                        case "opinion":
                            setCurrentType(FeedbackComposerOpenType.OPINION);
                            break;
                        default:
                            setCurrentType(FeedbackComposerOpenType.OS_BETA_FEEDBACK);
                            break;
                    }
                } else {
                    setCurrentType(FeedbackComposerOpenType.VOC_FEEDBACK);
                }
                break;
            case OS_BETA_APP_FEEDBACK:
                setCurrentType(FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK);
                break;
        }
    }

    /**
     * External caller types record the calling app's package name and id; other types may only
     * raise the OS beta flag.
     */
    private void initClientAppInfo() {
        switch (getOpenType()) {
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                setClientAppPackageName(mArguments.getString("packageName"));
                setClientAppId(mArguments.getString("appId"));
                break;
            default:
                // Here any type sets the flag when a project id other than -1 is given.
                if (mArguments.containsKey("betaProjectId") && ((int)mArguments.get("betaProjectId") != -1)) {
                    setisOsBetaApp(true);
                }
                break;
        }
        if (mArguments.containsKey("accessory") && mArguments.getSerializable("accessory") != null) {
            _accessory = (AccessoryVo) mArguments.getSerializable("accessory");
        }
    }

    /**
     * The generic "preloadBody" is read first, and a type-specific key replaces it only when
     * present. For example, with current type REPORT and both "preloadBody" and "errorPreloadBody"
     * given, the error text wins.
     */
    private void initPreloadBody() {
        _preloadBodyType = mArguments.getString("preloadBodyType");
        _preloadBody = mArguments.getString("preloadBody");
        switch (getCurrentType()) {
            case ASK:
                _preloadBody = mArguments.getString("askPreloadBody", _preloadBody);
                break;
            case REPORT:
                _preloadBody = mArguments.getString("errorPreloadBody", _preloadBody);
                break;
            case OPINION:
                _preloadBody = mArguments.getString("opinionPreloadBody", _preloadBody);
                break;
            case GATE_ASK:
            case GATE_OPINION:
            case GATE_REPORT:
            case VOC_FEEDBACK:
            case OS_BETA_FEEDBACK:
            case APP_FEEDBACK:
            case OS_BETA_APP_FEEDBACK:
            case APP_ERROR_REPORT:
                break;
        }
    }

    private void initFeedbackType () {
        if (mArguments.containsKey("feedbackType")) {
            Object feedBackType = mArguments.get("feedbackType");
            if (feedBackType instanceof String) {
                switch ((String) feedBackType) {
                    case "ask":
                        contactUsFeedbackType = ContactUsFeedbackType.ASK;
                        break;
                    case "error":
                        contactUsFeedbackType = ContactUsFeedbackType.REPORT;
                        break;
                    case "opinion":
                        contactUsFeedbackType = ContactUsFeedbackType.OPINIOIN;
                        break;
                }
            }
        }
    }

    /* -------------------------------- */
    // misc.
    /* -------------------------------- */
    boolean isMobileDevice() {
        // A product id of -1 or an unknown id gives null product data, which reads as not a mobile
        // device.
        ProductData productData = ProductDataManager.getInstance().getProductData(getproductId());
        return (productData != null) && (ProductExtension.productCategory(productData).isMobileDevice());
    }

    /**
     * Starts from the ask title. For APP_FEEDBACK the resolved type chooses, and a current type
     * other than REPORT or OPINION keeps the ask title.
     */
    public int getDialogTitle() {
        int title = R.string.report_network_error_dialog_title_for_send_ask;
        switch (getOpenType()) {
            case ASK:
            case GATE_ASK:
                title = R.string.report_network_error_dialog_title_for_send_ask;
                break;
            case OPINION:
            case GATE_OPINION:
                title = R.string.report_network_error_dialog_title_for_send_opinion;
                break;
            case REPORT:
            case GATE_REPORT:
            case APP_ERROR_REPORT:
                title = R.string.report_network_error_dialog_title_for_send_error;
                break;
            case APP_FEEDBACK:
                switch (getCurrentType()) {
                    case REPORT:
                        title = R.string.report_network_error_dialog_title_for_send_error;
                        break;
                    case OPINION:
                        title = R.string.report_network_error_dialog_title_for_send_opinion;
                        break;
                }
                break;
        }
        return title;
    }

    /**
     * bodyText must be non-null. A body that is blank after trimming, or equal to the trimmed
     * preload text, counts as not entered; for example, preload "Describe: " and body " Describe:"
     * both trim to "Describe:", so this returns false. A hint preload is never compared.
     */
    boolean isTextEntered(String bodyText) {
        String smartTipText = TextUtils.equals("hint", this.getPreloadBodyType())?
                null : this.getPreloadBody();
        if (smartTipText != null) smartTipText = smartTipText.trim();
        bodyText = bodyText.trim();
        if (0 == bodyText.length() || Objects.equals(smartTipText, bodyText)) {
            return false;
        }
        return true;
    }

    /**
     * Keyed on the resolved type, so APP_FEEDBACK resolved to ASK gets the ask message.
     */
    int getNoTextErrorMessage() {
        int errorMsgId;
        switch (getCurrentType()) {
            case ASK:
            case GATE_ASK:
                errorMsgId = R.string.report_feedback_ask_empty_body;
                break;
            case REPORT:
            case GATE_REPORT:
                errorMsgId = R.string.report_feedback_error_empty_body;
                break;
            case OPINION:
            case GATE_OPINION:
                errorMsgId = R.string.report_opinion_empty_body_dialog_body;
                break;
            default:
                errorMsgId = R.string.report_unable_to_send_feedback_no_text_entered;
                break;
        }
        return errorMsgId;
    }

    private void printStates() {
        SCareLog.i("ComposerDataProvider", "openType: " + getOpenType() + ", curType: " + getCurrentType() + ", isOsBeta: " + isOsBetaApp() + ", isAppBeta: " + isBetaApp() + ", contactUs: " + isFromContactUs() + ", parentId: " + getParentHashId());
    }

    /**
     * GATE_* types always count as opened from the gate. APP_FEEDBACK counts only when "caller"
     * equals the Caller.GATE ordinal, and a missing bundle or caller (-1) gives false.
     */
    private boolean getIsOpenedByGate(Bundle bundle) {
        boolean isOpenedByGate = true;
        switch (_openType) {
            case GATE_ASK:
            case GATE_REPORT:
            case GATE_OPINION:
                break;
            case APP_FEEDBACK:
                if (bundle == null || bundle.getInt("caller", -1) != Caller.GATE.ordinal()) isOpenedByGate = false;
                break;
            default:
                isOpenedByGate = false;
                break;
        }
        return isOpenedByGate;
    }

    boolean isOpenedByGate() {
        return bIsOpenedByGate;
    }

    SubType getSubType() {
        // With no arguments or no "subType" key the result is NONE; a stored int must be a valid
        // SubType ordinal.
        if (mArguments == null || !mArguments.containsKey("subType"))
            return SubType.NONE;
        int subType = mArguments.getInt("subType", SubType.NONE.ordinal());
        return SubType.values()[subType];
    }

    boolean isOsBetaApp() {
        return _isOsBetaApp;
    }
    private void setisOsBetaApp(boolean isOsBetaApp){
        this._isOsBetaApp = isOsBetaApp;
    }

    boolean isFromContactUs() {
        // A missing "caller" defaults to the GATE ordinal, so it is never read as contact us.
        return mArguments != null && mArguments.getInt("caller", Caller.GATE.ordinal()) == Caller.CONTACT_US.ordinal();
    }

    /**
     * True for GATE_REPORT, or for APP_FEEDBACK opened from the gate with feedbackType "error".
     */
    boolean isErrorFromGate() {
        return _openType == FeedbackComposerOpenType.GATE_REPORT
                || (_openType == FeedbackComposerOpenType.APP_FEEDBACK && bIsOpenedByGate && "error".equals(mArguments.getString("feedbackType")));
    }

    boolean isAttachLogChecked() {
        return model.getIncludeLog();
    }
}
