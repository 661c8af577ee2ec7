/*
 * Turns a list of DiagnosisFunctionType values into visible action buttons on a diagnosis result
 * screen, and wires each button's clicks to logging plus navigation through LinkCenter, explicit
 * intents or a server request. handleResutFunction must run first, because it stores the binding
 * that every handler reads to show its button. Each handler adds its click subscription to one
 * shared CompositeDisposable, which clear() releases. Error reports take the longest path: a
 * storage permission check, then openErrorReports, then either a gate link or an APP_CONFIGURATION
 * request whose response opens the feedback composer.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.WatchNotificationPageLauncher;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.gethelp.common.AppFeatures;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.api.VocHttpException;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.app.web.QuickServiceLink;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.report.constant.ComposerDataConst;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the hosting activity and diagnosis type for its whole life, so one instance serves one
 * result screen. Clicks on the shown buttons depend on the subscriptions it creates until clear()
 * is called.
 */
public class DiagnosisResultFunctionHandler {

    private final Activity activity;
    private final DiagnosisType diagnosisType;
    /**
     * Collects every click subscription made by the handlers. Repeated calls to
     * handleResutFunction add more subscriptions to the same buttons until clear() runs.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private static final String TAG = "DiagnosisResultHandler";
    /**
     * Set only by handleResutFunction. Every handle method, and the progress bar updates in
     * enterFeedbackComposerWithoutGate, read it, so none of them may be called before that method
     * has run at least once.
     */
    private DiagnosisViewDiagnosisCommonFunctionBinding binding;
    /**
     * Taken from the fragment on an error-report click. It stays null if the fragment passed in
     * was null and no earlier click set it.
     */
    private ActivityResultLauncher<String[]> eRPermissionResultLauncher = null;
    /**
     * Sent as the app package both in the APP_CONFIGURATION request and in the composer bundle, so
     * the server config and the feedback composer refer to the same package.
     */
    private static final String MEMBERS_DIAGNOSIS_PKG_NAME = "com.samsung.android.voc.diag";

    /**
     * Package-private, so only code in this package creates it. Nothing is shown until
     * handleResutFunction runs.
     */
    DiagnosisResultFunctionHandler(Activity activity, DiagnosisType diagnosisType) {
        this.activity = activity;
        this.diagnosisType = diagnosisType;
    }

    /**
     * Walks functionTypeList in order and calls one handler for each entry; most handlers make a
     * button and the shared layoutOfFunction visible and subscribe to its clicks. Entries that
     * match no case are skipped. The fragment is used only for error reports and the device only
     * for the notification page.
     */
    void handleResutFunction(DiagnosisFragment fragment, DiagnosisViewDiagnosisCommonFunctionBinding binding, ArrayList<DiagnosisFunctionType> functionTypeList, WearableDevice device) {

        this.binding = binding;
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = configurationDataManager.getData();
        // Without configuration data no button at all is set up, not even those that don't use it,
        // such as FAQ or settings.
        if (configurationData == null) {
            return;
        }

        // A type listed twice calls its handler twice and adds two subscriptions to the same
        // button, so one tap runs the action twice.
        for (DiagnosisFunctionType typeItem : functionTypeList) {
            switch (typeItem) {
                case VIEW_RELATED_FAQ_ESIM_FAIL2: {
                    handleViewRelatedFaqType("DIAG_WEARABLE_ESIM_F2");
                    break;
                }
                case VIEW_RELATED_FAQ_ESIM_FAIL3: {
                    handleViewRelatedFaqType("DIAG_WEARABLE_ESIM_F3");
                    break;
                }
                case VIEW_RELATED_FAQ_PASS: {
                    handleViewRelatedFaqType(diagnosisType.contentsTagPass);
                    break;
                }

                case VIEW_RELATED_FAQ_FAIL: {
                    handleViewRelatedFaqType(diagnosisType.contentsTagFail);
                    break;
                }

                case TEXT_CHAT: {
                    handleChatBotClick();
                    break;
                }

                case CALL_US: {
                    // The button is shown only when at least one customer center exists. For
                    // example, an empty customerCenters list makes featureSupport false, so
                    // nothing is shown.
                    boolean featureSupport = configurationData.getSupport() != null && configurationData.getSupport().customerCenters() != null && !(configurationData.getSupport().customerCenters().size() == 0);
                    if (featureSupport) {
                        handleCallUsType(configurationData);
                    }
                    break;
                }

                case REMOTE_SUPPORT: {
                    // Remote support is gated by a feature flag from the configuration manager
                    // rather than by the data object itself.
                    boolean supported = configurationDataManager.hasFeature(Feature.SMARTTUTORSUPPORT);
                    if (supported) {
                        handleRemoteSupportType();
                    }
                    break;
                }

                case FIND_A_SERVICE_CENTER: {
                    // Only a non-null support URL enables the button. The click handler checks the
                    // same condition again before it uses the URL.
                    boolean featureSupport = configurationData.getSupport() != null && configurationData.getSupport().asURL() != null;
                    if (featureSupport) {
                        handleFindAServiceCenterType(configurationData);
                    }
                    break;
                }

                case ERROR_REPORTS: {
                    handleErrorReportsType(fragment);
                    break;
                }

                case SET_UP_AUTOMATIC_RESTART: {
                    handleSetUpAutomaticRestartType();
                    break;
                }

                case SIM_CARD_STATUS: {
                    handleSimCardStatusType();
                    break;
                }

                case SETTINGS: {
                    handleSettingsType();
                    break;
                }

                case OPEN_NOTIFICATION_MAIN_PAGE: {
                    handleOpenNotificationMainPageType(device);
                    break;
                }

                case CHECK_BATTERY_USAGE: {
                    handleCheckBatteryUsageType();
                    break;
                }

                case REQUEST_SERVICE: {
                    handleRequestServiceType();
                    break;
                }

                case VIEW_RESTART_HISTORY: {
                    handleViewRestartHistory();
                    break;
                }

                case VIEW_AVAILABLE_DEVICE: {
                    handleViewAvailableDevice();
                    break;
                }

                case VIEW_AVAILABLE_NETWORKS: {
                    handleViewAvailableNetwork();
                    break;
                }

                case VIEW_WIFI_CONTROL_HISTORY: {
                    handleViewWifiControlHistory();
                    break;
                }

                case VIEW_VIBRATION_HISTORY: {
                    handleViewVibrationHistory();
                    break;
                }

                case MOBILE_NETWORK_SETTINGS: {
                    handleMobileNetworkSettings();
                    break;
                }
            }
        }
    }

    /**
     * Shows the FAQ button for the given contents tag. The FAQ item is looked up at click time,
     * not at setup, so data that loads after the screen appears is still used.
     */
    public void handleViewRelatedFaqType(String faqContentsTag) {
        binding.faqButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(
                RxView.clicks(binding.faqButton).subscribe(unit -> {
                            // Looked up on each click. A null result means no item is available
                            // for the tag, and the else branch tells the user why.
                            FAQResult.Item faqItem = FAQDataManager.getContentsTagItemElseFallback(faqContentsTag);
                            if (faqItem != null) {
                                // The log message joins the diagnosis type's enum name and the
                                // item's extra info, with one space between them.
                                String message = diagnosisType.name() + " " + FAQResult.toExtraInfo(faqItem);
                                String screenId, eventId;
                                // Same three-way choice as the other handlers: WATCH logs
                                // "SWD3"/"EWD4", BUDS logs "SBD3"/"EBD4", and every other device
                                // type logs "SDG3"/"EPC142".
                                if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                                    screenId = "SWD3";
                                    eventId = "EWD4";
                                } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                                    screenId = "SBD3";
                                    eventId = "EBD4";
                                } else {
                                    screenId = "SDG3";
                                    eventId = "EPC142";
                                }
                                UsabilityLogger.eventLog(screenId, eventId, message);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", faqItem.faqId());
                                // The referer is always "SDG3", whatever device type chose the log
                                // screen above.
                                bundle.putString("referer", "SDG3");
                                // The product category is added only when a default product
                                // exists; otherwise the FAQ link gets only the id and referer.
                                if (ProductDataManager.getInstance().getDefaultProduct() != null) {
                                    bundle.putString("productCategory", ProductDataManager.getInstance().getDefaultProduct().getCategoryName());
                                }
                                LinkCenter.getInstance().performLink(activity, "voc://view/faq", bundle);
                            } else {
                                // The failure cause picks the toast. A no-network error or no
                                // current network gives the no-connection message, another stored
                                // error gives the server error, and no error at all gives the
                                // in-progress message.
                                Throwable throwable = FAQDataManager.getThrowable();
                                if (VocHttpException.isNoNetwork(throwable) || !NetworkUtil.isNetworkAvailable()) {
                                    ToastUtil.show(activity, R.string.no_network_connection, Toast.LENGTH_SHORT);
                                } else if (throwable != null) {
                                    ToastUtil.show(activity, R.string.server_error, Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.show(activity, R.string.in_progress, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Shows the chat button only when the US region feature is on and the default product has a
     * chat URL. Otherwise it returns without touching the binding.
     */
    public void handleChatBotClick() {
        ProductData defaultProduct = ProductDataManager.getInstance().getDefaultProduct();
        // The product is read once here and captured by the click lambda, so later changes to the
        // default product don't change the URL that is opened.
        if (!AppFeatures.Companion.getUS_REGION_ENABLED() || defaultProduct == null
                || defaultProduct.getChatUrl() == null) {
            return;
        }

        binding.chatBotButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.chatBotButton).subscribe(unit -> {
            String screenId, eventId;
            if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                screenId = "SWD3";
                eventId = "EWD8";
            } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                screenId = "SBD3";
                eventId = "EBD8";
            } else {
                screenId = "SDG3";
                eventId = "EDG83";
            }
            UsabilityLogger.eventLog(screenId, eventId, diagnosisType.name());
            Bundle args = new Bundle();
            // Appends the diagnosis type's fail contents tag as the value of a fixed query
            // parameter on the product's chat URL. The pass tag is never used here.
            args.putString("chatURL", defaultProduct.getChatUrl() + "?spr_context__c_6384a67a09cf303a867f59b1=" + diagnosisType.contentsTagFail);
            LinkCenter.getInstance().performLink(activity, "voc://activity/chat", args);
        }));
    }

    /**
     * Called only when at least one customer center exists. The same configurationData object is
     * captured and read again on each click.
     */
    private void handleCallUsType(ConfigurationData configurationData) {
        binding.callButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.callButton).subscribe(unit -> {
                    // Checked again at click time; if either value is null, the click does nothing
                    // and logs nothing.
                    if (configurationData.getSupport() != null && configurationData.getSupport().customerCenters() != null) {
                        String screenId, eventId;
                        if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                            screenId = "SWD3";
                            eventId = "EWD6";
                        } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                            screenId = "SBD3";
                            eventId = "EBD6";
                        } else {
                            screenId = "SDG3";
                            eventId = "EDG49";
                        }
                        UsabilityLogger.eventLog(screenId, eventId, diagnosisType.name());
                        // Builds a listener from the current customer center list on each click
                        // and shows it at once.
                        CustomerCenterListener listener = CustomerCenterListener.create(activity, configurationData.getSupport().customerCenters());
                        listener.show();
                    }
                })
        );
    }

    /**
     * Always logs as "SDG3"/"EPC144", whatever the device type, and opens the smart tutor link
     * with no extra data.
     */
    private void handleRemoteSupportType() {
        binding.remoteServiceButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.remoteServiceButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SDG3", "EPC144", diagnosisType.name());
                    LinkCenter.getInstance().performLink(activity, "voc://view/smartTutor", null);
                })
        );
    }

    /**
     * Opens the service-center page as an external web link built from the configuration's support
     * URL.
     */
    private void handleFindAServiceCenterType(ConfigurationData configurationData) {
        binding.findServiceCenter.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.findServiceCenter).subscribe(unit -> {
                    Map<String, String> args = new HashMap<>();
                    // The fallback to GlobalData.getServiceCenterUrl() only runs if the support
                    // URL has become null since setup, because setup already required it to be
                    // non-null.
                    if (configurationData.getSupport() != null && configurationData.getSupport().asURL() != null) {
                        args.put(WebFragParam.URL.toString(), configurationData.getSupport().asURL());
                    } else {
                        args.put(WebFragParam.URL.toString(), GlobalData.getServiceCenterUrl());
                    }
                    String screenId, eventId;
                    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                        screenId = "SWD3";
                        eventId = "EWD5";
                    } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                        screenId = "SBD3";
                        eventId = "EBD5";
                    } else {
                        screenId = "SDG3";
                        eventId = "EDG50";
                    }
                    UsabilityLogger.eventLog(screenId, eventId, diagnosisType.name());
                    // Wraps the URL map into an action link of type WEB_EXTERNAL, then routes it
                    // with no extra bundle.
                    String link = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, args);
                    LinkCenter.route(activity, link, null);
                })
        );
    }

    /**
     * Shows the error report button. On click it logs, registers the permission callback with the
     * fragment and opens error reports only if storage permission is already allowed.
     */
    private void handleErrorReportsType(DiagnosisFragment fragment) {
        binding.errorReportButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.errorReportButton).subscribe(unit -> {
                    String screenId, eventId;
                    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                        screenId = "SWD3";
                        eventId = "EWD7";
                    } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                        screenId = "SBD3";
                        eventId = "EBD7";
                    } else {
                        screenId = "SDG3";
                        eventId = "EDG89";
                    }
                    UsabilityLogger.eventLog(screenId, eventId, diagnosisType.name());
                    // Registers openErrorReports as the fragment's permission callback, so a
                    // permission result delivered through the fragment can lead to the same
                    // action. With a null fragment, the launcher from an earlier click, or null,
                    // is used.
                    if (fragment != null) {
                        fragment.setPermissionLauncherCallBack(this::openErrorReports);
                        eRPermissionResultLauncher = fragment.getPermissionResultLauncher();
                    }
                    // When this returns false, openErrorReports is not called here.
                    if (PermissionUtil.isStoragePermissionAllowed(activity, null, activity.getString(R.string.app_name), eRPermissionResultLauncher)) {
                        openErrorReports();
                    }
                })
        );
    }

    /**
     * Chooses the flow by whether the diagnosis type has an app fail type. With one, it goes to
     * the composer through a server config request; without one, it opens the gate error view
     * flagged as coming from a diagnosis result.
     */
    private void openErrorReports() {
        if (diagnosisType.diagnosisAppFailType != null) {
            // The network is checked before any request, so offline users get a dialog and the
            // progress bar is never shown.
            if (!NetworkUtil.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(activity);
            } else {
                enterFeedbackComposerWithoutGate();
            }
        } else {
            Bundle extraBundle = new Bundle();
            extraBundle.putBoolean("keyFromDiagnosisResult", true);
            LinkCenter.getInstance().performLink(activity, "voc://view/gateError", extraBundle);
        }
    }

    /**
     * Asks the server for the app configuration of the diagnosis type's app id, then opens the
     * feedback composer with any log types the response names. It needs
     * diagnosisType.diagnosisAppFailType to be non-null and the binding to be set.
     */
    public void enterFeedbackComposerWithoutGate() {
        // Shown before the request. Both listener callbacks set it back to GONE, even when no
        // composer is opened.
        binding.progressBar.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("appId", diagnosisType.diagnosisAppFailType.getAppId());
        params.put("appPkg", MEMBERS_DIAGNOSIS_PKG_NAME);

        // The anonymous listener captures the activity and the binding, so the response is handled
        // on this screen. Upload and download progress are ignored.
        VocEngine.IListener listener = new VocEngine.IListener() {
            @Override
            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, final List<Map<String, Object>> parameterMapList) {
                ArrayList<String> logTypes = new ArrayList<>();
                ArrayList<String> logTypesForWifi = new ArrayList<>();
                // Only the first map of the response is read. A null or empty list, or a first map
                // without an "application" key, opens nothing and only hides the progress bar.
                if (parameterMapList != null && parameterMapList.size() > 0) {
                    Map<String, Object> firstMap = parameterMapList.get(0);
                    if (firstMap != null && firstMap.size() > 0 && firstMap.containsKey("application")) {
                        // The application entry is cast to a HashMap; a value of another type
                        // would throw here, before the progress bar is hidden.
                        Map<String, Object> targetMap = (HashMap<String, Object>) firstMap.get("application");
                        if (targetMap != null) {
                            // Each list is used only if its value is an ArrayList. For example,
                            // {"logTypes": ["a","b"]} sets logTypes to those two entries, while a
                            // missing or non-list value leaves the empty default.
                            if (targetMap.get("logTypes") instanceof ArrayList<?>) {
                                logTypes = (ArrayList<String>) targetMap.get("logTypes");
                            }
                            if (targetMap.get("logTypesForWifi") instanceof ArrayList<?>) {
                                logTypesForWifi = (ArrayList<String>) targetMap.get("logTypesForWifi");
                            }
                        }
                        // Built whenever the "application" key exists, even if its value is null,
                        // so the composer still opens, just without log types.
                        Bundle extraBundle = new Bundle();
                        extraBundle.putString("appId", diagnosisType.diagnosisAppFailType.getAppId());
                        extraBundle.putString("appName", diagnosisType.diagnosisAppFailType.getAppName());
                        extraBundle.putString("packageName", MEMBERS_DIAGNOSIS_PKG_NAME);
                        extraBundle.putBoolean("keyFromDiagnosisResult", true);
                        extraBundle.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
                        extraBundle.putString("feedbackType", "error");
                        extraBundle.putInt("caller", ComposerDataConst.Caller.CONTACT_US.ordinal());
                        // Empty lists are left out of the bundle, so the composer only gets
                        // log-type keys that carry at least one entry.
                        if (logTypes != null && !logTypes.isEmpty()) {
                            extraBundle.putStringArrayList("logTypes", logTypes);
                        }
                        if (logTypesForWifi != null && !logTypesForWifi.isEmpty()) {
                            extraBundle.putStringArrayList("logTypesForWifi", logTypesForWifi);
                        }
                        LinkCenter.getInstance().performLink(activity, "voc://view/contactUs/sendFeedback", extraBundle);
                    }
                }

                // Runs on every successful response, whether or not the composer was opened.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
                // Not implemented
            }

            @Override
            public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {
                // Not implemented
            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, final String errorMessage) {
                // Logs the status code, error code and message, then shows a toast with the server
                // error text and the error code in parentheses, for example "... (500)".
                SCareLog.e(TAG, "onException, statusCode=" + statusCode + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage);
                if (activity != null) {
                    SMToast.showText(activity.getString(R.string.server_error_dialog_body) + " (" + errorCode + ")");
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        };
        // The request is sent once per call. The result arrives only through the listener above.
        ApiManager.getInstance().request(listener, VocEngine.RequestType.APP_CONFIGURATION, params);
    }

    /**
     * Shows the automatic restart button only when the package from
     * DiagnosisUtils.getDeviceCarePackageName() is non-empty, is installed and has an exported
     * activity for the auto-reset action. If the package is missing, nothing is shown or logged.
     */
    private void handleSetUpAutomaticRestartType() {
        String deviceCarePackageName = DiagnosisUtils.getDeviceCarePackageName();
        if (!TextUtils.isEmpty(deviceCarePackageName) && DeviceUtil.isPackageInstalled(deviceCarePackageName)) {
            String action = "com.samsung.android.sm.ACTION_AUTO_RESET_SETTING";
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(deviceCarePackageName);
            // Resolving the intent up front lets the button stay hidden when no activity can
            // handle it. The same intent object is reused for every click.
            ResolveInfo resolveActivity = activity.getPackageManager().resolveActivity(intent, 0);
            // An activity that resolves but isn't exported is logged and the button stays hidden,
            // since another app can't start it.
            if (resolveActivity != null && resolveActivity.activityInfo.exported) {
                binding.settingAutoReStartButton.setVisibility(View.VISIBLE);
                binding.layoutOfFunction.setVisibility(View.VISIBLE);
                disposable.add(RxView.clicks(binding.settingAutoReStartButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SDG3", "EDG54");
                    activity.startActivity(intent);
                }));
            } else {
                SCareLog.i(TAG, "ACTION_AUTO_RESET_SETTING is not Exported");
            }

        }
    }

    /**
     * Targets the settings app's SIM status activity by explicit class name. Unlike the other
     * settings shortcuts, it is not resolved before the button is shown.
     */
    private void handleSimCardStatusType() {
        Intent simStatus = new Intent();
        simStatus.setClassName("com.android.settings", "com.android.settings.Settings$SimStatusActivity");
        // The flags start the settings activity as the root of a fresh task, replacing any task it
        // already had.
        simStatus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        binding.simCardStatusButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.simCardStatusButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SDG3", "EDG36", diagnosisType.name());
                    activity.startActivity(simStatus);
                })
        );
    }

    /**
     * Shows the settings button. The click opens the biometrics settings screen that
     * DiagnosisUtils maps from this diagnosis type.
     */
    private void handleSettingsType() {
        binding.settingsButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.settingsButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SDG3", "EDG77", diagnosisType.name());
                    DiagnosisUtils.openBiometricsSettings(activity, DiagnosisUtils.getBiometricsSettingsKey(diagnosisType));
                })
        );
    }

    /**
     * Always logs as "SWD3"/"EWD9", and on each click hands the device captured at setup to a new
     * WatchNotificationPageLauncher. A null device is passed on as it is.
     */
    private void handleOpenNotificationMainPageType(WearableDevice device) {
        binding.openNotificationMainPageButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.openNotificationMainPageButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SWD3", "EWD9", diagnosisType.name());
                    new WatchNotificationPageLauncher().launchNotificationPage(device);
                })
        );
    }

    /**
     * Follows the same resolve-then-show pattern as the automatic restart handler, but with the
     * battery action. It logs "SDG3"/"EDG86" on click.
     */
    public void handleCheckBatteryUsageType() {
        String deviceCarePackageName = DiagnosisUtils.getDeviceCarePackageName();
        if (!TextUtils.isEmpty(deviceCarePackageName) && DeviceUtil.isPackageInstalled(deviceCarePackageName)) {
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.sm.ACTION_BATTERY");
            intent.setPackage(deviceCarePackageName);
            ResolveInfo resolveActivity = activity.getPackageManager().resolveActivity(intent, 0);
            if (resolveActivity != null && resolveActivity.activityInfo.exported) {
                binding.checkBatteryUsageButton.setVisibility(View.VISIBLE);
                binding.layoutOfFunction.setVisibility(View.VISIBLE);
                disposable.add(RxView.clicks(binding.checkBatteryUsageButton).subscribe(unit -> {
                    UsabilityLogger.eventLog("SDG3", "EDG86");
                    activity.startActivity(intent);
                }));
            } else {
                SCareLog.i(TAG, "ACTION_BATTERY is not Exported");
            }
        }
    }

    /**
     * Shows the request-service button only when the US region feature is on, a default product
     * exists, that product reports isBookAppointmentSupported() as false, and its book-appointment
     * URL is non-empty. Failing any one of these returns without showing the button.
     */
    public void handleRequestServiceType() {
        ProductData defaultProduct = ProductDataManager.getInstance().getDefaultProduct();
        if (!AppFeatures.Companion.getUS_REGION_ENABLED() || defaultProduct == null
                || defaultProduct.isBookAppointmentSupported()
                || TextUtils.isEmpty(defaultProduct.getBookAppointmentUrl())) {
            return;
        }

        binding.RequestServiceButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.RequestServiceButton).subscribe(unit -> {
            String screenId, eventId;
            if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                screenId = "SWD3";
                eventId = "EWD10";
            } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                screenId = "SBD3";
                eventId = "EBD10";
            } else {
                screenId = "SDG3";
                eventId = "EDG87";
            }
            UsabilityLogger.eventLog(screenId, eventId, diagnosisType.name());

            // Uses the URL captured at setup, which the guard above ensured was non-empty.
            QuickServiceLink.INSTANCE.handleDsrLink(activity, defaultProduct.getBookAppointmentUrl());

        }));
    }

    /**
     * Opens the Bluetooth settings page through a LinkCenter activity link with a type query
     * parameter. The network handlers below use the same link with other type values.
     */
    private void handleViewAvailableDevice() {
        binding.deviceAvailableButton.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.deviceAvailableButton).subscribe(unit -> {
            UsabilityLogger.eventLog("SDG3", "EDG59");
            LinkCenter.getInstance().performLink(activity, "voc://activity/setting?type=BLUETOOTH", null);
        }));
    }

    /**
     * Same pattern as the Bluetooth handler, with type MOBILE_NETWORK, logged as "SDG3"/"EDG88".
     */
    public void handleMobileNetworkSettings() {
        binding.mobileConnectionSettings.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.mobileConnectionSettings).subscribe(unit -> {
            UsabilityLogger.eventLog("SDG3", "EDG88");
            LinkCenter.getInstance().performLink(activity, "voc://activity/setting?type=MOBILE_NETWORK", null);
        }));
    }

    /**
     * Opens the in-app restart history view through LinkCenter with no extra data.
     */
    public void handleViewRestartHistory() {
        binding.restartHistory.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.restartHistory).subscribe(unit -> {
            UsabilityLogger.eventLog("SDG3", "EDG53");
            LinkCenter.getInstance().performLink(activity, "voc://view/restartHistory", null);
        }));
    }

    /**
     * Shows the vibration history button when a stored preference flag is true or the goodcatch
     * package is installed. With neither, the button stays hidden.
     */
    private void handleViewVibrationHistory() {
        boolean goodCatchResult = Pref.getInstance(activity).getBoolean("com.samsung.android.app.goodcatch_checkResult", false);
        boolean isNiceCatchInstalled = isNiceCatchInstalled();
        // The installation result here is checked only once, at setup. The click checks it again.
        if (goodCatchResult || isNiceCatchInstalled) {
            binding.vibrationHistory.setVisibility(View.VISIBLE);
            binding.layoutOfFunction.setVisibility(View.VISIBLE);
            disposable.add(RxView.clicks(binding.vibrationHistory).subscribe(unit -> {
                UsabilityLogger.eventLog("SDG3", "EDG72");
                PackageManager pm = activity.getPackageManager();
                Intent intent;
                // Checked again at click time. If the package was removed after setup, the click
                // falls back to this app's VibrationUsageHistoryActivity.
                if (isNiceCatchInstalled()) {
                    intent = pm.getLaunchIntentForPackage("com.samsung.android.app.goodcatch");
                } else {
                    intent = new Intent(activity, VibrationUsageHistoryActivity.class);
                }
                // getLaunchIntentForPackage can return null when the package has no launchable
                // activity, and then the click does nothing after logging.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Resolved before starting so that a missing activity is only logged rather
                    // than thrown from startActivity.
                    if (pm.resolveActivity(intent, 0) != null) {
                        activity.startActivity(intent);
                    } else {
                        SCareLog.e(TAG, "failed to resolveActivity");
                    }
                }
            }));
        }
    }

    /**
     * Reports installation by asking the package manager for the package's info.
     * NameNotFoundException means it isn't installed and gives false; any other outcome gives true
     * and logs the version name.
     */
    private boolean isNiceCatchInstalled() {
        boolean result = false;

        try {
            PackageInfo pkgInfo = activity.getPackageManager().getPackageInfo("com.samsung.android.app.goodcatch", 0);
            SCareLog.d(TAG, "com.samsung.android.app.goodcatch is installed. version " + pkgInfo.versionName);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.d(TAG, "com.samsung.android.app.goodcatch is not installed");
        }

        return result;
    }

    /**
     * Same pattern as the Bluetooth handler, with type WIFI, logged as "SDG3"/"EDG61".
     */
    private void handleViewAvailableNetwork() {
        binding.wifiAvailableNetworks.setVisibility(View.VISIBLE);
        binding.layoutOfFunction.setVisibility(View.VISIBLE);
        disposable.add(RxView.clicks(binding.wifiAvailableNetworks).subscribe(unit -> {
            UsabilityLogger.eventLog("SDG3", "EDG61");
            LinkCenter.getInstance().performLink(activity, "voc://activity/setting?type=WIFI", null);
        }));
    }

    /**
     * Shows the Wi-Fi control history button only when an exported activity handles the action
     * string below. Otherwise the button stays hidden and nothing is logged.
     */
    private void handleViewWifiControlHistory() {
        final String WIFI_CONTROL_HISTORY_ACTION = "android.setttings.WIFI_CONTROL_HISTORY";
        Intent wifiControlHistoryIntent = new Intent(WIFI_CONTROL_HISTORY_ACTION);
        // The intent is built once at setup and reused on each click, with flags that start it in
        // a fresh task.
        wifiControlHistoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ResolveInfo resolveActivity = activity.getPackageManager().resolveActivity(wifiControlHistoryIntent, 0);
        if (resolveActivity != null && resolveActivity.activityInfo.exported) {
            binding.wifiControlHistory.setVisibility(View.VISIBLE);
            binding.layoutOfFunction.setVisibility(View.VISIBLE);
            disposable.add(RxView.clicks(binding.wifiControlHistory).subscribe(unit -> {
                UsabilityLogger.eventLog("SDG3", "EDG62");
                activity.startActivity(wifiControlHistoryIntent);
            }));
        }
    }

    /**
     * Drops every click subscription added by the handlers, after which the buttons stay visible
     * but do nothing. The CompositeDisposable can still take new subscriptions, so
     * handleResutFunction may be called again afterwards.
     */
    void clear() {
        disposable.clear();
    }

}
