/*
 * Runs a Wi-Fi hardware check inside the diagnosis screen. It first requires location to be on
 * (API 28 and up) and Wi-Fi to be enabled, asking with dialogs when either is missing, and then
 * starts a Wi-Fi scan and waits for the scan-results broadcast. One BroadcastReceiver, registered
 * in registerReceiverAndCheck, reacts to scan results, Wi-Fi state changes and location provider
 * changes by restarting the check or showing the dialogs again. The readings (distinct SSID count,
 * signal level, link speed, connection state) live in fields that showResult renders, and
 * saveDetailResults and restoreResults move them to and from the base class's string map so a
 * finished diagnosis can be redrawn without scanning. onCreateView must run before onViewCreated,
 * because every later step uses binding.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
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

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DebugFlags;
import unnamed.AnalyticsLogger;
import unnamed.WifiDiagnosisBinding;
import unnamed.DeviceUtils;
import unnamed.Logger;
import unnamed.DeviceUtils2;

public class WifiDiagnosis extends DiagnosisBase {
    /**
     * Number of distinct non-empty SSIDs from the last scan; startCheck and a Wi-Fi shutdown reset
     * it to 0.
     */
    public int networkCount = 0;
    /**
     * Signal level on the 0 to 99 scale produced by readSignalLevel; describeSignal turns it into
     * a label.
     */
    public int signalStrength = 0;
    /**
     * Link speed in Mbps as reported by WifiInfo.getLinkSpeed, or 0 when unavailable.
     */
    public int linkSpeed = 0;
    /**
     * Set to true only when hasPermission succeeds at the moment scan results arrive; startCheck
     * clears it.
     */
    public boolean connected = false;
    public WifiDiagnosisBinding binding;
    /**
     * Created once in registerReceiverAndCheck and reused by every later registration.
     */
    public BroadcastReceiver receiver = null;
    /**
     * Obtained from the application context in registerReceiverAndCheck and cleared in onDestroy;
     * while it is null, isWifiDisabled reports Wi-Fi as disabled.
     */
    public WifiManager wifiManager;
    /**
     * Lets onScanTimeout tell whether a scan-results broadcast was already handled, so a late
     * timeout does not overwrite a real result.
     */
    public boolean scanCompleted = false;
    /**
     * Both dialogs are built lazily by createDialog and reused afterwards, so repeated prompts
     * never stack copies.
     */
    public AlertDialog locationDialog;
    public AlertDialog wifiSettingsDialog;

    public WifiDiagnosis(Context context) {
        // Replaces any inherited pre-permission list with one holding only the location
        // permission, which the scan depends on.
        super(context, context.getString(R.string.wifi), R.raw.diagnostics_checking_wifi, DiagnosisType.WI_FI);
        (prePermissions = new ArrayList<>()).add(DiagnosisPrePermission.LOCATION_PERMISSION);
        eventId = "EDG30";
    }

    @Override
    public boolean isSupported() {
        PackageManager packageManager = context.getPackageManager();
        WifiManager m = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Without a PackageManager only the presence of a WifiManager decides support; with one,
        // the device must also declare FEATURE_WIFI.
        return packageManager != null ? packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) &&
                m != null : m != null;
    }

    @Override
    public boolean handleStopRequest() {
        // In sequential mode the receiver is released while the stop dialog is up, and
        // onLocationDialogDismiss re-registers it and checks again, so dismissing that dialog in
        // any way resumes the diagnosis.
        if (DebugFlags.sequentialMode) {
            releaseReceiver();
            showStopDialog(dialog -> onLocationDialogDismiss(dialog));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(ViewGroup root) {
        // Later methods all reach the UI through binding, so this must run before onViewCreated
        // and the receiver.
        binding = WifiDiagnosisBinding.inflate(LayoutInflater.from(context), root, false);
        setHeaderView(binding.headerLayout);
        setResultLayout(binding.resultLayout);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The status is reset to NONE before branching, so a restored result and a fresh check
        // both start from the same view state.
        binding.setStatus(WifiStatus.NONE);
        // A finished diagnosis is redrawn from the saved detail map without registering the
        // receiver or scanning again.
        if (isCompleted()) {
            restoreResults();
            showResult(isPassed());
        } else {
            registerReceiverAndCheck();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here removes pending scan and timeout callbacks and stops broadcasts from
        // reaching a view that no longer exists.
        releaseReceiver();
    }

    @Override
    public void saveDetailResults() {
        // Every value is stored as a string, and connected becomes "true" or "false", the form
        // restoreResults compares against.
        HashMap<DiagnosisDetailResultType, String> m = new HashMap<>();
        m.put(DiagnosisDetailResultType.WIFI_SIGNAL_STRENGTH, String.valueOf(signalStrength));
        m.put(DiagnosisDetailResultType.WIFI_CONNECTIBLE_NETWORK_COUNT, String.valueOf(networkCount));
        m.put(DiagnosisDetailResultType.WIFI_IS_WIFI_CONNECTED, String.valueOf(connected));
        m.put(DiagnosisDetailResultType.WIFI_LINK_SPEED, String.valueOf(linkSpeed));
        setDetailResults(m);
    }

    public void restoreResults() {
        HashMap<DiagnosisDetailResultType, String> mapResults = getDetailResults();
        String rssi = mapResults.get(DiagnosisDetailResultType.WIFI_SIGNAL_STRENGTH);
        String speed = mapResults.get(DiagnosisDetailResultType.WIFI_LINK_SPEED);
        String count = mapResults.get(DiagnosisDetailResultType.WIFI_CONNECTIBLE_NETWORK_COUNT);
        String connect = mapResults.get(DiagnosisDetailResultType.WIFI_IS_WIFI_CONNECTED);

        // Only positive numbers overwrite a field, so a saved "0" keeps the field's current value.
        // A non-numeric string makes parseInt throw NumberFormatException.
        if (rssi != null && !TextUtils.isEmpty(rssi)) {
            if (Integer.parseInt(rssi) > 0) {
                signalStrength = Integer.parseInt(rssi);
            }
        }

        if (speed != null && !TextUtils.isEmpty(speed)) {
            if (Integer.parseInt(speed) > 0) {
                linkSpeed = Integer.parseInt(speed);
            }
        }

        if (count != null && !TextUtils.isEmpty(count)) {
            if (Integer.parseInt(count) > 0) {
                networkCount = Integer.parseInt(count);
            }
        }
        // Any value other than "true", null included, leaves connected as it was.
        if ("true".equals(connect))
            connected = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running these checks on every resume lets a return from the location or Wi-Fi settings
        // screen start the check once both are on.
        if (!isCompleted()) {
            if (!isLocationEnabled()) {
                showLocationDialog();
            } else {
                if (isWifiDisabled()) {
                    showWifiSettingsDialog();
                } else {
                    startCheck();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared handler drops a scan or timeout that has not run yet, so neither
        // fires while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // After this isWifiDisabled returns true, which keeps later callbacks from using the
        // manager.
        wifiManager = null;
        super.onDestroy();
    }

    public final void startCheck() {
        // Clearing the readings and scanCompleted before each attempt keeps values from an earlier
        // scan out of the new result and lets the new timeout report failure.
        networkCount = 0;
        signalStrength = 0;
        linkSpeed = 0;
        connected = false;
        scanCompleted = false;
        dismissDialogs();
        // The precondition order is location first, then Wi-Fi, the same as in onResume and the
        // receiver.
        if (!isLocationEnabled()) {
            showLocationDialog();
        } else if (isWifiDisabled()) {
            showWifiSettingsDialog();
        } else {
            // The control history link stays hidden until showResult checks again whether it can
            // be offered.
            binding.setControlHistoryAvailable(false);
            binding.setStatus(WifiStatus.CHECKING);
            startProgress(binding.progressView, binding.statusView);
            scheduleScan();
        }
    }

    public final void scheduleScan() {
        // Posting defers the scan until the handler's current work is done, and lets onPause or
        // releaseReceiver cancel it before it runs.
        handler.post(this::retryScan);
    }

    public final void dismissDialogs() {
        if (wifiSettingsDialog != null && wifiSettingsDialog.isShowing()) {
            wifiSettingsDialog.dismiss();
        }
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    // If the scan cannot be started, report a failure after one second unless results arrived meanwhile.
    private void retryScan() {
        // When startScan is accepted no timeout is posted, so completion then depends only on the
        // scan-results broadcast.
        if (!wifiManager.startScan()) {
            handler.postDelayed(this::onScanTimeout, 1000L);
        }
    }

    private void onScanTimeout() {
        // showResult(false) is the only failure path in this class, reached when the scan could
        // not be started.
        if (!scanCompleted) {
            showResult(false);
        }
    }

    public final boolean hasPermission() {
        // Reports whether DeviceUtils sees both an active network and a Wi-Fi connection; the
        // receiver fills connected, signal and speed only when it does.
        return DeviceUtils.isNetworkConnected() && DeviceUtils.isWifiConnected();
    }

    public final int readLinkSpeed() {
        // Stays 0 when the Wi-Fi service or its connection info is unavailable.
        int result = 0;
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            if (info != null) {
                result = info.getLinkSpeed();
            }
        }
        return result;
    }

    public final int readSignalLevel() {
        int level = 0;
        try {
            WifiManager m = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (m != null) {
                WifiInfo info = m.getConnectionInfo();
                if (info != null) {
                    // calculateSignalLevel maps the RSSI onto 100 levels, 0 through 99. Any
                    // exception is swallowed and leaves the level at 0.
                    level = WifiManager.calculateSignalLevel(info.getRssi(),
                            100);
                }
            }
        } catch (Exception ignored) {
        }
        return level;
    }

    public final String describeSignal() {
        String signal = "";

        // Labels are chosen only when connected: 0 or below is weak, 1 to 25 fair, 26 to 50 good,
        // 51 to 75 strong and 76 to 100 very strong. A level of 60 with 433 Mbps gives the strong
        // label and 433 in the format string.
        if (connected) {
            if (signalStrength <= 0) {
                signal = context.getString(R.string.wifi_weak);
            } else if (signalStrength > 0 && signalStrength <= 25) {
                signal = context.getString(R.string.wifi_fair);
            } else if (signalStrength > 25 && signalStrength <= 50) {
                signal = context.getString(R.string.wifi_good);
            } else if (signalStrength > 50 && signalStrength <= 75) {
                signal = context.getString(R.string.wifi_strong);
            } else if (signalStrength > 75 && signalStrength <= 100) {
                signal = context.getString(R.string.wifi_very_strong);
            }
        }

        return String.format(context.getString(R.string.wifi_signal_strength_mbps), signal,
                linkSpeed);
    }

    public final void showResult(boolean noError) {
        stopProgress();
        binding.checkingLayout.setVisibility(View.GONE);
        try {
            // The receiver is unregistered here as well, so a later releaseReceiver unregisters it
            // a second time; the IllegalArgumentException that follows is caught and logged there.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // The result text is set before the mode branch, so the compact and the full layouts both
        // show it.
        setResultText(noError ? R.string.normal : R.string.need_to_inspection_btn);

        // Sequential mode shows only the compact result and completes the diagnosis at once,
        // without setting the bottom view.
        if (DebugFlags.sequentialMode) {
            showCompactResult(binding.compactResultView, binding.statusView);
            completeDiagnosis();
            return;
        } else {
            binding.resultLayout.setVisibility(View.VISIBLE);
            if (noError) {
                binding.availableNetworksText.setText(String.format(context.getString(R.string.available_networks_d),
                        String.valueOf(networkCount)));
                // Connection details appear only when all three readings are positive; being
                // connected with a link speed of 0, for example, shows the disconnected state.
                if (connected && signalStrength > 0 && linkSpeed > 0) {
                    binding.setConnected(true);
                    String speedData = context.getString(R.string.wifi_signal_strength) + ": " + describeSignal();
                    binding.signalStrengthText.setText(speedData);
                } else {
                    binding.setConnected(false);
                }
                String wifiDescription;
                // The control history link is offered only on API 28 and above.
                if (Build.VERSION.SDK_INT >= 28) {
                    setupControlHistory();
                }
                // networkCount picks the plural form. Only a result with at least one network gets
                // the settings link, and one with none gets the notice view instead.
                if (networkCount > 0) {
                    binding.setStatus(WifiStatus.SUCCESS);
                    wifiDescription = context.getResources().getQuantityString(R.plurals.diagnosis_wifi_success_notice_description, networkCount,
                            networkCount) + "\n\n" + context.getString(R.string.diagnosis_wifi_success_notice_description_wifi_controlled_app);
                    setupFaqLink();
                } else {
                    binding.setStatus(WifiStatus.SUCCESS_WITH_NO_AP);
                    wifiDescription = context.getString(R.string.diagnosis_wifi_no_ap_notice_description) + "\n\n" + context.getString(R.string.diagnosis_wifi_success_notice_description_wifi_controlled_app);
                    setNoticeView(binding.noticeLayout);
                }
                binding.noticeDescriptionText.setText(wifiDescription);
            } else {
                // A failed scan shows a tablet- or phone-specific text and three function buttons:
                // related FAQ, remote support and visit.
                binding.setStatus(WifiStatus.FAIL);
                binding.failDescriptionText.setText(DeviceUtils2.isTablet() ? R.string.diagnosis_wifi_fail_tablet : R.string.diagnosis_wifi_fail);
                ArrayList<DiagnosisFunctionType> items = new ArrayList<>();
                items.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                items.add(DiagnosisFunctionType.REMOTE_SUPPORT);
                items.add(DiagnosisFunctionType.VISIT_US);
                setFunctionButtons(binding.functionLayout, items);
            }
        }
        // In the full layout both pass and fail end with the bottom view.
        setBottomView(binding.bottomLayout);
    }

    public final void setupFaqLink() {
        // The OR keeps the existing paint flags and only adds underlining.
        binding.wifiSettingsLink.setPaintFlags(binding.wifiSettingsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.wifiSettingsLink.setOnClickListener(this::onWifiSettingsClick);
    }

    private void onWifiSettingsClick(View v) {
        // Logs the click event, then opens the Wi-Fi settings through the app's general action
        // URI.
        AnalyticsLogger.logEvent("SDG3", "EDG61");
        ActionUri.GENERAL.perform(context,"voc://activity/setting?type=WIFI", null);
    }

    public final void setupControlHistory() {
        Intent intent = new Intent("android.setttings.WIFI_CONTROL_HISTORY");
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context fails;
        // CLEAR_TASK makes the started activity begin in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The link is enabled only if an exported activity resolves this action; otherwise it
        // stays hidden as startCheck left it.
        if (info != null && info.activityInfo.exported) {
            binding.setControlHistoryAvailable(true);
            binding.controlHistoryLink.setPaintFlags(binding.controlHistoryLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The click reuses the same resolved intent instance.
            binding.controlHistoryLink.setOnClickListener(v -> onControlHistoryClick(intent, v));
        }
    }

    private void onControlHistoryClick(Intent intent, View v) {
        AnalyticsLogger.logEvent("SDG3", "EDG62");
        context.startActivity(intent);
    }

    public final boolean isWifiDisabled() {
        // A missing manager counts as disabled, so the Wi-Fi settings dialog is shown instead of a
        // scan.
        return wifiManager == null || !wifiManager.isWifiEnabled();
    }

    public final boolean isLocationEnabled() {
        // Below API 28 location is treated as always on; from 28 up only the GPS provider is
        // checked.
        if (Build.VERSION.SDK_INT >= 28) {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return true;
        }
    }

    public final void registerReceiverAndCheck() {
        // The WifiManager comes from the application context rather than the context passed to the
        // constructor.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The receiver is built only on the first call; each call registers it again.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                            // Preconditions are checked again because location or Wi-Fi may have
                            // changed between starting the scan and its results arriving.
                            if (!isLocationEnabled()) {
                                showLocationDialog();
                                break;
                            }

                            if (isWifiDisabled()) {
                                showWifiSettingsDialog();
                                break;
                            }

                            if (hasPermission()) {
                                connected = true;
                                signalStrength = readSignalLevel();
                                linkSpeed = readLinkSpeed();
                            }
                            stopProgress();
                            // getScanResults is called once for the null check and again for the
                            // count; null entries and empty SSIDs are skipped by
                            // countDistinctSsids.
                            if (wifiManager != null && wifiManager.getScanResults() != null){
                                networkCount = countDistinctSsids(wifiManager.getScanResults());
                            }
                            // Setting this before showResult stops a pending onScanTimeout from
                            // replacing the success with a failure.
                            scanCompleted = true;
                            showResult(true);
                            break;
                        case WifiManager.WIFI_STATE_CHANGED_ACTION:
                            // If the extra is missing the state defaults to UNKNOWN and takes the
                            // reset path below.
                            int state =
                                    intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                                            WifiManager.WIFI_STATE_UNKNOWN);

                            switch (state) {
                                // Wi-Fi turning on restarts the whole check; WIFI_STATE_ENABLING
                                // matches no case and is ignored.
                                case WifiManager.WIFI_STATE_ENABLED:
                                    startCheck();
                                    break;
                                case WifiManager.WIFI_STATE_UNKNOWN:
                                case WifiManager.WIFI_STATE_DISABLING:
                                case WifiManager.WIFI_STATE_DISABLED:
                                    // connected is not cleared here; the next startCheck clears
                                    // it.
                                    networkCount = 0;
                                    signalStrength = 0;
                                    linkSpeed = 0;
                                    binding.setStatus(WifiStatus.NONE);
                                    if (!isLocationEnabled()) {
                                        showLocationDialog();
                                    } else if (isWifiDisabled()) {
                                        showWifiSettingsDialog();
                                    }
                            }
                            break;
                        case LocationManager.PROVIDERS_CHANGED_ACTION:
                            // A finished diagnosis ignores location changes so its result view
                            // stays as drawn.
                            if(isCompleted()) {
                                return;
                            }
                            if (isLocationEnabled()) {
                                // Only the location dialog is closed here, so an open Wi-Fi dialog
                                // stays up.
                                if (locationDialog != null && locationDialog.isShowing()) {
                                    locationDialog.dismiss();
                                }
                                if (isWifiDisabled()) {
                                    showWifiSettingsDialog();
                                } else {
                                    startCheck();
                                }
                            } else {
                                // When location turns off, open dialogs are closed and the status
                                // reset, then the location prompt is shown.
                                dismissDialogs();
                                binding.setStatus(WifiStatus.NONE);
                                showLocationDialog();
                            }
                            break;
                    }
                }
            };
        }
        // With no WifiManager the receiver is not registered, and a later unregister attempt is
        // caught and logged.
        if (wifiManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            // Location provider changes are listened for only on API levels above 28; otherwise
            // the recheck in onResume covers a return from location settings.
            if (Build.VERSION.SDK_INT > 28) {
                intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            }
            context.registerReceiver(receiver, intentFilter);
        }
        if (!isLocationEnabled()) {
            showLocationDialog();
        } else if (isWifiDisabled()) {
            showWifiSettingsDialog();
        } else {
            startCheck();
            // The checking layout is shown only on this first start, not on restarts from
            // broadcasts or onResume.
            showCheckingView(binding.checkingLayout, null);
        }
    }

    public final void releaseReceiver() {
        // Pending scan and timeout callbacks are removed before unregistering so neither runs
        // after release.
        handler.removeCallbacksAndMessages(null);
        try {
            if (context != null && receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void showLocationDialog() {
        // The dialog is created once and shown only if not already visible, so repeated calls are
        // harmless.
        if (locationDialog == null) {
            locationDialog = createDialog(context, this, true);
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    public final void showWifiSettingsDialog() {
        // The Wi-Fi dialog is shown only when the context is an Activity that is not finishing or
        // destroyed.
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing())
            return;
        if (wifiSettingsDialog == null) {
            wifiSettingsDialog = createDialog(context, this, false);
        }
        if (!wifiSettingsDialog.isShowing()) {
            wifiSettingsDialog.show();
        }
    }

    /**
     * Builds the location prompt when showLocation is true and the Wi-Fi prompt otherwise. The
     * builder uses the context argument, while the strings come from this.context.
     */
    public final AlertDialog createDialog(Context context, DiagnosisBase diagnosis, boolean showLocation) {
        String message;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (showLocation) {
            // The body has tablet and phone variants, each formatted with the Wi-Fi and location
            // labels.
            message =
                    this.context.getString(DeviceUtils2.isTablet() ? R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_tablet : R.string.diagnosis_to_check_your_diagnosis_need_settings_popup_body_phone, this.context.getString(R.string.wifi),
                            this.context.getString(R.string.permission_location));
            builder.setPositiveButton(R.string.go_to_settings, (dialog, which) ->
                    openLocationSettings(diagnosis, dialog, which));

        } else {
            message = this.context.getString(R.string.diagnosis_wifi_popup_wifi_settings_on_body);
            builder.setPositiveButton(R.string.settings, (dialog, which) ->
                    openWifiSettings(diagnosis, dialog, which));
        }
        // Both dialogs can be cancelled, and the negative button and a cancel both route to
        // DebugFlags.onDialogCancel for this diagnosis.
        builder.setMessage(message).setCancelable(true).
                setNegativeButton(DebugFlags.negativeButtonText(),
                        (dialog, which) -> DebugFlags.onDialogCancel(diagnosis)).setOnCancelListener(dialog -> DebugFlags.onDialogCancel(diagnosis));
        return builder.create();
    }

    /**
     * Serves as the stop dialog's dismiss listener and restarts listening and checking.
     */
    private void onLocationDialogDismiss(DialogInterface dialog) {
        registerReceiverAndCheck();
    }

    private void openLocationSettings(DiagnosisBase diagnosis, DialogInterface dialog, int which) {
        // Logs the settings-button event with the diagnosis type name before opening the system
        // location settings.
        AnalyticsLogger.logEventWithDetail("SDG2", "EDG36", diagnosis.getDiagnosisType().name());
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // Counts the distinct non-empty SSIDs among the scan results.
    public final int countDistinctSsids(List<ScanResult> scanResults) {
        // An example: SSIDs home, home, office and an empty one give 2, because duplicates
        // collapse in the set and the empty one is skipped.
        if (scanResults == null || scanResults.isEmpty()) {
            return 0;
        } else {
            Set<String> ssidSet = new HashSet<>();
            for (ScanResult scanResult : scanResults) {
                if (scanResult == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(scanResult.SSID)) {
                    ssidSet.add(scanResult.SSID);
                }
            }
            return ssidSet.size();
        }
    }

    private void openWifiSettings(DiagnosisBase diagnosis, DialogInterface dialogInterface, int i) {
        // Logs the same event as the location button, then opens the Wi-Fi settings through the
        // general action URI.
        AnalyticsLogger.logEventWithDetail("SDG2", "EDG36", diagnosis.getDiagnosisType().name());
        ActionUri.GENERAL.perform(context, "voc://activity/setting?type=WIFI", null);
    }

    /**
     * States passed to binding.setStatus; this class moves through NONE, then CHECKING, then
     * SUCCESS, SUCCESS_WITH_NO_AP or FAIL.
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
}
