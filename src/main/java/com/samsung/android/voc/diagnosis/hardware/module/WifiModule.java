/*
 * Checks Wi-Fi by reporting the current state once in start and then reacting to system
 * broadcasts. start reports connected, scanning, scan failed or not turned on. The receiver
 * registered in onCreate later reports connected when the Wi-Fi network connects, or completed
 * with the access point count when scan results arrive while not connected. Every report passes
 * through updateView, which turns the state into an overall result and hands it to setResult and
 * the view. onCreate must run for broadcasts to arrive, and onDestroyed unregisters the receiver.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiModule extends DiagnosisModuleBase {
    private static final String TAG = WifiModule.class.getSimpleName();

    /**
     * These are the state codes accepted by updateView; source retention means the IntDef is only
     * checked at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WifiStateType.STATE_SCANNING, WifiStateType.STATE_CONNECTED, WifiStateType.STATE_COMPLETED,
            WifiStateType.STATE_ERROR_NOT_TURNED_ON, WifiStateType.STATE_ERROR_FAILED_SCAN,
            WifiStateType.STATE_ERROR_SCAN_FINISHED_NO_AP_FOUND})
    public @interface WifiStateType {
        int STATE_SCANNING = 0;
        int STATE_CONNECTED = 1;
        int STATE_COMPLETED = 2;
        int STATE_ERROR_NOT_TURNED_ON = 3;
        int STATE_ERROR_FAILED_SCAN = 4;
        int STATE_ERROR_SCAN_FINISHED_NO_AP_FOUND = 5;
    }

    private WifiManager mWifiManager;

    private boolean mIsScanFinished;
    /**
     * Holds the number of results from the last scan; it is reset to 0 in start and kept unchanged
     * when getScanResults returns null.
     */
    private int mWifiAPCount;

    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A network change is reported only when Wi-Fi is actually connected, so disconnects
            // send nothing. The other two registered actions match neither branch and have no
            // effect.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                if (isWifiConnected()) {
                    mIsScanFinished = false;
                    updateView(WifiStateType.STATE_CONNECTED, null);
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                mIsScanFinished = true;
                // Scan results that arrive while connected are ignored, so a connected report is
                // not replaced by a completed one.
                if (!isWifiConnected()) {
                    List<ScanResult> scanResultList = mWifiManager.getScanResults();
                    if (scanResultList != null) {
                        mWifiAPCount = scanResultList.size();
                    }
                    updateView(WifiStateType.STATE_COMPLETED, null);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // The receiver is registered only when a WifiManager is available; each onCreate registers
        // it once.
        mWifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            getContext().registerReceiver(mWifiReceiver, intentFilter);
        }
    }

    @Override
    public boolean isSupported() {
        PackageManager packageManager = getContext().getPackageManager();
        // Support requires both the Wi-Fi system feature and an available Wi-Fi service.
        return (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)
                && getContext().getSystemService(Context.WIFI_SERVICE) != null);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();

        // Reset on each run so that a count from an earlier scan does not carry over.
        mWifiAPCount = 0;
        mIsScanFinished = false;

        if (mWifiManager == null) {
            mWifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        }

        int stateType;

        // Connected takes priority. An enabled or enabling radio triggers a scan whose outcome
        // arrives later through SCAN_RESULTS_AVAILABLE_ACTION, and a false return from startScan
        // means the request was refused.
        if (isWifiConnected()) {
            stateType = WifiStateType.STATE_CONNECTED;
        } else if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                || mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
            if (!mWifiManager.startScan()) {
                stateType = WifiStateType.STATE_ERROR_FAILED_SCAN;
                Log.e(TAG, "Wi-Fi scan failed");
            } else {
                stateType = WifiStateType.STATE_SCANNING;
            }
        } else {
            stateType = WifiStateType.STATE_ERROR_NOT_TURNED_ON;
        }

        updateView(stateType, null);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();

        if (mWifiReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver was never
                // registered, for example when onCreate found no WifiManager; the catch logs it.
                getContext().unregisterReceiver(mWifiReceiver);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        mWifiManager = null;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        Map<String, Object> wifiResultMap = new HashMap<>();
        // Reads the live state at save time rather than the last reported one, and needs
        // mWifiManager set, which holds after onCreate or start and before onDestroyed.
        if (!mWifiManager.isWifiEnabled()) {
            wifiResultMap.put("wifiState", "off");
        } else {
            wifiResultMap.put("wifiState", "on");
            if (isWifiConnected()) {
                wifiResultMap.put("connectedAPName", getConnectedWifiAPName());
            } else {
                wifiResultMap.put("connectableAPCount", mWifiAPCount);
            }
        }
        getDiagnosisResultMap().put("diagnosisResultDetail", wifiResultMap);
    }

    private boolean isWifiConnected() {
        // A missing connectivity service or missing Wi-Fi network info counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    private void updateView(@WifiStateType int stateType, @Nullable Map<String, Object> resultMap) {
        // Without a view nothing is reported, and setResult is not called either.
        if (getDiagnosisView() == null) {
            return;
        }
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }

        // The default 0 covers STATE_SCANNING, which adds no extra keys; connected and completed
        // give 1, and every error state gives 2.
        int diagnoseResult = 0;

        switch (stateType) {
            case WifiStateType.STATE_CONNECTED:
                diagnoseResult = 1;
                resultMap.put("connectedAPName", getConnectedWifiAPName());
                resultMap.put("strengthTextRes", getWifiStrengthTextRes());
                break;
            case WifiStateType.STATE_COMPLETED:
                diagnoseResult = 1;
                resultMap.put("apCount", mWifiAPCount);
                break;
            case WifiStateType.STATE_ERROR_NOT_TURNED_ON:
                diagnoseResult = 2;
                // The message resource depends on whether SecUtilityWrapper reports a tablet
                // device.
                @StringRes final int errorMessageRes = (SecUtilityWrapper.isTabletDevice() ?
                        2131361873 :
                        2131361872);
                resultMap.put("errorMessageRes", errorMessageRes);
                break;
            case WifiStateType.STATE_ERROR_FAILED_SCAN:
                diagnoseResult = 2;
                resultMap.put("errorMessageRes", 2131361882);
                break;
            case WifiStateType.STATE_ERROR_SCAN_FINISHED_NO_AP_FOUND:
                diagnoseResult = 2;
                resultMap.put("errorMessageRes", 2131361883);
                break;
        }

        resultMap.put("diagnosisResult", diagnoseResult);
        setResult(diagnoseResult);
        getDiagnosisView().onUpdated(resultMap);
    }

    private String getConnectedWifiAPName() {
        // Returns null when the service is missing, there is no connection info, or any exception
        // occurs.
        String ssid = null;
        try {
            Object wifiService = getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiService instanceof WifiManager) {
                WifiInfo wifiInfo = ((WifiManager) wifiService).getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                }
            }
        } catch (Exception e) {

        }
        return ssid;
    }

    private int getWifiStrength() {
        // calculateSignalLevel with 100 levels returns 0 to 99; this method returns 0 when there
        // is no connection info or an exception occurs.
        int strength = 0;
        try {
            Object wifiService = getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiService instanceof WifiManager) {
                WifiInfo wifiInfo = ((WifiManager) wifiService).getConnectionInfo();
                if (wifiInfo != null) {
                    int rssi = wifiInfo.getRssi();
                    strength = WifiManager.calculateSignalLevel(rssi, 100);
                }
            }
        } catch (Exception e) {

        }
        return strength;
    }

    @StringRes
    private int getWifiStrengthTextRes() {
        // Returns -1 when not connected. Otherwise the strength falls into one of five bands: at
        // most 0, 1–25, 26–50, 51–75 and 76–100. For example, a strength of 60 selects the
        // resource for the 51–75 band.
        int stringRes = -1;
        if (isWifiConnected()) {
            int wifiStrength = getWifiStrength();
            if (wifiStrength <= 0) {
                stringRes = 2131363025;
            } else if (wifiStrength > 0 && wifiStrength <= 25) {
                stringRes = 2131363020;
            } else if (wifiStrength > 25 && wifiStrength <= 50) {
                stringRes = 2131363021;
            } else if (wifiStrength > 50 && wifiStrength <= 75) {
                stringRes = 2131363022;
            } else if (wifiStrength > 75 && wifiStrength <= 100) {
                stringRes = 2131363024;
            }
        }
        return stringRes;
    }
}
