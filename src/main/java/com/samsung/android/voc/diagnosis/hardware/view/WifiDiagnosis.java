/*
 * Drives a Wi-Fi check screen. It reads whether Wi-Fi is on and connected; when it is on but not
 * connected, it starts a scan and counts the distinct networks found, then shows one of several
 * result layouts. handleArguments picks the first state when the check starts or resumes. A
 * broadcast receiver registered in onCreate then moves the screen to later states as Wi-Fi state,
 * network state and scan results change. Every state change goes through updateDetail, which posts
 * to the shared handler, toggles views in the data binding and fades in the views that fit the new
 * state. _isResumed, _wifiAPCount and _currentCheckType are shared by the lifecycle callbacks, the
 * receiver and the UI code, and onStart and onResume reset them before a new check.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailWifiBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class WifiDiagnosis extends DiagnosisBase {
    private static final String _TAG = WifiDiagnosis.class.getSimpleName();

    /**
     * Result states the screen can show. mCheckType is compared with _currentCheckType to decide
     * whether to animate, while a saved bundle stores the enum ordinal; from CONNECTABLE on the
     * two differ, e.g. CONNECTABLE has ordinal 2 but check type 3.
     */
    private enum WifiDiagnosisResultType {
        // Default(scanning)
        RESULT_TYPE_DEFAULT(0),

        // Wi-Fi on, Connected to Wi-Fi AP
        RESULT_TYPE_CONNECTED(1),
        // Wi-Fi on, Not Connected to Wi-Fi, Found one or more Wi-Fi APs
        RESULT_TYPE_CONNECTABLE(3),

        // Wi-Fi off -> turn on
        RESULT_TYPE_WIFI_OFF(4, SecUtilityWrapper.isTabletDevice() ? R.string.turn_off_wifi_modify_tablet : R.string.turn_off_wifi_modify_mobile),
        // Connectable Wi-Fi AP count fetch failed
        RESULT_TYPE_SCAN_FAIL(5, SecUtilityWrapper.isTabletDevice() ? R.string.wifi_scan_fail_message_tablet : R.string.wifi_scan_fail_message_mobile),
        // Connectable Wi-Fi AP count fetch timeout
        RESULT_TYPE_SCAN_TIMEOUT(6, SecUtilityWrapper.isTabletDevice() ? R.string.wifi_scan_fail_message_tablet : R.string.wifi_scan_fail_message_mobile),
        // Fail
        RESULT_TYPE_FAIL(7),

        /**
         * Like the three message-bearing states above, this one picks its message string once,
         * when the enum is initialized, from whether the device reports itself as a tablet.
         */
        RESULT_TYPE_NONE(8, SecUtilityWrapper.isTabletDevice() ? R.string.common_no_count_message_tablet : R.string.common_no_count_message_mobile);

        int mCheckType;
        private int mFailMessageRes;

        /**
         * States without a message get -1; updateDetail reads getFailMessageRes only in the
         * WIFI_OFF, SCAN_FAIL, SCAN_TIMEOUT and NONE cases, which all pass a real resource.
         */
        WifiDiagnosisResultType(int checkType) {
            this(checkType, -1);
        }
        WifiDiagnosisResultType(int checkType, int failMessage) {
            this.mCheckType = checkType;
            this.mFailMessageRes = failMessage;
        }

        public int getCheckType() {
            return mCheckType;
        }

        public int getFailMessageRes() {
            return mFailMessageRes;
        }
    }

    /**
     * Set in onCreateDetailView; the runnables posted by updateDetail dereference it, so the
     * detail view must exist before any posted update runs.
     */
    private ViewDiagnosisDetailWifiBinding binding = null;

    /**
     * The receiver calls updateDetail only while this is true, though a scan result that arrives
     * while it is false still overwrites _wifiAPCount.
     */
    private boolean _isResumed;
    /**
     * Distinct non-empty SSIDs from the last scan, or the value restored from the bundle; reset on
     * start, resume and when Wi-Fi goes off, and a value of 0 lets WIFI_STATE_ENABLED return the
     * screen to the scanning view.
     */
    private int _wifiAPCount;
    /**
     * Cached name and strength text shown in the connected state and written by
     * saveDiagnosisResultDetail; the strength text becomes null if getWifiStrengthText runs while
     * Wi-Fi is off.
     */
    private String mWifiApName = "";
    private String mWifiStrength = "";
    /**
     * Check type of the last state drawn; 0, also the scanning state's value, means nothing drawn
     * yet, and both 0 and any change of type make updateDetail animate.
     */
    private int _currentCheckType = 0;

    private WifiManager _wifiManager;

    /**
     * Registers the title, icon and logging ids, with location permission as the single precheck
     * before the check may run.
     */
    public WifiDiagnosis(Context context) {
        super(context, context.getString(R.string.wifi), R.drawable.icon_wifi);
        setSkipLogTable("EPC164");
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.LOCATION_PERMISSION);
        eventId = "EPC104";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _isResumed = false;
        // The receiver is registered only when a manager exists and stays registered until
        // onDestroy; without it no broadcasts arrive and only handleArguments and startScan drive
        // the screen.
        _wifiManager = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (_wifiManager != null) {
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

            _context.registerReceiver(_wifiReceiver, intentFilter);
        }
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // Resetting _currentCheckType to 0 makes the first update of this run animate, whatever
        // state it shows.
        _wifiAPCount = 0;
        _isResumed = true;
        _currentCheckType = 0;
        // The bundle here may restore a previous result state and AP count when Wi-Fi is on but
        // disconnected.
        handleArguments(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        _isResumed = false;

        // Clears the shared result text only when it still shows the in-progress test string, so a
        // finished result stays, then drops any posted updates that have not run yet.
        if (Objects.equals(_context.getString(R.string.test), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        _wifiAPCount = 0;
        _isResumed = true;
        _currentCheckType = 0;
        // Passing null means a resume never restores saved state; with Wi-Fi on and disconnected
        // it always starts a fresh scan.
        handleArguments(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        _isResumed = false;

        if (Objects.equals(_context.getString(R.string.test), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        _handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unregisters the receiver added in onCreate and drops the manager, after which isWifiEnabled
     * returns false.
     */
    @Override
    public void onDestroy() {
        if(_wifiReceiver != null) {
            _context.unregisterReceiver(_wifiReceiver);
        }
        _wifiManager = null;
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = ViewDiagnosisDetailWifiBinding.inflate(LayoutInflater.from(_context), parent, false);
        // The settings button logs the click and opens the Wi-Fi settings page through an action
        // link.
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsabilityLogger.eventLog("SPC8","EPC165");
                ActionUri.GENERAL.perform(_context, "voc://activity/setting?type=WIFI", null);
            }
        });
        initYesOrNoButton();

        initIcon();
        _icon.playAnimation();

        // The animation runs once now and again on a later handler turn, after this method has
        // returned the inflated root, together with the title fade-in.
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
     * The yes and no buttons are shown only in the scan-fail and scan-timeout states; yes leads to
     * RESULT_TYPE_FAIL and no to RESULT_TYPE_NONE.
     */
    private void initYesOrNoButton() {
        View.OnClickListener yesListener = view -> {
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_FAIL);
        };

        binding.yesButton.setOnClickListener(yesListener);

        View.OnClickListener noListener = view -> {
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_NONE);
        };
        binding.noButton.setOnClickListener(noListener);
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = _context.getPackageManager();
        // A missing PackageManager counts as having the feature, so support then rests only on a
        // Wi-Fi manager being available.
        boolean hasWifi = pm == null || pm.hasSystemFeature(PackageManager.FEATURE_WIFI);
        WifiManager wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
        return hasWifi && wifiManager != null;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Adds detail only once a diagnosisResult entry exists. Off gives just wifiState; on adds
        // isWifiConnected plus either the cached AP name and strength text or the connectable AP
        // count.
        Map info = new HashMap();
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            if (isWifiEnabled()) {
                info.put("wifiState", "on");

                info.put("isWifiConnected", isWifiConnected());
                if (isWifiConnected()) {
                    info.put("connectedAP", mWifiApName);
                    info.put("strength", mWifiStrength);
                } else {
                    info.put("connectableWifiAPCount", _wifiAPCount);
                }
            } else {
                info.put("wifiState", "off");
            }
            _diagnosisResultMap.put("diagnosisResultDetail", info);
        }
    }

    /**
     * All UI work runs in a runnable posted to _handler, so calls from the receiver, the buttons
     * and startScan are applied in posting order on the handler's thread.
     */
    private void updateDetail(WifiDiagnosisResultType type) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                boolean shouldAnimate = false;
                // The scanning state shows the checking layouts and first hides every result view;
                // other states hide the checking layouts and let their case below set the rest.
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

                // Example: CONNECTED (check type 1) twice in a row animates only the first time;
                // the second goes to getFadeInViewList's else branch, which just makes the
                // connected rows visible.
                if (_currentCheckType != type.getCheckType() || _currentCheckType == 0) {
                    _currentCheckType = type.getCheckType();
                    shouldAnimate = true;
                }

                // Stays at the connected string for CONNECTED and CONNECTABLE; FAIL sets the fail
                // string and every other state the in-progress test string that onStop and onPause
                // clear.
                int testResultStringRes = R.string.connected;

                switch (type) {
                    case RESULT_TYPE_CONNECTED:
                        binding.wifiStateTextView.setText(R.string.connected);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        binding.connectedAPNameTextView.setText(mWifiApName);

                        // Colours the value part of the strength text, after its colon, in the
                        // connected colour.
                        setTextViewColorPartial(binding.connectedAPStrengthTextView, mWifiStrength);

                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // Connectable uses the same connected label and colour as a live connection
                    // and writes the distinct AP count into the count row.
                    case RESULT_TYPE_CONNECTABLE:
                        binding.wifiStateTextView.setText(R.string.connected);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.connectable_ap_count), _wifiAPCount));
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    case RESULT_TYPE_WIFI_OFF:
                        binding.wifiStateTextView.setText(R.string.off);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.wifiResultLinearLayout.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        testResultStringRes = R.string.test;
                        break;
                    // Scan fail and timeout share a layout: the fail message and the
                    // network-available prompt with yes and no buttons, with no settings button;
                    // timeout also refreshes the AP count text.
                    case RESULT_TYPE_SCAN_FAIL:
                        binding.wifiStateTextView.setText(R.string.off);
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
                        testResultStringRes = R.string.test;
                        break;
                    case RESULT_TYPE_SCAN_TIMEOUT:
                        binding.wifiStateTextView.setText(R.string.off);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.connectable_ap_count), _wifiAPCount));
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
                        testResultStringRes = R.string.test;
                        break;
                    // Reached from the yes button: the status reads N/A and the fail guide and
                    // result layout are shown.
                    case RESULT_TYPE_FAIL:
                        binding.wifiStateTextView.setText(R.string.na);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        testResultStringRes = R.string.fail;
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
                    // Reached from the no button: the status reads off, the buttons and prompt are
                    // hidden, and the count text is refreshed from _wifiAPCount.
                    case RESULT_TYPE_NONE:
                        binding.wifiStateTextView.setText(R.string.off);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.connectable_ap_count), _wifiAPCount));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.networkAvailable.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedAPInfoLinearLayout.setVisibility(View.GONE);
                        binding.connectedStrengthInfoLinearLayout.setVisibility(View.GONE);
                        testResultStringRes = R.string.test;
                        break;
                    // The scanning state leaves visibility to the block above and to the fade-in
                    // list built below.
                    case RESULT_TYPE_DEFAULT:
                        binding.wifiStateTextView.setText(R.string.test);
                        binding.wifiStateTextView.setTextColor(_context.getResources().getColor(R.color.tc));
                        binding.connectableAPCount.setText(String.format(_context.getString(R.string.connectable_ap_count), _wifiAPCount));
                        testResultStringRes = R.string.test;
                        break;
                }

                updateTestResultMessage(testResultStringRes);
                // getFadeInViewList can also change visibility itself, so it must run after the
                // switch has set the views.
                startDefaultFadeInWithSlideUp(getFadeInViewList(type, shouldAnimate));
            }
        });
    }

    /**
     * Returns the views to fade in, in the order they slide up. Animated WIFI_OFF, CONNECTED and
     * CONNECTABLE add their rows and the settings button, while SCAN_FAIL, SCAN_TIMEOUT, FAIL and
     * NONE add nothing.
     */
    private ArrayList<View> getFadeInViewList(WifiDiagnosisResultType type, boolean shouldAnimate) {
        ArrayList<View> views = new ArrayList<>();
        if (shouldAnimate) {
            switch (type) {
                case RESULT_TYPE_WIFI_OFF:
                    views.add(binding.failTextView);
                    views.add(binding.settingButton);
                    break;
                case RESULT_TYPE_CONNECTED:
                    boolean isSupportWithoutTurnOnGps = isSupportWithoutTurnOnGps();
                    views.add(binding.wifiResultLinearLayout);

                    // The AP name row is only faded in below API 28.
                    if(isSupportWithoutTurnOnGps) {
                        views.add(binding.connectedAPInfoLinearLayout);
                    }

                    views.add(binding.connectedStrengthInfoLinearLayout);
                    views.add(binding.settingButton);

                    break;
                case RESULT_TYPE_CONNECTABLE:
                    views.add(binding.wifiResultLinearLayout);
                    views.add(binding.connectableAPInfoLinearLayout);
                    views.add(binding.settingButton);
                    break;
                case RESULT_TYPE_DEFAULT:
                    View view = null;
                    // Takes at most the first four children of the checking layout, makes them
                    // invisible and hands them to processAnimation. The list is then cleared so
                    // the caller's fade-in does not animate them a second time.
                    for (int i = 0; i < 4 && i < binding.wifiCheckingLayout.getChildCount(); i++) {
                        view = binding.wifiCheckingLayout.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                            views.add(view);
                        }
                    }

                    processAnimation(_handler, views);
                    views.clear();
                    break;
            }
        } else if (type == WifiDiagnosisResultType.RESULT_TYPE_CONNECTED) {
            if(isSupportWithoutTurnOnGps()) {
                binding.connectedAPInfoLinearLayout.setVisibility(View.VISIBLE);
            }
            binding.connectedStrengthInfoLinearLayout.setVisibility(View.VISIBLE);
        }

        return views;
    }

    private boolean isWifiEnabled() {
        // False after onDestroy clears the manager, or when onCreate found none.
        return _wifiManager != null && _wifiManager.isWifiEnabled();
    }

    private boolean isWifiConnected() {
        boolean connected = false;
        if (Util.isNetworkAvailable() && Util.isWifiNetwork()) {
            connected = true;
        }
        return connected;
    }

    /**
     * Looks the manager up again and returns the SSID. A missing manager or connection info, or
     * any exception, gives null, which the callers cache in mWifiApName.
     */
    private String getConnectedWifiAPName() {
        String wifiName = null;
        try {
            WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    wifiName = wifiInfo.getSSID();
                }
            }
        } catch (Exception e) {
        }
        return wifiName;
    }

    /**
     * Maps the current RSSI onto 100 levels, 0 to 99. Any failure also yields 0, which
     * getWifiStrengthText shows as no signal.
     */
    private int getWifiStrength() {
        int level = 0;
        try {
            WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                }
            }
        } catch (Exception e) {
        }
        return level;
    }

    /**
     * Reported link speed of the current connection, 0 when there is no manager or connection
     * info; unlike the two readers above, it catches nothing.
     */
    private int getLinkSpeedMbps() {
        int linkSpeed = 0;
        WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                linkSpeed = wifiInfo.getLinkSpeed();
            }
        }
        return linkSpeed;
    };

    /**
     * Returns null when Wi-Fi is off. Levels map as 0 or less no signal, 1–25 weak, 26–50 fair,
     * 51–75 good, above 75 excellent, so level 40 gives the fair label. When not connected, the
     * label is empty but the link speed is still formatted in.
     */
    private String getWifiStrengthText() {
        int strength = getWifiStrength();
        String level = "";

        if (!isWifiEnabled()) {
            return null;
        }

        if (isWifiConnected()) {
            if (strength <= 0) {
                level = _context.getString(R.string.wifi_no_signal);
            } else if ((strength > 0) && (strength <= 25)) {
                level = _context.getString(R.string.wifi_weak_signal);
            } else if ((strength > 25) && (strength <= 50)) {
                level = _context.getString(R.string.wifi_fair_signal);
            } else if ((strength > 50) && (strength <= 75)) {
                level = _context.getString(R.string.wifi_good_signal);
            } else if ((strength > 75) && (strength <= 100)) {
                level = _context.getString(R.string.wifi_excellent_signal);
            }
        } else {
            level = "";
        }

        return String.format(_context.getString(R.string.wifi_signal_strength_text), level, getLinkSpeedMbps());
    };

    /**
     * Leaves the view untouched for null or empty text. Example: for "Signal: Good" the colon sits
     * at index 6, so the coloured span runs from index 7 to the end.
     */
    private void setTextViewColorPartial(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) view.getText();

            // colour starts right after ":" (0 when there is none)
            int start = text.indexOf(':') + 1;
            // fail safe
            if (start <= 0 || start > text.length()) {
                // With no colon, start comes out 0 and the span instead covers the last n
                // characters, n being the digit count of _wifiAPCount; a count of 0 gives an empty
                // span at the end.
                start = text.length() - getPositionNumber();
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(_context.getResources().getColor(R.color.tby));
            spannable.setSpan(colorSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Counts decimal digits by repeated division: 0 gives 0, 7 gives 1, 105 gives 3.
     */
    private int getPositionNumber() {
        int number = _wifiAPCount;
        int length = 0;

        while (number > 0) {
            number = number / 10;
            length++;
        }

        return length;
    }

    private void initIcon() {
        // Binds the base class's animated icon to this layout's icon view and loads the scan
        // animation that onCreateDetailView plays.
        _icon = binding.lineIcon;
        _icon.setAnimation(R.raw.diagnosis_wifi_scan);
    }

    /**
     * Turns the three actions registered in onCreate into state changes. Scan results arrive here
     * after startScan's request is accepted.
     */
    private final BroadcastReceiver _wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    // Scan results are ignored while connected. Otherwise a count above 0 gives
                    // CONNECTABLE, while 0, from no results or only empty names, gives
                    // SCAN_TIMEOUT.
                    if (!isWifiConnected()) {
                        boolean isSupported = false;
                        if (_wifiManager != null && _wifiManager.getScanResults() != null) {
                            _wifiAPCount = calculateAPCount(_wifiManager.getScanResults());
                            isSupported = _wifiAPCount > 0;
                        }

                        if (_isResumed) {
                            updateDetail(isSupported ? WifiDiagnosisResultType.RESULT_TYPE_CONNECTABLE : WifiDiagnosisResultType.RESULT_TYPE_SCAN_TIMEOUT);
                        }
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // Only a fully connected detailed state refreshes the cached name and
                    // strength; any other network state leaves the screen as it is.
                    if (_isResumed && netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                        mWifiApName = getConnectedWifiAPName();
                        mWifiStrength = getWifiStrengthText();
                        updateDetail(WifiDiagnosisResultType.RESULT_TYPE_CONNECTED);
                    }
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    if (_isResumed) {
                        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        switch (wifiState) {
                            case WifiManager.WIFI_STATE_ENABLED:
                                // Wi-Fi coming on returns to the scanning view only if no APs have
                                // been counted yet; this does not start a scan itself.
                                if (_wifiAPCount <= 0) {
                                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_DEFAULT);
                                }
                                break;
                            case WifiManager.WIFI_STATE_DISABLING:
                            case WifiManager.WIFI_STATE_DISABLED:
                            case WifiManager.WIFI_STATE_UNKNOWN:
                                // Clearing the count lets a later WIFI_STATE_ENABLED show the
                                // scanning view again.
                                _wifiAPCount = 0;
                                updateDetail(WifiDiagnosisResultType.RESULT_TYPE_WIFI_OFF);
                                break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Requests a scan from the handler thread: a refused request shows SCAN_FAIL, an accepted one
     * the scanning view, and the results later reach the receiver.
     */
    private void startScan() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (!_wifiManager.startScan()) {
                    Log.e(_TAG, "Wi-Fi scan failed");
                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_SCAN_FAIL);
                } else {
                    updateDetail(WifiDiagnosisResultType.RESULT_TYPE_DEFAULT);
                }
            }
        });
    }

    /**
     * Wi-Fi off wins first, then a live connection; the bundle is consulted only when Wi-Fi is on
     * but not connected.
     */
    private void handleArguments(Bundle bundle) {
        if (!isWifiEnabled()) {
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_WIFI_OFF);
        } else if (isWifiConnected()) {
            mWifiApName = getConnectedWifiAPName();
            mWifiStrength = getWifiStrengthText();
            updateDetail(WifiDiagnosisResultType.RESULT_TYPE_CONNECTED);
        } else {
            WifiDiagnosisResultType type = null;
            if (bundle != null) {
                if(bundle.containsKey("bt_result_type_ordinal")) {
                    // The stored int is an enum ordinal, not a check type, so the order of the
                    // constants decides what a saved bundle restores; e.g. ordinal 1 is CONNECTED.
                    type = WifiDiagnosisResultType.values()[bundle.getInt("bt_result_type_ordinal")];
                }
                // The count is restored even when no type was stored; in that case startScan runs
                // and the next scan result overwrites it.
                _wifiAPCount = bundle.getInt("connectable_ap_count", 0);
            }

            if (type != null) {
                updateDetail(type);
            } else {
                startScan();
            }
        }
    }

    /**
     * Counts distinct SSIDs, skipping null results and empty names; e.g. results named "A", "A"
     * and "" give 1.
     */
    private int calculateAPCount(List<ScanResult> scanResults) {
        if (scanResults == null || scanResults.isEmpty()){
            return 0;
        }
        Set<String> apCountSet  = new HashSet<>();
        for (ScanResult scanResult : scanResults) {
            if (scanResult != null && !TextUtils.isEmpty(scanResult.SSID)) {
                apCountSet.add(scanResult.SSID);
            }
        }
        return apCountSet.size();
    }

    /**
     * True below API 28; the connected AP name row is faded in or shown only in that case.
     */
    private boolean isSupportWithoutTurnOnGps(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
