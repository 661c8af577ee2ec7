/*
 * Runs a Wi-Fi hardware check that asks the system for a scan, waits for the scan-results
 * broadcast, counts distinct network names, samples signal level and link speed when Wi-Fi is the
 * active connection, and then shows a pass or fail screen with follow-up actions. Control goes
 * from startDiagnosis, which registers a BroadcastReceiver and checks that location and Wi-Fi are
 * on (showing a settings dialog if not), to initWifiScan and startScan; the receiver then drives
 * the rest until updateResult runs. The four measurement fields are shared by the receiver,
 * updateResult and the saveDiagnosisResultDetail/getSavedDetailResult pair. A failed scan request
 * schedules a failure one second later unless results already arrived. mBinding is used from
 * onStart on, so onCreateDetailView must have run first.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWifiBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WifiDiagnosis extends DiagnosisBase {

    /**
     * Obtained in startDiagnosis and set to null in onDestroy; isWifiDisabled treats null as
     * disabled, so later checks fall back to the Wi-Fi settings dialog.
     */
    private WifiManager _wifiManager;
    /**
     * Number of distinct non-empty SSIDs in the last scan, as computed by calculateAPCount.
     */
    private int wifiConnectibleNetworkCount = 0;
    /**
     * Signal level on a 0..99 scale from calculateSignalLevel with 100 levels; 0 also stands for
     * not measured.
     */
    private int wifiSignalStrength = 0;
    /**
     * Link speed in Mbps from WifiInfo; 0 means not measured, and any value of 0 or below hides
     * the connected-network row.
     */
    private int wifiLinkSpeed = 0;
    private boolean isWifiConnected = false;
    private BroadcastReceiver _wifiReceiver = null;
    /**
     * Set once scan results are processed, so the delayed failure check in startScan does not
     * overwrite a real result; initWifiScan clears it for each new scan.
     */
    boolean isScanned = false;
    private DiagnosisViewDiagnosisDetailWifiBinding mBinding;
    private boolean mReceiverRegistered = false;
    /**
     * Both dialogs are created lazily and reused, so repeated precondition checks re-show one
     * instance instead of stacking new ones.
     */
    private AlertDialog locationSettingsDialog;
    private AlertDialog wifiSettingsDialog;

    public WifiDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wifi), R.raw.diagnosis_checking_wifi, DiagnosisType.WI_FI);
        _prePermissionList = new ArrayList<>();
        // Location permission is a prerequisite because Android returns Wi-Fi scan results only to
        // apps holding location access.
        _prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.LOCATION_PERMISSION);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true and stops nothing; during a run it halts the
        // check, shows the skip/stop dialog, and restarts via startDiagnosis from that dialog's
        // callback, returning false.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        } else {
            stopDiagnosis();

            showSkipStopDialog(dialog -> {
                startDiagnosis();
            });
            return false;
        }
    }


    private void showLocationSettingsPopup() {
        // Created on first need only; isShowing guards against calling show twice on the same
        // dialog.
        if (locationSettingsDialog == null) {
            locationSettingsDialog = createWifiDiagnosisDialog(_context, this,true);
        }
        if (!locationSettingsDialog.isShowing()) {
            locationSettingsDialog.show();
        }
    }

    private void showWifiSettingsPopup() {
        // A dialog needs a live Activity window, so nothing is shown for a non-Activity context or
        // one that is finishing or destroyed.
        if (!(_context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) _context;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (wifiSettingsDialog == null) {
            wifiSettingsDialog = createWifiDiagnosisDialog(_context, this, false);
        }
        if (!wifiSettingsDialog.isShowing()) {
            wifiSettingsDialog.show();
        }
    }

    private AlertDialog createWifiDiagnosisDialog(Context context, DiagnosisBase diagnosis, boolean isForLocation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String content;
        if (isForLocation) {
            // Body text picks a tablet or phone wording and fills it with the Wi-Fi item name and
            // the location permission label.
            int strId = SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_tablet : R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_phone;
            content = _context.getString(strId, _context.getString(R.string.diagnosis_wifi), _context.getString(R.string.permission_location));
            builder.setPositiveButton(R.string.go_to_settings, (d, i) -> {
                UsabilityLogger.eventLog("SDG2", "EDG36", diagnosis.getDiagnosisType().name());
                Intent licenseIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Location settings open as a fresh task that clears the existing task and any
                // activities above it.
                licenseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                _context.startActivity(licenseIntent);
            });
        } else {
            content = _context.getString(R.string.diagnosis_wifi_popup_wifi_settings_on_body);
            builder.setPositiveButton(R.string.settings, (d, i) -> {
                UsabilityLogger.eventLog("SDG2", "EDG36", diagnosis.getDiagnosisType().name());
                LinkCenter.getInstance().performLink(_context, "voc://activity/setting?type=WIFI", null);
            });
        }
        // Both the negative button and cancelling by back or outside touch go to skipOrExit, so
        // leaving the dialog without opening settings leaves this check too.
        builder.setMessage(content)
                .setCancelable(true)
                .setNegativeButton(
                        DiagnosisDialogUtil.getNegativeButtonMessage(),
                        (dialog, which) -> DiagnosisDialogUtil.skipOrExit(diagnosis)
                ).setOnCancelListener(dialog -> DiagnosisDialogUtil.skipOrExit(diagnosis));
        return builder.create();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Status starts at NONE; an item already tested restores its saved values and redraws with
        // the saved outcome instead of scanning again.
        mBinding.setStatusType(WifiStatus.NONE);
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            startDiagnosis();
        }
    }

    private void startDiagnosis() {
        // Taken from the application context, the usual way to obtain WifiManager without tying it
        // to an Activity.
        _wifiManager = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (_wifiReceiver == null) {
            // The receiver is created once and reused, so the same instance that is registered is
            // the one unregistered by updateResult and stopDiagnosis.
            _wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case WifiManager.WIFI_STATE_CHANGED_ACTION:
                            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                                WifiManager.WIFI_STATE_UNKNOWN);
                            // Wi-Fi going off clears the measurements and status; location is
                            // checked before Wi-Fi so that at most one dialog appears and the
                            // location prompt comes first.
                            if (state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_DISABLING
                                || state == WifiManager.WIFI_STATE_UNKNOWN) {
                                wifiConnectibleNetworkCount = 0;
                                wifiSignalStrength = 0;
                                wifiLinkSpeed = 0;
                                mBinding.setStatusType(WifiStatus.NONE);
                                if (!isLocationEnabled()) {
                                    showLocationSettingsPopup();
                                } else {
                                    if (isWifiDisabled()) {
                                        showWifiSettingsPopup();
                                    }
                                }
                                break;
                            }

                            // Only the fully enabled state starts a scan; WIFI_STATE_ENABLING is
                            // ignored until ENABLED follows.
                            if (state == WifiManager.WIFI_STATE_ENABLED) {
                                initWifiScan();
                            }
                            break;
                        case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                            // The preconditions are checked again because the user may have turned
                            // location or Wi-Fi off after the scan was requested.
                            if (!isLocationEnabled()) {
                                showLocationSettingsPopup();
                                break;
                            }
                            if (isWifiDisabled()) {
                                showWifiSettingsPopup();
                                break;
                            }
                            // Signal and speed are read only when the active network is Wi-Fi;
                            // otherwise the flag stays false from the reset in initWifiScan.
                            if (isWifiConnected()) {
                                isWifiConnected = true;
                                wifiSignalStrength = getWifiStrength();
                                wifiLinkSpeed = getLinkSpeedMbps();
                            }
                            animationHelper.hideCheckAnimation();
                            if (_wifiManager != null && _wifiManager.getScanResults() != null) {
                                wifiConnectibleNetworkCount = calculateAPCount(_wifiManager.getScanResults());
                            }
                            // isScanned is set before updateResult so a pending one-second
                            // fallback from startScan sees a result and does nothing.
                            isScanned = true;
                            // Any results broadcast counts as a pass, even with zero networks;
                            // updateResult then shows the no-networks variant.
                            updateResult(true);
                            break;
                        case LocationManager.PROVIDERS_CHANGED_ACTION:
                            // Location changes are ignored once a result exists. Turning location
                            // on dismisses its dialog and moves on to the Wi-Fi check and a scan;
                            // turning it off closes both dialogs, resets the status and prompts
                            // again.
                            if (isTested()) {
                                break;
                            }
                            if (isLocationEnabled()) {
                                if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
                                    locationSettingsDialog.dismiss();
                                }
                                if (isWifiDisabled()) {
                                    showWifiSettingsPopup();
                                    break;
                                }
                                initWifiScan();
                            } else {
                                closeAllPopup();
                                mBinding.setStatusType(WifiStatus.NONE);
                                showLocationSettingsPopup();
                            }
                            break;
                    }
                }
            };
        }

        if (_wifiManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            // Location provider changes are listened to only on Android 10 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            }
            // Registration happens on every startDiagnosis call, including the restart from the
            // back-press dialog.
            _context.registerReceiver(_wifiReceiver, intentFilter);
        }

        // Either failed precondition ends setup here with a dialog; the receiver continues the
        // flow when the user changes the setting.
        if (!isLocationEnabled()) {
            showLocationSettingsPopup();
            return;
        }

        if (isWifiDisabled()) {
            showWifiSettingsPopup();
            return;
        }
        initWifiScan();
        // The skip button is offered only once a scan has actually been started.
        showSkipButtonClick(mBinding.skipBtn, null);
    }

    private void closeAllPopup() {
        if (wifiSettingsDialog != null && wifiSettingsDialog.isShowing()) {
            wifiSettingsDialog.dismiss();
        }
        if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
            locationSettingsDialog.dismiss();
        }
    }

    private void initWifiScan() {
        // Clearing every measurement stops values from an earlier run leaking into this result,
        // and clearing isScanned re-arms the failure fallback.
        wifiConnectibleNetworkCount = 0;
        wifiSignalStrength = 0;
        wifiLinkSpeed = 0;
        isWifiConnected = false;
        isScanned = false;

        // Open dialogs are closed first because the preconditions are checked again right after
        // and re-show whichever one still applies.
        closeAllPopup();
        if (!isLocationEnabled()) {
            showLocationSettingsPopup();
            return;
        }
        if (isWifiDisabled()) {
            showWifiSettingsPopup();
            return;
        }
        mBinding.setIsWifiControlledAppExisted(false);
        mBinding.setStatusType(WifiStatus.CHECKING);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        startScan();
    }

    /**
     * Restores the saved detail values if the test has been done before
     */
    public void getSavedDetailResult() {
        // The map holds strings written by saveDiagnosisResultDetail. A number is restored only if
        // it is greater than zero, so "0" leaves the field at its current value. Each value must
        // be a decimal integer string, since parseInt runs before the > 0 test.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailMap = getDiagnosisDetailResult();
        String wifiSignalStrenghStr = diagnosisDetailMap.get(DiagnosisDetailResultType.WIFI_SIGNAL_STRENGTH);
        String wifiLinkSpeedStr = diagnosisDetailMap.get(DiagnosisDetailResultType.WIFI_LINK_SPEED);
        String wifiConnectibleNetworkCountStr = diagnosisDetailMap.get(DiagnosisDetailResultType.WIFI_CONNECTIBLE_NETWORK_COUNT);
        String wifiIsWifiConnectedStr = diagnosisDetailMap.get(DiagnosisDetailResultType.WIFI_IS_WIFI_CONNECTED);

        if (wifiSignalStrenghStr != null && !TextUtils.isEmpty(wifiSignalStrenghStr) && Integer.parseInt(wifiSignalStrenghStr) > 0) {
            wifiSignalStrength = Integer.parseInt(wifiSignalStrenghStr);
        }
        if (wifiLinkSpeedStr != null && !TextUtils.isEmpty(wifiLinkSpeedStr) && Integer.parseInt(wifiLinkSpeedStr) > 0) {
            wifiLinkSpeed = Integer.parseInt(wifiLinkSpeedStr);
        }
        if (wifiConnectibleNetworkCountStr != null && !TextUtils.isEmpty(wifiConnectibleNetworkCountStr) && Integer.parseInt(wifiConnectibleNetworkCountStr) > 0) {
            wifiConnectibleNetworkCount = Integer.parseInt(wifiConnectibleNetworkCountStr);
        }
        // Only the exact text "true", as written by String.valueOf(boolean), marks the restored
        // run as connected.
        if ("true".equals(wifiIsWifiConnectedStr)) {
            isWifiConnected = true;
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // All four measurements are stored as strings; for example, a signal level of 62 is saved
        // as "62" and parsed back to 62 by getSavedDetailResult.
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailMap = new HashMap<>();
        diagnosisDetailMap.put(DiagnosisDetailResultType.WIFI_SIGNAL_STRENGTH, String.valueOf(wifiSignalStrength));
        diagnosisDetailMap.put(DiagnosisDetailResultType.WIFI_CONNECTIBLE_NETWORK_COUNT, String.valueOf(wifiConnectibleNetworkCount));
        diagnosisDetailMap.put(DiagnosisDetailResultType.WIFI_IS_WIFI_CONNECTED, String.valueOf(isWifiConnected));
        diagnosisDetailMap.put(DiagnosisDetailResultType.WIFI_LINK_SPEED, String.valueOf(wifiLinkSpeed));
        updateDetailResult(diagnosisDetailMap);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    private void updateResult(boolean isSuccess) {
        animationHelper.hideCheckAnimation();
        mBinding.skipBtn.setVisibility(View.GONE);

        // The receiver is unregistered as soon as a result exists, so later broadcasts cannot
        // overwrite it. This unregister and the one in stopDiagnosis are wrapped in a try block
        // because unregistering a receiver that is no longer registered throws.
        try {
            if(_wifiReceiver != null) {
                _context.unregisterReceiver(_wifiReceiver);
            }
        } catch (Exception ex) {
            SCareLog.e("WifiDiagnosis", "unregisterReceiver exception occurred");
        }

        // The summary message is set before the one-stop branch, so it is shown in both modes.
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        // In a one-stop run only the checked animation plays and control passes to the next test;
        // no detail text or action list is built.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }
        mBinding.elementStatusText.setVisibility(View.VISIBLE);
        showRetryButtonClick(mBinding.retryBtn);

        ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
        String successNotice;

        if (isSuccess) {
            mBinding.connectableAPCount.setText(String.format(_context.getString(R.string.diagnosis_available_networks_d), String.valueOf(wifiConnectibleNetworkCount)));
            // The connected row needs all three values; for example, a Wi-Fi connection whose link
            // speed reads 0 or -1 is shown as not connected.
            if (isWifiConnected && wifiSignalStrength > 0 && wifiLinkSpeed > 0) {
                mBinding.setIsConnected(true);
                String strengthStr = _context.getString(R.string.diagnosis_wifi_signal_strength) + ": " + getWifiStrengthText();
                mBinding.connectedAPStrengthTextView.setText(strengthStr);
            } else {
                mBinding.setIsConnected(false);
            }
            functionList.add(DiagnosisFunctionType.VIEW_WIFI_CONTROL_HISTORY);

            if (wifiConnectibleNetworkCount > 0) {
                mBinding.setStatusType(WifiStatus.SUCCESS);
                // The plural form follows the network count, so 3 distinct SSIDs pick the "other"
                // form with 3 filled in, and the Wi-Fi-controlled-app note is appended after a
                // blank line.
                successNotice = _context.getResources().getQuantityString(R.plurals.diagnosis_wifi_success_notice_description, wifiConnectibleNetworkCount, wifiConnectibleNetworkCount) + "\n\n" + _context.getString(R.string.diagnosis_wifi_success_notice_description_wifi_controlled_app);
                functionList.add(DiagnosisFunctionType.VIEW_AVAILABLE_NETWORKS);
            } else {
                successNotice = _context.getString(R.string.diagnosis_wifi_no_ap_notice_description) + "\n\n" + _context.getString(R.string.diagnosis_wifi_success_notice_description_wifi_controlled_app);
                mBinding.setStatusType(WifiStatus.SUCCESS_WITH_NO_AP);
                functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            }
            mBinding.successNotice.setText(successNotice);
        } else {
            // The fail branch is reached only from the startScan fallback when the scan request
            // was refused and no results came within one second.
            mBinding.setStatusType(WifiStatus.FAIL);
            int strResId = SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_wifi_fail_tablet : R.string.diagnosis_wifi_fail;
            mBinding.failNotice.setText(strResId);
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionList.add(DiagnosisFunctionType.REMOTE_SUPPORT);
            functionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        setResultFunctionView(mBinding.resultFunctionLayout, functionList);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDiagnosis();
    }

    private void stopDiagnosis() {
        // Dropping every pending message cancels a queued scan request and its one-second failure
        // check, so a stopped diagnosis cannot report failure later.
        _handler.removeCallbacksAndMessages(null);

        try {
            if(_context != null && _wifiReceiver != null) {
                _context.unregisterReceiver(_wifiReceiver);
            }
        } catch (Exception ex) {
            SCareLog.e("WifiDiagnosis", "unregisterReceiver exception occurred");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An untested item re-checks the preconditions and scans again on every resume, which
        // covers returning from the settings screens.
        if (!isTested()) {
            if (!isLocationEnabled()) {
                showLocationSettingsPopup();
                return;
            }
            if (isWifiDisabled()) {
                showWifiSettingsPopup();
                return;
            }
            initWifiScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending scan work is dropped while paused; onResume queues a new scan.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        _wifiManager = null;
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailWifiBinding.inflate(LayoutInflater.from(_context), parent, false);
        animationHelper.animateIcon(mBinding.lineIcon);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        return mBinding.getRoot();
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = _context.getPackageManager();
        // A missing PackageManager counts as having the Wi-Fi feature, but a WifiManager must
        // still be obtainable for the check to be offered.
        boolean result = pm == null || pm.hasSystemFeature(PackageManager.FEATURE_WIFI);
        WifiManager wm = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        return result && wm != null;
    }

    /* ----------------------------------------------------------------------------------
     * util functions
     * ---------------------------------------------------------------------------------- */
    private boolean isWifiDisabled() {
        return _wifiManager == null || !_wifiManager.isWifiEnabled();
    }

    private boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is tested, so a device with only network-based location on counts
        // as location disabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isWifiConnected() {
        // Uses the application-wide context and needs both an available network and Wi-Fi as its
        // transport.
        return NetworkUtils.isNetworkAvailable(BaseApplication.Companion.getInstance()) && NetworkUtils.isWifiNetwork(BaseApplication.Companion.getInstance());
    }

    private int getWifiStrength() {
        int strength = 0;
        try {
            WifiManager manager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                WifiInfo info = manager.getConnectionInfo();
                if (info != null) {
                    // With 100 levels the result falls in 0..99; any exception is swallowed and
                    // gives 0, which updateResult treats as not connected.
                    strength = WifiManager.calculateSignalLevel(info.getRssi(), 100);
                }
            }
        } catch (Exception ignored) {
        }
        return strength;
    }

    private int getLinkSpeedMbps() {
        int linkSpeedMbps = 0;
        WifiManager manager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                // WifiInfo reports speed in Mbps and uses -1 when unknown, which fails the > 0
                // check in updateResult.
                linkSpeedMbps = wifiInfo.getLinkSpeed();
            }
        }
        return linkSpeedMbps;
    }

    /**
     * Values bound to the detail layout through setStatusType to pick which status section is
     * shown.
     */
    public enum WifiStatus {
        NONE,
        CHECKING,
        SUCCESS,
        SUCCESS_WITH_NO_AP,
        FAIL,
        NO_WIFI_FEATURE,
        NO_LOCATION_FEATURE
    }

    /**
     * Buckets the 0..99 level: 0 or below weak, 1 to 25 fair, 26 to 50 good, 51 to 75 strong, 76
     * to 100 very strong; for example 62 gives strong, formatted with the link speed. updateResult
     * calls this only when connected with a positive level, and when not connected the label is
     * empty.
     */
    private String getWifiStrengthText() {
        String strength = "";
        if (isWifiConnected) {
            if (wifiSignalStrength <= 0) {
                strength = _context.getString(R.string.diagnosis_wifi_weak);
            } else if (wifiSignalStrength > 0 && wifiSignalStrength <= 25) {
                strength = _context.getString(R.string.diagnosis_wifi_fair);
            } else if (wifiSignalStrength > 25 && wifiSignalStrength <= 50) {
                strength = _context.getString(R.string.diagnosis_wifi_good);
            } else if (wifiSignalStrength > 50 && wifiSignalStrength <= 75) {
                strength = _context.getString(R.string.diagnosis_wifi_strong);
            } else if (wifiSignalStrength > 75 && wifiSignalStrength <= 100) {
                strength = _context.getString(R.string.diagnosis_wifi_very_strong);
            }
        }
        return String.format(_context.getString(R.string.diagnosis_wifi_signal_strength_mbps), strength, wifiLinkSpeed);
    }
    
    private void startScan() {
        // The request runs on _handler. startScan returns false when the system refuses or
        // throttles it, and a failure is then reported after 1000 ms unless results arrive first.
        // When it returns true, this method sets no timeout and the result waits for the
        // broadcast.
        _handler.post(() -> {
            if (!_wifiManager.startScan()) {
                SCareLog.i("WifiDiagnosis", "StartScan failed (Include Wi-Fi scan throttling)");
                _handler.postDelayed(() -> {
                    if (!isScanned) {
                        SCareLog.i("WifiDiagnosis", getWifiStatusLog());
                        updateResult(false);
                    }
                }, 1000);
            }
        });
    }

    private String getWifiStatusLog() {
        // Builds a log line for a refused scan. The permission checked is fine location on Android
        // 10 and later and coarse location before that, and the check uses _activity rather than
        // _context.
        String message = "StartScan status, / ";
        String permission = (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            ? Manifest.permission.ACCESS_FINE_LOCATION
            : Manifest.permission.ACCESS_COARSE_LOCATION;
        message += "isPermissionGranted:" + (ContextCompat.checkSelfPermission(_activity, permission) == PackageManager.PERMISSION_GRANTED) + " / ";
        message += "isWifiDisabled():" + isWifiDisabled() + " / ";
        message += "isLocationEnabled():" + isLocationEnabled() + " / ";
        message += "isScanned():" + isScanned;
        return message;
    }


    /**
     * Counts distinct non-empty SSIDs, so several access points sharing a name count once. For
     * example, results "Home", "Home", "Cafe" and one hidden network with an empty SSID give 2.
     */
    private int calculateAPCount(List<ScanResult> scanResults) {
        if(scanResults == null || scanResults.isEmpty()) {
            return 0;
        }

        Set<String> ssidSet = new HashSet<>();

        for(ScanResult scanResult : scanResults) {
            if(scanResult != null && !TextUtils.isEmpty(scanResult.SSID)) {
                ssidSet.add(scanResult.SSID);
            }
        }

        return ssidSet.size();
    }
}
