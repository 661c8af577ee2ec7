/*
 * Collects everything a feedback composer screen needs to know, starting from the open type it was
 * launched with and an optional argument Bundle. The constructor reads the Bundle in a fixed order
 * that sets the category, parent or product, beta flags, resolved current type, app info, preload
 * body and contact-us kind. The current type can differ from the launch type and is mirrored into
 * the session's composer state on every change. The query methods turn these fields into flags,
 * string resource ids and log-type ordinals, and saveState/restoreState carry the editable part
 * across Bundles.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.constant.ComposerDataConst$Caller;
import com.samsung.android.voc.common.constant.ComposerDataConst$SubType;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.feedback.vo.AccessoryVo;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.myproduct.common.ProductCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ConfigurationRepository;
import unnamed.ListUtil;
import unnamed.Logger;
import unnamed.ProductMapper;
import unnamed.ProductRepository;
import unnamed.SessionManager;

public class ComposerDataProvider {
    public Frequency frequency = Frequency.NONE;
    public final ConfigurationRepository configRepository;
    public final Bundle arguments;
    public FeedbackComposerOpenType currentOpenType;
    public int categoryId = 0;
    public String appId;
    public final ProductRepository productRepository;
    public boolean isBetaApp;
    public long productId = -1;
    public final FeedbackComposerOpenType openType;
    public String packageName;
    public final SessionManager sessionManager;
    public AccessoryVo accessory;
    public boolean betaProject;
    public String parentHashId = "";
    public ProductCategory productCategory = null;
    public String preloadBodyType;
    public String preloadBody;
    public final boolean fromGate;
    public ContactUsFeedbackType contactUsType;

    /**
     * sessionManager is assigned before setCurrentOpenType runs because that call writes into the
     * session's composer state. readArguments is skipped for a null Bundle, so every field keeps
     * its declared default. fromGate and logState come last: logState reads values that
     * readArguments may have changed.
     */
    public ComposerDataProvider(FeedbackComposerOpenType openType, Bundle arguments, SessionManager sessionManager, ConfigurationRepository configV2, ProductRepository productData) {
        contactUsType = ContactUsFeedbackType.ASK;
        this.openType = openType;
        currentOpenType = openType;
        this.sessionManager = sessionManager;
        configRepository = configV2;
        productRepository = productData;
        setCurrentOpenType(openType);
        this.arguments = arguments;
        if (this.arguments != null) {
            readArguments();
        }

        fromGate = checkFromGate(arguments);
        logState();
    }

    public boolean isSignedIn() {
        return sessionManager.isSignedIn();
    }

    /**
     * Picks the message by the resolved current type, not the launch type, so an APP_FEEDBACK
     * launch resolved to REPORT gets the error-report message.
     */
    public int getEmptyBodyMessage() {
        int messageId;
        switch (getCurrentOpenType()) {
            case ASK:
            case GATE_ASK:
                messageId = R.string.feedback_ask_empty_body;
                break;
            case REPORT:
            case GATE_REPORT:
                messageId = R.string.feedback_error_empty_body;
                break;
            case OPINION:
            case GATE_OPINION:
                messageId = R.string.opinion_empty_body_dialog_body;
                break;
            default:
                messageId = R.string.unable_to_send_feedback_no_text_entered;
        }

        return messageId;
    }

    public boolean isBetaApp() {
        return isBetaApp;
    }

    public boolean isRetailVoc() {
        return this.getOpenType() == FeedbackComposerOpenType.RETAIL_VOC;
    }

    /**
     * For APP_FEEDBACK, fromGate can only be true when arguments was non-null, so the left side of
     * the && keeps getString off a null Bundle.
     */
    public boolean isErrorReport() {
        if (openType == FeedbackComposerOpenType.GATE_REPORT) {
            return true;
        } else if (openType == FeedbackComposerOpenType.APP_FEEDBACK) {
            return fromGate && "error".equals(arguments.getString("feedbackType"));
        } else {
            return false;
        }
    }

    /**
     * Only APP_FEEDBACK depends on the resolved type; it is reportable once feedbackType "error"
     * has turned the current type into REPORT.
     */
    public boolean isReportable() {
        switch (openType) {
            case APP_FEEDBACK:
                return currentOpenType == FeedbackComposerOpenType.REPORT;
            case GATE_REPORT:
            case OS_BETA_APP_FEEDBACK:
                return true;
            default:
                return false;
        }
    }

    public boolean isContactUs() {
        BaseBundle args = arguments;
        // A missing "caller" key falls back to the GATE ordinal, so it counts as not contact-us.
        return args != null && args.getInt("caller", ComposerDataConst$Caller.GATE.ordinal()) == ComposerDataConst$Caller.CONTACT_US.ordinal();
    }

    public boolean hasLogTypes() {
        // case labels are raw ordinals of FeedbackComposerOpenType
        switch (currentOpenType.ordinal()) {
            case 1:
            case 10:
            case 5:
            case 7:
                return true;
            case 3:
                return contactUsType == ContactUsFeedbackType.REPORT;
            // Reportable only when the caller supplied a non-empty "logTypes" list in the Bundle.
            case 6:
                if (arguments.containsKey("logTypes")) {
                    List<String> logTypes = arguments.getStringArrayList("logTypes");
                    if (logTypes != null) {
                        return !logTypes.isEmpty();
                    }
                }
                return false;
            default:
                return false;
        }
    }

    public boolean isMobileProduct() {
        // productId stays -1 when no product was given or a parent id was present; the result then
        // depends on what the repository returns for -1.
        ProductData productData = productRepository.getProductData(this.getProductId());
        return productData != null && ProductMapper.map(productData).isMobileDevice();
    }

    public boolean isFromGate() {
        return fromGate;
    }

    public final boolean checkFromGate(Bundle arguments) {
        switch (openType) {
            case GATE_ASK:
            case GATE_REPORT:
            case GATE_OPINION:
                return true;
            case APP_FEEDBACK:
                // The -1 default never equals an ordinal, so an APP_FEEDBACK launch without
                // "caller" is not from the gate.
                return arguments != null && arguments.getInt("caller", -1) == ComposerDataConst$Caller.GATE.ordinal();
            default:
                return false;
        }
    }

    public boolean isBetaProject() {
        return betaProject;
    }

    public boolean isHintPreload() {
        return TextUtils.equals("hint", getPreloadBodyType());
    }

    public boolean canSendFeedback() {
        // A composer with a parent hash id never counts as sendable, whatever the open type.
        if (this.hasParent()) {
            return false;
        } else {
            switch (openType) {
                case APP_FEEDBACK:
                    return fromGate;
                case GATE_OPINION:
                case VOC_FEEDBACK:
                case GATE_ASK:
                case GATE_REPORT:
                case REPORT:
                case OPINION:
                case ASK:
                case OS_BETA_FEEDBACK:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * With a "hint" preload the original counts as null, so any non-blank text is a change.
     * Otherwise both sides are trimmed before comparing: preload "abc" and body " abc " give
     * false. A whitespace-only body is never a change.
     */
    public boolean isBodyChanged(String body) {
        String origBody = TextUtils.equals("hint", getPreloadBodyType()) ? null : getBody();
        if (origBody != null) {
            origBody = origBody.trim();
        }

        body = body.trim();
        return body.length() != 0 && !Objects.equals(origBody, body);
    }

    public final void logState() {
        Logger.info("openType: " + getOpenType() + ", curType: " + getCurrentOpenType() + ", isOsBeta: " + this.isBetaProject() + ", isAppBeta: " + this.isBetaApp() + ", contactUs: " + this.isContactUs() + ", parentId: " + this.getParentHashId());
    }

    /**
     * The type is restored before loadBundle. The stored ordinal indexes values() directly, so it
     * must come from saveState using the same enum.
     */
    public void restoreState(Bundle arguments) {
        if (arguments.containsKey("currentType")) {
            setCurrentOpenType(FeedbackComposerOpenType.values()[arguments.getInt("currentType")]);
        }

        loadBundle(arguments);
    }

    /**
     * Writes the keys loadBundle reads back. A parent id and a product id are mutually exclusive
     * here just as in loadBundle, and productId is skipped while it still holds the -1 "none"
     * value.
     */
    public void saveState(Bundle arguments) {
        arguments.putInt("currentType", getCurrentOpenType().ordinal());
        arguments.putInt("categoryId", getCategoryId());
        if (this.hasParent()) {
            arguments.putString("parentHashId", getParentHashId());
            if (getProductCategory() != null) {
                arguments.putString("productCategory", getProductCategory().name());
            }
        } else if (getProductId() != -1) {
            arguments.putLong("productId", getProductId());
        }

    }

    public void setCategoryId(int id) {
        categoryId = id;
    }

    public final void setAppId(String id) {
        appId = id;
    }

    public final void setPackageName(String name) {
        packageName = name;
    }

    public FeedbackComposerOpenType getCurrentOpenType() {
        return currentOpenType;
    }

    /**
     * Every type change goes through here so the session's composer state never lags behind
     * currentOpenType.
     */
    public final void setCurrentOpenType(FeedbackComposerOpenType openType) {
        currentOpenType = openType;
        sessionManager.getComposerState().setOpenType(openType);
    }

    /**
     * Order matters. readBetaFlags resets betaProject before readAppInfo may set it again, and a
     * reverse order would wipe that flag. resolveFeedbackType must run before readPreloadBody,
     * which picks its type-specific key from the resolved current type.
     */
    public final void readArguments() {
        this.loadBundle(this.arguments);
        this.readBetaFlags();
        this.resolveFeedbackType();
        this.readAppInfo();
        this.readPreloadBody();
        this.readContactUsType();
    }

    public void setFrequency(Frequency availableFrequency) {
        frequency = availableFrequency;
    }

    public final void setBetaProject(boolean isBetaProject) {
        betaProject = isBetaProject;
    }

    public final void setParentHashId(String parentHashId) {
        // A null id becomes "", so hasParent only has to test for emptiness.
        this.parentHashId = parentHashId != null ? parentHashId : "";
    }

    public final void readProductCategory(Bundle args) {
        try {
            if (args.containsKey("productCategory")) {
                // valueOf throws on a missing or unknown name; the catch only logs, and
                // productCategory keeps its earlier value (null at first).
                productCategory = ProductCategory.valueOf(args.getString("productCategory", null));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    public AccessoryVo getAccessory() {
        return accessory;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public FeedbackComposerOpenType getOpenType() {
        return openType;
    }

    /**
     * Chooses a title by launch type. APP_FEEDBACK alone defers to the resolved type, so "error"
     * gives the send-error title and "opinion" the send-opinion title.
     */
    public int getNetworkErrorTitle() {
        switch (this.getOpenType()) {
            case APP_ERROR_REPORT:
            case GATE_REPORT:
            case REPORT:
                return R.string.network_error_dialog_title_for_send_error;
            case GATE_OPINION:
            case OPINION:
                return R.string.network_error_dialog_title_for_send_opinion;
            case APP_FEEDBACK:
                switch (this.getCurrentOpenType()) {
                    case REPORT:
                        return R.string.network_error_dialog_title_for_send_error;
                    case OPINION:
                        return R.string.network_error_dialog_title_for_send_opinion;
                    case GATE_REPORT:
                    case GATE_OPINION:
                    case VOC_FEEDBACK:
                    case GATE_ASK:
                    case OS_BETA_FEEDBACK:
                    case ASK:
                    default:
                        return R.string.network_error_dialog_title_for_send_ask;
                }
            case GATE_ASK:
            case OS_BETA_APP_FEEDBACK:
            case RETAIL_VOC:
            case VOC_FEEDBACK:
            case ASK:
            default:
                return R.string.network_error_dialog_title_for_send_ask;
        }
    }

    public Frequency getFrequency() {
        return frequency;
    }

    /**
     * Reads log type names from the configured category that matches categoryId. If the
     * configuration or category is missing, the list is empty. Names LogType does not know are
     * skipped. The Wi-Fi list is appended after the general one without removing duplicates, so a
     * name in both lists yields its ordinal twice.
     */
    public final List<Integer> getCategoryLogTypes(boolean isCheckWifi) {
        List<Integer> result = new ArrayList();
        ConfigurationData config = this.configRepository.getData();
        CareCategory currentCat = config != null ? config.getCategory(this.categoryId) : null;
        if (currentCat != null) {
            List logTypes = currentCat.logTypes();
            if (logTypes != null && !logTypes.isEmpty()) {
                Iterator iterator = logTypes.iterator();

                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    if (LogType.contains(str)) {
                        result.add(LogType.valueOf(str).ordinal());
                    }
                }
            }

            if (isCheckWifi) {
                logTypes = currentCat.logTypesForWifi();
                if (logTypes != null && !logTypes.isEmpty()) {
                    Iterator wifiIterator = logTypes.iterator();

                    // The loop runs one pass over the Wi-Fi list and then returns, the same result
                    // as falling through to the final return.
                    while (true) {
                        while (wifiIterator.hasNext()) {
                            String str = (String) wifiIterator.next();
                            if (LogType.contains(str)) {
                                result.add(LogType.valueOf(str).ordinal());
                            }
                        }

                        return result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same conversion as getCategoryLogTypes, but fed from the Bundle's "logTypesForWifi" and
     * "logTypes" lists, and in the opposite order: Wi-Fi entries come first.
     */
    public final List<Integer> getLogTypes(boolean isCheckWifi) {
        List<Integer> result = new ArrayList();
        List typeList;
        if (isCheckWifi) {
            typeList = arguments.getStringArrayList("logTypesForWifi");
            if (ListUtil.isNotEmpty(typeList)) {
                for (Object o : typeList) {
                    String str = (String) o;
                    if (LogType.contains(str)) {
                        result.add(LogType.valueOf(str).ordinal());
                    }
                }
            }
        }

        typeList = arguments.getStringArrayList("logTypes");
        if (typeList != null) {
            for (Object o : typeList) {
                String str = (String) o;
                if (LogType.contains(str)) {
                    result.add(LogType.valueOf(str).ordinal());
                }
            }
        }

        return result;
    }

    /**
     * App-launched types take their log types from the caller's Bundle; every other type uses the
     * server configuration for the selected category.
     */
    public List getAllLogTypes(boolean isCheckWifi) {
        byte fromApp = 0;
        switch (openType) {
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                fromApp = 1;
                break;
            default:
                fromApp = 0;
        }

        return fromApp != 0 ? getLogTypes(isCheckWifi) : getCategoryLogTypes(isCheckWifi);
    }

    public String getParentHashId() {
        return parentHashId;
    }

    public String getBody() {
        String result = preloadBody;
        return result == null ? "" : result;
    }

    public final String getPreloadBodyType() {
        return preloadBodyType;
    }

    public ProductCategory getProductCategory() {
        return productCategory;
    }

    /**
     * The stored int indexes values() directly; without the key the result is NONE.
     */
    public ComposerDataConst$SubType getSubType() {
        if (arguments != null && arguments.containsKey("subType")) {
            int ordinal = arguments.getInt("subType", ComposerDataConst$SubType.NONE.ordinal());
            return ComposerDataConst$SubType.values()[ordinal];
        } else {
            return ComposerDataConst$SubType.NONE;
        }
    }

    public long getProductId() {
        return productId;
    }

    public boolean hasParent() {
        return !TextUtils.isEmpty(parentHashId);
    }

    /**
     * A missing "categoryId" reads as 0. A non-empty parent id switches to reading the product
     * category; otherwise "productId" is read, defaulting to -1.
     */
    public final void loadBundle(Bundle arguments) {
        setCategoryId(arguments.getInt("categoryId"));
        setParentHashId(arguments.getString("parentHashId", ""));
        if (this.hasParent()) {
            readProductCategory(arguments);
        } else {
            productId = arguments.getLong("productId", -1);
        }

    }

    /**
     * The first branch covers every launch type except the three app ones, and for them any beta
     * project id other than -1 turns the flag on. App launches instead take the package name and
     * app id, which stay null if absent.
     */
    public final void readAppInfo() {
        switch (this.getOpenType()) {
            case GATE_ASK:
            case VOC_FEEDBACK:
            case ASK:
            default:
                // For these types a project id other than -1 sets betaProject.
                if (arguments.containsKey("betaProjectId") && arguments.getInt("betaProjectId") != -1) {
                    this.setBetaProject(true);
                }
                break;
            case APP_FEEDBACK:
            case APP_ERROR_REPORT:
            case OS_BETA_APP_FEEDBACK:
                setPackageName(arguments.getString("packageName"));
                setAppId(arguments.getString("appId"));
        }

        if (arguments.containsKey("accessory") && arguments.getSerializable("accessory") != null) {
            accessory = (AccessoryVo) arguments.getSerializable("accessory");
        }
    }

    /**
     * Only APP_FEEDBACK and OS_BETA_FEEDBACK launches change the current type. A null
     * "feedbackType" gives VOC_FEEDBACK. For APP_FEEDBACK, "ask", "opinion" and "error" map to
     * ASK, OPINION and REPORT, and any other string to OS_BETA_FEEDBACK. For OS_BETA_FEEDBACK,
     * only "opinion" leads to OPINION. OS_BETA_APP_FEEDBACK re-sets its own type.
     */
    public final void resolveFeedbackType() {
        String type = arguments.getString("feedbackType", (String) null);
        switch (this.getOpenType()) {
            case APP_ERROR_REPORT:
            case GATE_ASK:
            case GATE_REPORT:
            case GATE_OPINION:
            case RETAIL_VOC:
            case VOC_FEEDBACK:
            case ASK:
            default:
                break;
            case APP_FEEDBACK:
                if (type != null) {
                    switch (type) {
                        case "ask":
                            setCurrentOpenType(FeedbackComposerOpenType.ASK);
                            break;
                        case "opinion":
                            setCurrentOpenType(FeedbackComposerOpenType.OPINION);
                            break;
                        case "error":
                            setCurrentOpenType(FeedbackComposerOpenType.REPORT);
                            break;
                        default:
                            setCurrentOpenType(FeedbackComposerOpenType.OS_BETA_FEEDBACK);
                    }
                } else {
                    setCurrentOpenType(FeedbackComposerOpenType.VOC_FEEDBACK);
                }
                break;
            case OS_BETA_APP_FEEDBACK:
                setCurrentOpenType(FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK);
                break;
            case OS_BETA_FEEDBACK:
                if (type != null) {
                    if ("opinion".equals(type)) {
                        setCurrentOpenType(FeedbackComposerOpenType.OPINION);
                    } else {
                        setCurrentOpenType(FeedbackComposerOpenType.OS_BETA_FEEDBACK);
                    }
                } else {
                    setCurrentOpenType(FeedbackComposerOpenType.VOC_FEEDBACK);
                }
                break;
        }

    }

    /**
     * A missing, null or unrecognised "feedbackType" leaves the ASK value set in the constructor.
     */
    public final void readContactUsType() {
        if (arguments.containsKey("feedbackType")) {
            String type = arguments.getString("feedbackType");
            if (type == null) {
                return;
            }

            switch (type) {
                case "opinion":
                    contactUsType = ContactUsFeedbackType.OPINIOIN;
                    break;
                case "ask":
                    contactUsType = ContactUsFeedbackType.ASK;
                    break;
                case "error":
                    contactUsType = ContactUsFeedbackType.REPORT;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The reset to false runs on every call, so only a project id other than -1 with one of the
     * four listed launch types turns the flag on before readAppInfo runs.
     */
    public final void readBetaFlags() {
        isBetaApp = arguments.getBoolean("isBetaApp", false);
        this.setBetaProject(false);
        if (arguments.containsKey("betaProjectId") && arguments.getInt("betaProjectId") != -1 && (openType.equals(FeedbackComposerOpenType.APP_FEEDBACK) || openType.equals(FeedbackComposerOpenType.ASK) || openType.equals(FeedbackComposerOpenType.REPORT) || openType.equals(FeedbackComposerOpenType.OPINION))) {
            this.setBetaProject(true);
        }

    }

    /**
     * The generic "preloadBody" is replaced only when the key for the resolved type (error,
     * opinion or ask) holds non-empty text; other types keep the generic value, which may be null.
     */
    public final void readPreloadBody() {
        preloadBodyType = arguments.getString("preloadBodyType");
        preloadBody = arguments.getString("preloadBody");
        switch (this.getCurrentOpenType()) {
            case APP_ERROR_REPORT:
            case GATE_ASK:
            case GATE_REPORT:
            case GATE_OPINION:
            case RETAIL_VOC:
            case VOC_FEEDBACK:
            default:
                break;
            case REPORT:
                String errorPreloadBody = arguments.getString("errorPreloadBody");
                if (!TextUtils.isEmpty(errorPreloadBody)) {
                    preloadBody = errorPreloadBody;
                }
                break;
            case OPINION:
                String opinionPreloadBody = arguments.getString("opinionPreloadBody");
                if (!TextUtils.isEmpty(opinionPreloadBody)) {
                    preloadBody = opinionPreloadBody;
                }
                break;
            case ASK:
                String askPreloadBody = arguments.getString("askPreloadBody");
                if (!TextUtils.isEmpty(askPreloadBody)) {
                    preloadBody = askPreloadBody;
                }
                break;
            case OS_BETA_FEEDBACK:
                break;
        }

    }

    /**
     * The kind of contact-us request, taken from "feedbackType"; hasLogTypes checks it for REPORT.
     */
    public enum ContactUsFeedbackType {
        ASK,
        REPORT,
        OPINIOIN
    }
}
