/*
 * Runs the interactive Wi-Fi hardware check and shows its outcome in a detail view. Lifecycle
 * entry points and a broadcast receiver for Wi-Fi state, scan results and network state each
 * choose a result type and pass it to updateDetail. updateDetail posts the view changes to the
 * shared handler and records the current check type, and getFadeInViewList picks the views to
 * animate. When Wi-Fi is on but not connected, a scan is started and the later scan-results
 * broadcast settles the outcome. If the scan cannot start, Yes/No buttons let the user decide
 * between the inspection guide and the access-point-off message.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailWifiBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Diagnosis page for Wi-Fi. It reads connection and scan state from WifiManager and the network
 * helpers, keeps the last shown check type so repeated results are not re-animated, and stores a
 * summary map when the base class has a diagnosis result.
 */
public class WifiDiagnosis extends DiagnosisBase {
    /**
     * Check-state codes carried by WifiDiagnosisResultType and compared against _currentCheckType.
     * CHECK_STATE_DEFAULT is the "checking" state and is always treated as changed.
     */
    private static final int CHECK_STATE_DEFAULT = 0;
    private static final int CHECK_STATE_CONNECTED = 1;
    private static final int CHECK_STATE_CONNECTABLE = 3;
    private static final int CHECK_STATE_WIFI_OFF = 4;
    private static final int CHECK_STATE_SCAN_FAIL = 5;
    private static final int CHECK_STATE_SCAN_TIMEOUT = 6;
    private static final int CHECK_STATE_FAIL = 7;
    private static final int CHECK_STATE_NONE = 8;

    /**
     * Source-only marker placed on the check-type constructor parameters. It declares no members,
     * and the compiler enforces no range through it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface WifiDiagnosisCheckType {
    }

    /**
     * Pairs each check state with an optional message resource that updateDetail writes into
     * failTextView. Types built with the one-argument constructor carry -1 and are never asked for
     * a message.
     */
    private enum WifiDiagnosisResultType {
        RESULT_TYPE_DEFAULT(CHECK_STATE_DEFAULT),
        RESULT_TYPE_CONNECTED(CHECK_STATE_CONNECTED),
        RESULT_TYPE_CONNECTABLE(CHECK_STATE_CONNECTABLE),
        /**
         * The phone or tablet wording is chosen once, when the enum class initialises, not each
         * time a message is shown.
         */
        RESULT_TYPE_WIFI_OFF(CHECK_STATE_WIFI_OFF, SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_wifi_turn_on_message_tablet : R.string.diagnostic_wifi_turn_on_message),
        RESULT_TYPE_SCAN_FAIL(CHECK_STATE_SCAN_FAIL, SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_wifi_device_available_tablet : R.string.diagnostic_wifi_device_available),
        RESULT_TYPE_SCAN_TIMEOUT(CHECK_STATE_SCAN_TIMEOUT, SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_wifi_device_available_tablet : R.string.diagnostic_wifi_device_available),
        RESULT_TYPE_FAIL(CHECK_STATE_FAIL),
        RESULT_TYPE_NONE(CHECK_STATE_NONE, SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_auto_diagnosis_ap_turn_off_message_tablet : R.string.diagnostic_auto_diagnosis_ap_turn_off_message);

        /**
         * Holds -1 when the type has no fail message; see the one-argument constructor.
         */
        private int mFailMessageRes;
        int mCheckType;

        /**
         * Delegates with -1 as the "no message" resource value.
         */
        WifiDiagnosisResultType(@WifiDiagnosisCheckType int checkType) {
            this(checkType, -1);
        }

        WifiDiagnosisResultType(@WifiDiagnosisCheckType int checkType, int failMessageRes) {
            mCheckType = checkType;
            mFailMessageRes = failMessageRes;
        }

        public int getCheckType() {
            return mCheckType;
        }

        public int getFailMessageRes() {
            return mFailMessageRes;
        }
    }

    private static final String TAG = WifiDiagnosis.class.getSimpleName();

    private static final String SAVE_KEY_WIFI_RESULT_TYPE_ORDINAL = "bt_result_type_ordinal";
    private static final String SAVE_KEY_CONNECTABLE_AP_COUNT = "connectable_ap_count";
    /**
     * Created in onCreateDetailView. The runnables posted by updateDetail dereference it, so they
     * must not run before the detail view exists.
     */
    private DiagnosticViewDiagnosisDetailWifiBinding binding;
    private WifiManager _wifiManager;
    /**
     * True only between onStart/onResume and onStop/onPause. The receiver checks it so broadcasts
     * do not redraw the page while it is in the background.
     */
    private boolean _isResumed;
    private String mWifiApName = "";
    private String mWifiStrength = "";
    /**
     * Number of distinct non-empty SSIDs from the last scan, or 0. It is reset on start/resume and
     * when Wi-Fi turns off, and it is also read by getPositionNumber.
     */
    private int _wifiAPCount;
    /**
     * Check state last drawn by updateDetail. It is reset to DEFAULT on start and resume, so the
     * first result after either always counts as a type change and is animated.
     */
    private int _currentCheckType = CHECK_STATE_DEFAULT;

    /**
     * Adds location permission as the only precheck entry and sets the event ids passed to the
     * base class fields.
     */
    public WifiDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_wifi), R.drawable.diagnostic_ic_wifi);
        setSkipLogTable("EPC164");

        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisBase.DiagnosisPreCheck.LOCATION_PERMISSION);
        eventId = "EPC104";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _isResumed = false;
        // The application context is used for WifiManager. The receiver is registered only when
        // that service exists.
        _wifiManager = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (_wifiManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // One receiver handles all three actions and dispatches on the intent action in
            // _wifiReceiver.
            _context.registerReceiver(_wifiReceiver, intentFilter);
        }
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        _wifiAPCount = 0;
        _isResumed = true;
        _currentCheckType = CHECK_STATE_DEFAULT;
        handleArguments(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        _isResumed = false;
        // Clears the result text only while it still shows the "checking Wi-Fi" message, so a
        // finished result stays visible.
        if (Objects.equals(_context.getString(R.string.diagnostic_checking_wifi), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        // Drops pending posted runnables, such as a queued startScan or updateDetail, so they do
        // not run after the page stops.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        _wifiAPCount = 0;
        _isResumed = true;
        _currentCheckType = CHECK_STATE_DEFAULT;
        handleArguments(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        _isResumed = false;
        // Same cleanup as onStop: a pending "checking" text is cleared and queued handler work is
        // discarded.
        if (Objects.equals(_context.getString(R.string.diagnostic_checking_wifi), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver before releasing the manager. After this, isWifiEnabled returns
        // false because _wifiManager is null.
        if (_wifiReceiver != null) {
            _context.unregisterReceiver(_wifiReceiver);
        }
        _wifiManager = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle bundle) {
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosticViewDiagnosisDetailWifiBinding.inflate(LayoutInflater.from(_context), container, false);
        // The settings button logs usage and analytics events, then opens the system Wi-Fi
        // settings. It casts _context to Activity, so the page must be hosted with an Activity
        // context.
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC165");
                Map<String, Object> data = new HashMap<>();
                data.put("app.name", "WLAN");
                data.put("app.button", "设置");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", (Map<String, Object>) data);
                SettingsUtility.openSetting((Activity) _context, SettingsType.WIFI);
            }
        });
        // Button listeners and the icon need the binding, so they are set up after inflation.
        initYesOrNoButton();
        initIcon();

        _icon.playAnimation();
        // Posting defers the second animation start and the title fade-in until after this method
        // has returned the root view.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
                startDefaultFadeIn(binding.titleTextView);
            }
        });
        setFailFunctionView(binding.failGuideLayout);
        return binding.getRoot();
    }

    /**
     * The Yes and No buttons only appear for SCAN_FAIL and SCAN_TIMEOUT. Yes leads to the FAIL
     * result (inspection guide), and No leads to NONE (the access-point-off message).
     */
    private void initYesOrNoButton() {
        View.OnClickListener buttonYesClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDetail(WifiDiagnosisResultType.RESULT_TYPE_FAIL);
            }
        };
        binding.yesButton.setOnClickListener(buttonYesClick);

        View.OnClickListener buttonNoClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDetail(WifiDiagnosisResultType.RESULT_TYPE_NONE);
            }
        };
        binding.noButton.setOnClickListener(buttonNoClick);
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = _context.getPackageManager();
        WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        // A null PackageManager counts as supporting the feature, so the result then depends only
        // on the Wi-Fi service being present.
        boolean isSystemFeatureSupported = pm == null || pm.hasSystemFeature(PackageManager.FEATURE_WIFI);
        return isSystemFeatureSupported && wifiManager != null;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        Map<String, Object> diagnosisResultDetail = new HashMap<>();
        // A detail map is added only when the base result map already holds "diagnosisResult".
        // When Wi-Fi is off, only wifiState "off" is stored.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            if (isWifiEnabled()) {
                diagnosisResultDetail.put("wifiState", "on");
                diagnosisResultDetail.put("isWifiConnected", isWifiConnected());
                // A connected device stores the AP name and strength text last captured by
                // handleArguments or the receiver. A disconnected device stores the last scan
                // count instead.
                if (isWifiConnected()) {
                    diagnosisResultDetail.put("connectedAP", mWifiApName);
                    diagnosisResultDetail.put("strength", mWifiStrength);
                } else {
                    diagnosisResultDetail.put("connectableWifiAPCount", _wifiAPCount);
                }
            } else {
                diagnosisResultDetail.put("wifiState", "off");
            }
            _diagnosisResultMap.put("diagnosisResultDetail", diagnosisResultDetail);
        }
    }

    /**
     * Every UI change for a result goes through this posted runnable, so broadcasts, button clicks
     * and lifecycle calls all update views on the handler's thread in posting order.
     */
    private void updateDetail(final WifiDiagnosisResultType type) {
        _handler.post(new Runnable() {

            @Override
            public void run() {
                // The checking layouts show only for DEFAULT. While they are visible, every result
                // section, including the buttons, is hidden so stale results disappear.
                binding.wifiCheckingLayout.setVisibility(type == WifiDiagnosisResultType.RESULT_TYPE_DEFAULT ? View.VISIBLE : View.GONE);
                binding.wifiCheckingTextLayout.setVisibility(type == WifiDiagnosisResultType.RESULT_TYPE_DEFAULT ? View.VISIBLE : View.GONE);
                if (binding.wifiCheckingLayout.getVisibility() == View.VISIBLE) {
                    binding.wifiResultLinearLayout.setVisibility(View.GONE);
                    binding.failTextView.setVisibility(View.GONE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                    binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                    binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                    binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                    binding.settingButton.setVisibility(View.GONE);
                    binding.yesButton.setVisibility(View.GONE);
                    binding.noButton.setVisibility(View.GONE);
                    binding.networkAvailable.setVisibility(View.GONE);
                }

                // A result is "unchanged" only when it repeats the current non-default type. For
                // example, two CONNECTED updates in a row make the second one skip the fade-in and
                // just re-show the connected rows.
                boolean isTypeChanged = true;
                int messageResId = R.string.diagnostic_checking_wifi;
                if (_currentCheckType == type.getCheckType() && _currentCheckType != CHECK_STATE_DEFAULT) {
                    isTypeChanged = false;
                } else {
                    _currentCheckType = type.getCheckType();
                }
                // Each case sets the status text and colour, fills values from the fields, and
                // hides sections that belong to other results. Sections it does not hide are left
                // as before or made visible by the fade-in list.
                switch (type) {
                    case RESULT_TYPE_DEFAULT:
                        binding.wifiStateTextView.setText(R.string.diagnostic_checking_wifi);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tc));
                        // The count shows 0 here right after start/resume, because _wifiAPCount
                        // has just been reset.
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.diagnostic_format_number), _wifiAPCount));
                        messageResId = R.string.diagnostic_checking_wifi;
                        break;
                    case RESULT_TYPE_CONNECTED:
                        binding.wifiStateTextView.setText(R.string.diagnostic_normal);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        binding.connectedAPNameTextView.setText(mWifiApName);
                        // The strength text is coloured from just after its first ':' to the end;
                        // see setTextViewColorPartial.
                        setTextViewColorPartial(binding.connectedAPStrengthTextView, mWifiStrength);
                        messageResId = R.string.diagnostic_normal;
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    case RESULT_TYPE_CONNECTABLE:
                        binding.wifiStateTextView.setText(R.string.diagnostic_normal);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.diagnostic_format_number), _wifiAPCount));
                        messageResId = R.string.diagnostic_normal;
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // Only the message text is set here. failTextView and the settings button
                    // become visible through the fade-in list built for this type.
                    case RESULT_TYPE_WIFI_OFF:
                        binding.wifiStateTextView.setText(R.string.wifi_result_status_no_networks);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        messageResId = R.string.diagnostic_checking_wifi;
                        binding.wifiResultLinearLayout.setVisibility(View.GONE);
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // The scan could not be started, so no count is shown. The Yes/No question
                    // takes over and the settings button is hidden.
                    case RESULT_TYPE_SCAN_FAIL:
                        binding.wifiStateTextView.setText(R.string.wifi_result_status_no_networks);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.failTextView.setVisibility(View.VISIBLE);
                        binding.networkAvailable.setVisibility(View.VISIBLE);
                        binding.yesButton.setVisibility(View.VISIBLE);
                        binding.noButton.setVisibility(View.VISIBLE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.wifiResultLinearLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // The scan finished with no usable SSIDs. The zero count is written, and the
                    // same Yes/No question as for a failed scan is shown.
                    case RESULT_TYPE_SCAN_TIMEOUT:
                        binding.wifiStateTextView.setText(R.string.wifi_result_status_no_networks);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.diagnostic_format_number), _wifiAPCount));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.failTextView.setVisibility(View.VISIBLE);
                        binding.networkAvailable.setVisibility(View.VISIBLE);
                        binding.yesButton.setVisibility(View.VISIBLE);
                        binding.noButton.setVisibility(View.VISIBLE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // Reached from the Yes button. The fail guide and result row are shown, and
                    // the status message switches to the inspection wording.
                    case RESULT_TYPE_FAIL:
                        binding.wifiStateTextView.setText(R.string.diagnostic_need_to_inspection);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        messageResId = R.string.diagnostic_need_to_inspection_btn;
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.VISIBLE);
                        binding.wifiResultLinearLayout.setVisibility(View.VISIBLE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        break;
                    // Reached from the No button. It sets the access-point-off text and hides the
                    // remaining sections, and its fade-in list is empty.
                    case RESULT_TYPE_NONE:
                        binding.wifiStateTextView.setText(R.string.wifi_result_status_no_networks);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.diagnostic_format_number), _wifiAPCount));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // messageResId keeps the "checking" default for the WIFI_OFF, SCAN_FAIL,
                // SCAN_TIMEOUT and NONE results.
                updateTestResultMessage(messageResId);
                startDefaultFadeInWithSlideUp(getFadeInViewList(type, isTypeChanged));
            }
        });
    }

    /**
     * Returns the views to fade in for a changed result. For an unchanged CONNECTED result, it
     * makes the connected rows visible directly and returns an empty list.
     */
    private ArrayList<View> getFadeInViewList(WifiDiagnosisResultType type, boolean isStateChanged) {
        ArrayList<View> viewList = new ArrayList<>();
        if (isStateChanged) {
            switch (type) {
                case RESULT_TYPE_DEFAULT:
                    // At most the first four children of the checking layout are hidden and handed
                    // to the progress animation.
                    for (int i = 0; i < 4 && i < binding.wifiCheckingLayout.getChildCount(); i++) {
                        View view = binding.wifiCheckingLayout.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                            viewList.add(view);
                        }
                    }
                    // A copy is passed because the list is cleared next. DEFAULT therefore returns
                    // an empty list, and the progress animation alone reveals those children.
                    ViUtil.progressAnimation(_handler, new ArrayList<>(viewList));
                    viewList.clear();
                    break;
                case RESULT_TYPE_CONNECTED:
                    // The AP name row is added only below API 28 (Android P). On newer releases it
                    // is not faded in.
                    boolean isOldVersion = isSupportWithoutTurnOnGps();
                    viewList.add(binding.wifiResultLinearLayout);
                    if (isOldVersion) {
                        viewList.add(binding.connectedAPInfoLinearLayout);
                    }
                    viewList.add(binding.connectedStrengthInfoLinearLayout);
                    viewList.add(binding.settingButton);
                    break;
                case RESULT_TYPE_CONNECTABLE:
                    viewList.add(binding.wifiResultLinearLayout);
                    viewList.add(binding.connectableAPInfoLinearLayout);
                    viewList.add(binding.settingButton);
                    break;
                case RESULT_TYPE_WIFI_OFF:
                    viewList.add(binding.failTextView);
                    viewList.add(binding.settingButton);
                    break;
                default:
                    break;
            }
        } else if (type == WifiDiagnosisResultType.RESULT_TYPE_CONNECTED) {
            if (isSupportWithoutTurnOnGps()) {
                binding.connectedAPInfoLinearLayout.setVisibility(View.VISIBLE);
            }
            binding.connectedStrengthInfoLinearLayout.setVisibility(View.VISIBLE);
        }

        return viewList;
    }

    /**
     * False once onDestroy has cleared _wifiManager, as well as when Wi-Fi is off.
     */
    private boolean isWifiEnabled() {
        return _wifiManager != null && _wifiManager.isWifiEnabled();
    }

    /**
     * Connected means the app-wide network is available and is a Wi-Fi network; it does not query
     * WifiManager.
     */
    private boolean isWifiConnected() {
        return NetworkUtil.isNetworkAvailable(BaseApplication.Companion.getInstance()) && NetworkUtils.isWifiNetwork(BaseApplication.Companion.getInstance());
    }

    /**
     * Returns the SSID from a fresh WifiManager lookup, or null if the service, the connection
     * info or the call fails. Any exception is swallowed.
     */
    private String getConnectedWifiAPName() {
        String ApName = null;
        try {
            WifiManager _wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            if (_wifiManager != null) {
                WifiInfo apInfo = _wifiManager.getConnectionInfo();
                if (apInfo != null) {
                    ApName = apInfo.getSSID();
                }
            }
        } catch (Exception e) {

        }

        return ApName;
    }

    /**
     * Maps the RSSI to a level in 0..99 with calculateSignalLevel. It returns 0 if no connection
     * info is available or the call throws.
     */
    private int getWifiStrength() {
        int strength = 0;
        try {
            WifiManager _wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            if (_wifiManager != null) {
                WifiInfo wInfo = _wifiManager.getConnectionInfo();
                if (wInfo != null) {
                    // Despite the variable name, this holds the RSSI in dBm, not a link speed.
                    int linkSpeed = wInfo.getRssi();
                    strength = WifiManager.calculateSignalLevel(linkSpeed, 100);
                }
            }
        } catch (Exception e) {

        }
        return strength;
    }

    /**
     * Reads the link speed in Mbps from the connection info, defaulting to 0. Unlike the other
     * getters, it has no exception guard.
     */
    private int getLinkSpeedMbps() {
        int linkSpeed = 0;
        WifiManager _wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        if (_wifiManager != null) {
            WifiInfo wInfo = _wifiManager.getConnectionInfo();
            if (wInfo != null) {
                linkSpeed = wInfo.getLinkSpeed();
            }
        }
        return linkSpeed;
    }

    /**
     * Builds "label + Mbps" text from the 0..99 strength level. It returns null when Wi-Fi is off.
     * When Wi-Fi is on but not connected, the label is empty and the string is still formatted.
     */
    private String getWifiStrengthText() {
        String strengthStr = "";

        int strength = getWifiStrength();
        if (isWifiEnabled()) {
            if (isWifiConnected()) {
                // Bands: 0 is weak, 1-25 fair, 26-50 good, 51-75 strong, 76-100 very strong. For
                // example, a level of 60 gives the "strong" label.
                if (strength <= 0) {
                    strengthStr = _context.getString(R.string.diagnostic_wifi_weak);
                } else if (strength > 0 && strength <= 25) {
                    strengthStr = _context.getString(R.string.diagnostic_wifi_fair);
                } else if (strength > 25 && strength <= 50) {
                    strengthStr = _context.getString(R.string.diagnostic_wifi_good);
                } else if (strength > 50 && strength <= 75) {
                    strengthStr = _context.getString(R.string.diagnostic_wifi_strong);
                } else if (strength > 75 && strength <= 100) {
                    strengthStr = _context.getString(R.string.diagnostic_wifi_very_strong);
                }
            }
        } else {
            return null;
        }
        // The label fills the first argument and getLinkSpeedMbps the second argument of the
        // format resource.
        return String.format(_context.getString(R.string.diagnostic_wifi_signal_strength_mbps), strengthStr, getLinkSpeedMbps());
    }

    /**
     * Colours the tail of str. Null views and empty strings are ignored.
     */
    private void setTextViewColorPartial(TextView view, String str) {
        if (view == null || TextUtils.isEmpty(str)) {
            return;
        }
        view.setText(str, TextView.BufferType.SPANNABLE);
        Spannable s = (Spannable) view.getText();

        // Colouring starts right after the first ':'. With "Signal: Good", start is 7 and the span
        // covers " Good".
        int start = str.indexOf(':') + 1;
        if ((start <= 0) || (start > str.length())) {
            // With no ':', indexOf gives -1 and start becomes 0. The span then falls back to the
            // last N characters, where N is the digit count from getPositionNumber.
            start = str.length() - getPositionNumber();
        }
        int end = str.length();
        s.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.tby)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Counts the decimal digits of _wifiAPCount: 12 gives 2, 5 gives 1, and 0 or negative gives 0.
     */
    private int getPositionNumber() {
        int count = 0;
        int temp = _wifiAPCount;
        while (temp > 0) {
            count++;
            temp /= 10;
        }
        return count;
    }

    private void initIcon() {
        _icon = binding.lineIcon;
        _icon.setAnimation(R.raw.interactive_checks_03_wifi);
    }

    /**
     * Runs on the handler so it is cancelled with other queued work by onStop/onPause. It
     * dereferences _wifiManager, which is set in onCreate.
     */
    private void startScan() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // A started scan shows the checking state and waits for
                // SCAN_RESULTS_AVAILABLE_ACTION. A refused scan goes straight to SCAN_FAIL.
                if (_wifiManager.startScan()) {
                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_DEFAULT);
                } else {
                    SCareLog.e(TAG, "Wi-Fi scan failed");
                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_SCAN_FAIL);
                }
            }
        });
    }

    /**
     * Chooses the first result: Wi-Fi off gives WIFI_OFF, and connected captures the AP name and
     * strength text first so updateDetail can draw them. Otherwise it scans.
     */
    private void handleArguments(Bundle savedInstanceState) {
        if (!isWifiEnabled()) {
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_WIFI_OFF);
            return;
        }

        if (isWifiConnected()) {
            mWifiApName = getConnectedWifiAPName();
            mWifiStrength = getWifiStrengthText();
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_CONNECTED);
        } else {
            startScan();
        }
    }

    /**
     * Receives broadcasts for the three actions registered in onCreate. Each branch either ignores
     * the broadcast while paused or updates fields and then calls updateDetail.
     */
    private final BroadcastReceiver _wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                    // Disabled, disabling and unknown states all reset the count and show
                    // WIFI_OFF.
                    if (_isResumed) {
                        int wifiState = intent.getIntExtra(
                                WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        switch (wifiState) {
                            case WifiManager.WIFI_STATE_DISABLED:
                            case WifiManager.WIFI_STATE_DISABLING:
                            case WifiManager.WIFI_STATE_UNKNOWN:
                                _wifiAPCount = 0;
                                updateDetail(WifiDiagnosisResultType.RESULT_TYPE_WIFI_OFF);
                                break;
                            case WifiManager.WIFI_STATE_ENABLED:
                                // When Wi-Fi turns on, the checking view appears only if no access
                                // points are counted yet, so a shown scan result is not replaced.
                                if (_wifiAPCount <= 0) {
                                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_DEFAULT);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                // Ignored while connected. The count is updated even while paused, but the view is
                // redrawn only when resumed.
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                    boolean isScanSuccess = false;
                    if (!isWifiConnected()) {
                        if (_wifiManager != null && _wifiManager.getScanResults() != null) {
                            // getScanResults is called twice, once for the null check and once for
                            // counting.
                            _wifiAPCount = calculateAPCount(_wifiManager.getScanResults());
                            isScanSuccess = _wifiAPCount > 0;
                        }
                        // One or more distinct SSIDs gives CONNECTABLE. Zero, or no scan list,
                        // gives SCAN_TIMEOUT.
                        if (_isResumed) {
                            updateDetail(isScanSuccess ? WifiDiagnosisResultType.RESULT_TYPE_CONNECTABLE : WifiDiagnosisResultType.RESULT_TYPE_SCAN_TIMEOUT);
                        }
                    }
                    break;
                }
                // Only a fully CONNECTED detailed state refreshes the AP name and strength and
                // switches to the connected result. Other states leave the view unchanged.
                case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                    if (_isResumed) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                        if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            mWifiApName = getConnectedWifiAPName();
                            mWifiStrength = getWifiStrengthText();
                            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_CONNECTED);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Counts distinct non-empty SSIDs, so several entries with the same name count once. For
     * example, "A", "A", "B" and a hidden entry with no SSID give 2. Null or empty input gives 0.
     */
    private int calculateAPCount(List<ScanResult> scanResult) {
        if (scanResult == null || scanResult.isEmpty()) {
            return 0;
        }

        Set<String> apList = new HashSet<>();

        for (ScanResult scan : scanResult) {
            if (scan != null && !TextUtils.isEmpty(scan.SSID)) {
                apList.add(scan.SSID);
            }
        }
        return apList.size();
    }

    /**
     * True below API 28 (Android P), where the connected AP name row is included in the fade-in.
     */
    private boolean isSupportWithoutTurnOnGps() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
