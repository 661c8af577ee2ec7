/*
 * Runs a Wi-Fi self-diagnosis card. It reads the Wi-Fi state from the system managers, starts an
 * access point scan when Wi-Fi is on but not connected, and shows either the connected network's
 * name and signal grade or the scan result with failure guidance. onCreate registers a broadcast
 * receiver and onDestroy unregisters it; onResume resets the scan flags and count and starts the
 * scan, and the receiver updates those flags as broadcasts arrive. updateDetail, updateIcon and
 * saveDiagnosisResultDetail all read the same state: _isWifiEnabled, _isScanFinished,
 * _isScanFailed and _wifiAPCount. All view changes are posted to _handler, and onPause drops any
 * that are still queued.
 */
package com.samsung.android.voc.diagnosis;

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
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.MainActivity;
import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WifiDiagnosis extends DiagnosisBase {
    // Lazily decoded string constants.
    public static final String[] stringCache = new String[16];
    private static final String _TAG = WifiDiagnosis.class.getSimpleName();

    /**
     * Root of the inflated detail view; while it is null, the runnable that updateDetail posts
     * returns without doing anything.
     */
    protected View _detailView;
    protected ImageView _iconImageView;
    /**
     * True only between onResume and onPause; the receiver posts a detail refresh only while it is
     * set, but refreshes the icon regardless.
     */
    protected boolean _isResumed;
    /**
     * _isScanFailed is set when startScan returns false in onResume. _isScanFinished is set by the
     * scan broadcast and cleared by the state-change broadcast and by onResume.
     */
    protected boolean _isScanFailed;
    protected boolean _isScanFinished;
    protected boolean _isWifiEnabled;
    /**
     * Size of the last scan result list, read only while Wi-Fi is enabled and not connected; reset
     * to 0 by onResume and by a state broadcast that marks Wi-Fi off.
     */
    protected int _wifiAPCount;
    /**
     * Fetched again in onCreate and onResume and set to null in onDestroy; the receiver checks it
     * for null before reading scan results.
     */
    protected WifiManager _wifiManager;

    /**
     * Maps the incoming action to 0, 1 or 2 by switching on its hash code and then confirming with
     * equals, so an action whose hash merely collides stays at -1 and is ignored.
     */
    protected final BroadcastReceiver _wifiReceiver = new BroadcastReceiver() {
        // A cache separate from stringCache: slots 0 to 2 hold the three matched actions and slot
        // 3 holds the extra name read for action 1.
        public static final String[] receiverStrings = new String[4];

        // XORs each char of chars in place with key, restarting at the start of key when it runs
        // out, and returns the same array; with a key of length 3, indices 0, 3 and 6 all use
        // key[0]. key must be non-empty whenever chars is non-empty, because key[0] is read first.
        static char[] decodeChars(char[] chars, char[] key) {
            int j = 0;
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (key[j] ^ chars[i]);
                j++;
                if (j >= key.length) {
                    j = 0;
                }
            }
            return chars;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int actionType = -1;
            switch (action.hashCode()) {
                case -1875733435: {
                    String expected = receiverStrings[1];
                    if (expected == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        expected = new String(chars).intern();
                        receiverStrings[1] = expected;
                    }
                    if (action.equals(expected)) {
                        actionType = 1;
                    }
                    break;
                }
                case -1172645946: {
                    String expected = receiverStrings[2];
                    if (expected == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        expected = new String(chars).intern();
                        receiverStrings[2] = expected;
                    }
                    if (action.equals(expected)) {
                        actionType = 2;
                    }
                    break;
                }
                case 1878357501: {
                    String expected = receiverStrings[0];
                    if (expected == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        expected = new String(chars).intern();
                        receiverStrings[0] = expected;
                    }
                    if (action.equals(expected)) {
                        actionType = 0;
                    }
                    break;
                }
                default:
                    break;
            }
            switch (actionType) {
                // Scan finished: the flag is always set, but the count and the views are refreshed
                // only while Wi-Fi is enabled and not connected.
                case 0:
                    WifiDiagnosis.this._isScanFinished = true;
                    if (!WifiDiagnosis.this.isWifiConnected() && WifiDiagnosis.this._isWifiEnabled) {
                        if (WifiDiagnosis.this._wifiManager != null) {
                            List<ScanResult> scanResults = WifiDiagnosis.this._wifiManager.getScanResults();
                            // If getScanResults returns null, the count keeps its previous value.
                            if (scanResults != null) {
                                WifiDiagnosis.this._wifiAPCount = WifiDiagnosis.this._wifiManager.getScanResults().size();
                            }
                        }
                        if (WifiDiagnosis.this._isResumed) {
                            WifiDiagnosis.this.updateDetail();
                        }
                        WifiDiagnosis.this.updateIcon();
                    }
                    break;
                case 1: {
                    String extraName = receiverStrings[3];
                    if (extraName == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        extraName = new String(chars).intern();
                        receiverStrings[3] = extraName;
                    }
                    // A missing extra defaults to 4, which is handled like 0 and 1: Wi-Fi is
                    // marked off and the count is cleared. Value 3 marks it on, and any other
                    // value leaves _isWifiEnabled as it was.
                    switch (intent.getIntExtra(extraName, 4)) {
                        case 0:
                        case 1:
                        case 4:
                            WifiDiagnosis.this._isWifiEnabled = false;
                            WifiDiagnosis.this._wifiAPCount = 0;
                            break;
                        case 3:
                            WifiDiagnosis.this._isWifiEnabled = true;
                            break;
                        default:
                            break;
                    }
                    // Any state change discards the previous scan outcome, so the detail falls
                    // back to its checking or off state; _isScanFailed is not reset here.
                    WifiDiagnosis.this._isScanFinished = false;
                    if (WifiDiagnosis.this._isResumed) {
                        WifiDiagnosis.this.updateDetail();
                    }
                    WifiDiagnosis.this.updateIcon();
                    break;
                }
                // Action 2 changes no flags; it only redraws, so the views pick up the connection
                // state that isWifiConnected reports.
                case 2:
                    if (WifiDiagnosis.this._isResumed) {
                        WifiDiagnosis.this.updateDetail();
                    }
                    WifiDiagnosis.this.updateIcon();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the localized Wi-Fi label as the diagnosis name and sets a precheck list holding only
     * the location permission.
     */
    public WifiDiagnosis(Context context) {
        super(context, context.getString(R.string.wifi));
        this._preCheckList = new ArrayList<>();
        this._preCheckList.add(DiagnosisPreCheck.LOCATION_PERMISSION);
    }

    /**
     * The same in-place cyclic XOR as the receiver's copy; every stringCache slot is filled
     * through this method.
     */
    static char[] decodeChars(char[] chars, char[] key) {
        int j = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[j] ^ chars[i]);
            j++;
            if (j >= key.length) {
                j = 0;
            }
        }
        return chars;
    }

    /**
     * Returns the SSID of the current connection, or null when the manager or the connection info
     * is missing or any exception is thrown.
     */
    protected String getConnectedWifiAPName() {
        try {
            String serviceName = stringCache[0];
            if (serviceName == null) {
                char[] chars = decodeChars("".toCharArray(), new char[]{});
                serviceName = new String(chars).intern();
                stringCache[0] = serviceName;
            }
            WifiManager wifiManager = (WifiManager) this._context.getSystemService(serviceName);
            if (wifiManager == null) {
                return null;
            }
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo == null) {
                return null;
            }
            return connectionInfo.getSSID();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the link speed of the current connection, or 0 when no manager or connection info is
     * available; unlike the other getters, it catches no exceptions.
     */
    protected int getLinkSpeedMbps() {
        String serviceName = stringCache[0];
        if (serviceName == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            stringCache[0] = serviceName;
        }
        WifiManager wifiManager = (WifiManager) this._context.getSystemService(serviceName);
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                return connectionInfo.getLinkSpeed();
            }
        }
        return 0;
    }

    // Number of decimal digits of the access point count.
    protected int getPositionNumber() {
        // Divides by 10 until the value reaches zero: 123 gives 3, 7 gives 1, and 0 or a negative
        // count gives 0.
        int remaining = this._wifiAPCount;
        int digits = 0;
        while (remaining > 0) {
            remaining = remaining / 10;
            digits++;
        }
        return digits;
    }

    /**
     * Picks the detail icon. Wi-Fi off gives the fail image. When connected, the level from
     * getWifiStrength falls into one of five bands; for example, 40 lies in (25, 50] and gives
     * wifi_2. When enabled but not connected, the code falls through to wifi_0.
     */
    protected int getResourceByWifiStrength() {
        int strength = getWifiStrength();
        if (!this._isWifiEnabled) {
            return R.drawable.self_diagnose_wifi_fail;
        }
        if (isWifiConnected()) {
            if (strength <= 0) {
                return R.drawable.self_diagnose_wifi_0;
            }
            if (strength > 0 && strength <= 25) {
                return R.drawable.self_diagnose_wifi_1;
            }
            if (strength > 25 && strength <= 50) {
                return R.drawable.self_diagnose_wifi_2;
            }
            if (strength > 50 && strength <= 75) {
                return R.drawable.self_diagnose_wifi_3;
            }
            if (strength > 75 && strength <= 100) {
                return R.drawable.self_diagnose_wifi_4;
            }
        }
        return R.drawable.self_diagnose_wifi_0;
    }

    /**
     * Converts the connection's RSSI with WifiManager.calculateSignalLevel over 100 levels, so the
     * result is between 0 and 99. Returns 0 when the manager or connection info is missing or when
     * anything throws.
     */
    protected int getWifiStrength() {
        try {
            String serviceName = stringCache[0];
            if (serviceName == null) {
                char[] chars = decodeChars("".toCharArray(), new char[]{});
                serviceName = new String(chars).intern();
                stringCache[0] = serviceName;
            }
            WifiManager wifiManager = (WifiManager) this._context.getSystemService(serviceName);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    int rssi = connectionInfo.getRssi();
                    return WifiManager.calculateSignalLevel(rssi, 100);
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Uses the same bands as getResourceByWifiStrength but returns text; for example, level 60
     * lies in (50, 75] and yields wifi_strong. Returns null when Wi-Fi is off or not connected.
     */
    protected String getWifiStrengthText() {
        int strength = getWifiStrength();
        if (!this._isWifiEnabled) {
            return null;
        }
        if (isWifiConnected()) {
            if (strength <= 0) {
                return this._context.getString(R.string.wifi_weak);
            }
            if (strength > 0 && strength <= 25) {
                return this._context.getString(R.string.wifi_fair);
            }
            if (strength > 25 && strength <= 50) {
                return this._context.getString(R.string.wifi_good);
            }
            if (strength > 50 && strength <= 75) {
                return this._context.getString(R.string.wifi_strong);
            }
            if (strength > 75 && strength <= 100) {
                return this._context.getString(R.string.wifi_very_strong);
            }
        }
        return null;
    }

    /**
     * Requires both the system feature named in slot 5 and a non-null WifiManager. If the
     * PackageManager is null, the feature counts as present and the manager alone decides.
     */
    @Override
    public boolean isSupported() {
        PackageManager packageManager = this._context.getPackageManager();
        String serviceName = stringCache[0];
        if (serviceName == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            stringCache[0] = serviceName;
        }
        WifiManager wifiManager = (WifiManager) this._context.getSystemService(serviceName);
        boolean hasFeature = true;
        if (packageManager != null) {
            String featureName = stringCache[5];
            if (featureName == null) {
                char[] chars = decodeChars("".toCharArray(), new char[]{});
                featureName = new String(chars).intern();
                stringCache[5] = featureName;
            }
            hasFeature = packageManager.hasSystemFeature(featureName);
        }
        return hasFeature && wifiManager != null;
    }

    /**
     * Asks ConnectivityManager for the network info of type 1 and returns whether it is connected;
     * returns false when the service or the info is missing.
     */
    protected boolean isWifiConnected() {
        String serviceName = stringCache[15];
        if (serviceName == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            stringCache[15] = serviceName;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) this._context.getSystemService(serviceName);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    /**
     * Reads the WifiManager and the initial enabled state. Without a manager it only refreshes the
     * icon and registers no receiver.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this._isResumed = false;
        String serviceName = stringCache[0];
        if (serviceName == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            stringCache[0] = serviceName;
        }
        this._wifiManager = (WifiManager) this._context.getSystemService(serviceName);
        this._isWifiEnabled = this._wifiManager != null && this._wifiManager.isWifiEnabled();
        if (this._wifiManager == null) {
            updateIcon();
            return;
        }
        // The receiver is registered for the actions in slots 1 to 3 and stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        String action1 = stringCache[1];
        if (action1 == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            action1 = new String(chars).intern();
            stringCache[1] = action1;
        }
        intentFilter.addAction(action1);
        String action2 = stringCache[2];
        if (action2 == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            action2 = new String(chars).intern();
            stringCache[2] = action2;
        }
        intentFilter.addAction(action2);
        String action3 = stringCache[3];
        if (action3 == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            action3 = new String(chars).intern();
            stringCache[3] = action3;
        }
        intentFilter.addAction(action3);
        this._context.registerReceiver(this._wifiReceiver, intentFilter);
        updateIcon();
    }

    /**
     * Inflates the detail layout and wires its click handlers, then stores the view in _detailView
     * before calling updateDetail, because the posted refresh returns early while _detailView is
     * null.
     */
    @Override
    public View onCreateDetailView(ViewGroup parent) {
        ViewGroup detailView = (ViewGroup) LayoutInflater.from(this._context).inflate(R.layout.view_diagnosis_detail_wifi, parent, false);
        final ViewGroup detailLayout = (ViewGroup) detailView.findViewById(R.id.detailLayout);
        final ViewGroup failGuideLayout = (LinearLayout) detailView.findViewById(R.id.failGuideLayout);
        TextView goToSettingTextView = (TextView) detailView.findViewById(R.id.goToSettingTextView);
        TextView moreTextView = (TextView) detailView.findViewById(R.id.moreTextView);
        goToSettingTextView.setPaintFlags(goToSettingTextView.getPaintFlags() | 8);
        // Tapping the detail area performs the action link held in clickStrings[0], but only when
        // the context is a MainActivity; otherwise the tap does nothing.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            public static final String[] clickStrings = new String[1];

            static char[] decodeChars(char[] chars, char[] key) {
                int j = 0;
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) (key[j] ^ chars[i]);
                    j++;
                    if (j >= key.length) {
                        j = 0;
                    }
                }
                return chars;
            }

            @Override
            public void onClick(View view) {
                if (WifiDiagnosis.this._context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) WifiDiagnosis.this._context;
                    String actionLink = clickStrings[0];
                    if (actionLink == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        actionLink = new String(chars).intern();
                        clickStrings[0] = actionLink;
                    }
                    activity.performActionLink(actionLink);
                }
            }
        });
        // The more link passes the fail guide layout to showFailGuidePopUpWindow.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WifiDiagnosis.this.showFailGuidePopUpWindow(failGuideLayout);
            }
        });
        this._detailView = detailView;
        this._commonViewControlListener.showButtonShape(detailLayout);
        updateDetail();
        return detailView;
    }

    /**
     * Inflates the shared icon layout and shows the default Wi-Fi drawable; the runnable posted by
     * updateIcon later reads the _iconImageView set here.
     */
    @Override
    protected View onCreateIconView(ViewGroup parent) {
        ViewGroup iconView = (ViewGroup) LayoutInflater.from(this._context).inflate(R.layout.view_diagnosis_icon_general, parent, false);
        this._iconImageView = (ImageView) iconView.findViewById(R.id.iconImageView);
        this._iconResId = R.drawable.self_diagnose_btn_wifi;
        this._iconImageView.setImageDrawable(this._context.getResources().getDrawable(this._iconResId));
        return iconView;
    }

    /**
     * Unregisters the receiver and releases the manager reference before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (this._wifiReceiver != null) {
            this._context.unregisterReceiver(this._wifiReceiver);
        }
        this._wifiManager = null;
        super.onDestroy();
    }

    /**
     * Clears the result text if it still shows the processing string, so an unfinished scan is not
     * left on screen. Then removes every pending callback and message from _handler, which
     * discards queued updateDetail and updateIcon runnables.
     */
    @Override
    public void onPause() {
        super.onPause();
        this._isResumed = false;
        if (Objects.equals(this._context.getString(R.string.processing), String.valueOf(this._resultTextView.getText()))) {
            this._resultTextView.setText(null);
        }
        this._handler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the count and scan flags and reads the enabled state again. When Wi-Fi is enabled but
     * not connected, it starts a scan and the detail refresh later comes from the scan broadcast.
     * If startScan returns false, the failure is logged, _isScanFailed is set and the detail is
     * redrawn at once. When connected, the detail is redrawn directly; when disabled, only the
     * icon is updated.
     */
    @Override
    public void onResume() {
        super.onResume();
        this._wifiAPCount = 0;
        this._isResumed = true;
        this._isScanFailed = false;
        this._isScanFinished = false;
        String serviceName = stringCache[0];
        if (serviceName == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            serviceName = new String(chars).intern();
            stringCache[0] = serviceName;
        }
        this._wifiManager = (WifiManager) this._context.getSystemService(serviceName);
        this._isWifiEnabled = this._wifiManager != null && this._wifiManager.isWifiEnabled();
        if (this._isWifiEnabled) {
            if (!isWifiConnected()) {
                if (!this._wifiManager.startScan()) {
                    String message = stringCache[4];
                    if (message == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        message = new String(chars).intern();
                        stringCache[4] = message;
                    }
                    Log.e(_TAG, message);
                    this._isScanFailed = true;
                    updateDetail();
                }
            } else {
                updateDetail();
            }
        }
        updateIcon();
    }

    /**
     * Adds a nested map under the key in slot 14, but only when the result map already holds the
     * key in slot 6. With Wi-Fi on it records the state value from slot 8 and the connected flag,
     * then the SSID and strength text when connected or the scanned count otherwise. With Wi-Fi
     * off it records only the state value from slot 13.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        super.saveDiagnosisResultDetail();
        Map hashMap = new HashMap<>();
        String resultKey = stringCache[6];
        if (resultKey == null) {
            char[] chars = decodeChars("".toCharArray(), new char[]{});
            resultKey = new String(chars).intern();
            stringCache[6] = resultKey;
        }
        if (this._diagnosisResultMap.containsKey(resultKey)) {
            if (this._isWifiEnabled) {
                String stateKey = stringCache[7];
                if (stateKey == null) {
                    char[] chars = decodeChars("".toCharArray(), new char[]{});
                    stateKey = new String(chars).intern();
                    stringCache[7] = stateKey;
                }
                String stateValue = stringCache[8];
                if (stateValue == null) {
                    char[] chars = decodeChars("".toCharArray(), new char[]{});
                    stateValue = new String(chars).intern();
                    stringCache[8] = stateValue;
                }
                hashMap.put(stateKey, stateValue);
                String connectedKey = stringCache[9];
                if (connectedKey == null) {
                    char[] chars = decodeChars("".toCharArray(), new char[]{});
                    connectedKey = new String(chars).intern();
                    stringCache[9] = connectedKey;
                }
                hashMap.put(connectedKey, isWifiConnected());
                if (isWifiConnected()) {
                    String nameKey = stringCache[10];
                    if (nameKey == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        nameKey = new String(chars).intern();
                        stringCache[10] = nameKey;
                    }
                    hashMap.put(nameKey, getConnectedWifiAPName());
                    String strengthKey = stringCache[11];
                    if (strengthKey == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        strengthKey = new String(chars).intern();
                        stringCache[11] = strengthKey;
                    }
                    hashMap.put(strengthKey, getWifiStrengthText());
                } else {
                    String countKey = stringCache[12];
                    if (countKey == null) {
                        char[] chars = decodeChars("".toCharArray(), new char[]{});
                        countKey = new String(chars).intern();
                        stringCache[12] = countKey;
                    }
                    hashMap.put(countKey, _wifiAPCount);
                }
            } else {
                String stateKey = stringCache[7];
                if (stateKey == null) {
                    char[] chars = decodeChars("".toCharArray(), new char[]{});
                    stateKey = new String(chars).intern();
                    stringCache[7] = stateKey;
                }
                String stateValue = stringCache[13];
                if (stateValue == null) {
                    char[] chars = decodeChars("".toCharArray(), new char[]{});
                    stateValue = new String(chars).intern();
                    stringCache[13] = stateValue;
                }
                hashMap.put(stateKey, stateValue);
            }
            String dataKey = stringCache[14];
            if (dataKey == null) {
                char[] chars = decodeChars("".toCharArray(), new char[]{});
                dataKey = new String(chars).intern();
                stringCache[14] = dataKey;
            }
            this._diagnosisResultMap.put(dataKey, hashMap);
        }
    }

    // Colors the trailing digits (the access point count) of the text.
    protected void setTextViewColorPartial(TextView text, String str) {
        // Null views and empty strings are ignored, and the text is set as spannable so that a
        // span can be attached.
        if (text != null && !TextUtils.isEmpty(str)) {
            text.setText(str, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) text.getText();
            // Colors the last getPositionNumber() characters, so the formatted text must end with
            // the count. For "Found 12" (length 8, count 12) the span covers indices 6 to 8; a
            // count of 0 gives an empty span at the end.
            int start = str.length() - getPositionNumber();
            ForegroundColorSpan span = new ForegroundColorSpan(this._context.getResources().getColor(R.color.y));
            spannable.setSpan(span, start, start + getPositionNumber(), 33);
        }
    }

    /**
     * Posts the redraw to _handler so that the receiver and the lifecycle methods can all call it;
     * each run reads the current flags afresh.
     */
    protected void updateDetail() {
        this._handler.post(new Runnable() {
            @Override
            public void run() {
                if (WifiDiagnosis.this._detailView == null) {
                    return;
                }
                int resultMessageId = 0;
                ImageView iconImageView = (ImageView) WifiDiagnosis.this._detailView.findViewById(R.id.iconImageView);
                TextView wifiStateTextView = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.wifiStateTextView);
                ViewGroup wifiResultLinearLayout = (LinearLayout) WifiDiagnosis.this._detailView.findViewById(R.id.wifiResultLinearLayout);
                ViewGroup failGuideLayout = (LinearLayout) WifiDiagnosis.this._detailView.findViewById(R.id.failGuideLayout);
                TextView wifiCheckingTextView = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.wifiCheckingTextView);
                LinearLayout connectableAPInfoLinearLayout = (LinearLayout) WifiDiagnosis.this._detailView.findViewById(R.id.connectableAPInfoLinearLayout);
                TextView connectableAPCount = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.connectableAPCount);
                LinearLayout connectedAPInfoLinearLayout = (LinearLayout) WifiDiagnosis.this._detailView.findViewById(R.id.connectedAPInfoLinearLayout);
                TextView connectedAPNameTextView = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.connectedAPNameTextView);
                TextView connectedAPStrengthTextView = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.connectedAPStrengthTextView);
                TextView failTextView = (TextView) WifiDiagnosis.this._detailView.findViewById(R.id.failTextView);
                ViewGroup detailLayout = (ViewGroup) WifiDiagnosis.this._detailView.findViewById(R.id.detailLayout);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The checking text shows only
                // while a scan is pending: not connected, enabled, neither finished nor failed,
                // and no access points counted yet. The result area shows exactly when the
                // checking text is hidden.
                wifiCheckingTextView.setVisibility(!WifiDiagnosis.this.isWifiConnected() && WifiDiagnosis.this._isWifiEnabled
                        && !WifiDiagnosis.this._isScanFinished && !WifiDiagnosis.this._isScanFailed
                        && WifiDiagnosis.this._wifiAPCount <= 0 ? 0 : 8);
                wifiResultLinearLayout.setVisibility(wifiCheckingTextView.getVisibility() == 8 ? 0 : 8);
                // && binds tighter than ||, so the fail text and the guide show when Wi-Fi is not
                // connected and one of three holds: Wi-Fi is off, the scan failed, or the scan
                // finished with zero access points.
                failTextView.setVisibility(!WifiDiagnosis.this.isWifiConnected() && (!WifiDiagnosis.this._isWifiEnabled
                        || WifiDiagnosis.this._isScanFailed
                        || WifiDiagnosis.this._isScanFinished && WifiDiagnosis.this._wifiAPCount == 0) ? 0 : 8);
                failGuideLayout.setVisibility(!WifiDiagnosis.this.isWifiConnected() && (!WifiDiagnosis.this._isWifiEnabled
                        || WifiDiagnosis.this._isScanFailed
                        || WifiDiagnosis.this._isScanFinished && WifiDiagnosis.this._wifiAPCount == 0) ? 0 : 8);
                connectedAPInfoLinearLayout.setVisibility(WifiDiagnosis.this.isWifiConnected() ? 0 : 8);
                // The access point count row shows when not connected, enabled and the scan has
                // not failed, and either the scan is still running or at least one access point
                // was found.
                connectableAPInfoLinearLayout.setVisibility(!WifiDiagnosis.this.isWifiConnected() && WifiDiagnosis.this._isWifiEnabled
                        && (!WifiDiagnosis.this._isScanFinished || WifiDiagnosis.this._wifiAPCount != 0)
                        && !WifiDiagnosis.this._isScanFailed ? 0 : 8);
                // The detail layout is hidden under the same pending-scan condition that shows the
                // checking text.
                detailLayout.setVisibility(!WifiDiagnosis.this.isWifiConnected() && WifiDiagnosis.this._wifiAPCount <= 0
                        && !WifiDiagnosis.this._isScanFailed && !WifiDiagnosis.this._isScanFinished
                        && WifiDiagnosis.this._isWifiEnabled ? 8 : 0);
                // The branches are checked in priority order: connected, Wi-Fi off, scan failed,
                // scan finished, and otherwise still scanning. Each sets the status text and color
                // and picks the message id that is passed to updateTestResultMessage.
                if (WifiDiagnosis.this.isWifiConnected()) {
                    wifiStateTextView.setText(R.string.normal);
                    wifiStateTextView.setTextColor(WifiDiagnosis.this._context.getResources().getColor(R.color.y));
                    connectedAPNameTextView.setText(WifiDiagnosis.this.getConnectedWifiAPName());
                    connectedAPStrengthTextView.setText(WifiDiagnosis.this.getWifiStrengthText());
                    resultMessageId = 2131231429;
                } else if (!WifiDiagnosis.this._isWifiEnabled) {
                    wifiStateTextView.setText(R.string.need_to_confirm_btn);
                    wifiStateTextView.setTextColor(WifiDiagnosis.this._context.getResources().getColor(R.color.tbr));
                    failTextView.setText(R.string.auto_diagnosis_ap_turn_off_message);
                    resultMessageId = 2131231407;
                } else if (WifiDiagnosis.this._isScanFailed) {
                    wifiStateTextView.setText(R.string.need_to_confirm_btn);
                    wifiStateTextView.setTextColor(WifiDiagnosis.this._context.getResources().getColor(R.color.tbr));
                    failTextView.setText(R.string.auto_diagnosis_scan_fail_message);
                    resultMessageId = 2131231407;
                } else if (WifiDiagnosis.this._isScanFinished) {
                    // After a finished scan, a positive count reads as normal and zero as needing
                    // confirmation; only zero sets the no-device fail message.
                    wifiStateTextView.setText(WifiDiagnosis.this._wifiAPCount > 0 ? R.string.normal : R.string.need_to_confirm_btn);
                    wifiStateTextView.setTextColor(WifiDiagnosis.this._context.getResources().getColor(WifiDiagnosis.this._wifiAPCount > 0 ? R.color.y : R.color.tbr));
                    WifiDiagnosis.this.setTextViewColorPartial(connectableAPCount, String.format(WifiDiagnosis.this._context.getString(R.string.available_devices), Integer.valueOf(WifiDiagnosis.this._wifiAPCount)));
                    if (WifiDiagnosis.this._wifiAPCount == 0) {
                        failTextView.setText(R.string.auto_diagnosis_scan_no_device_message);
                    }
                    resultMessageId = WifiDiagnosis.this._wifiAPCount > 0 ? R.string.normal : R.string.need_to_confirm_btn;
                } else {
                    // Still scanning: this processing text is what onPause clears if the card is
                    // left before the scan ends.
                    wifiStateTextView.setText(R.string.processing);
                    wifiStateTextView.setTextColor(WifiDiagnosis.this._context.getResources().getColor(R.color.tc));
                    WifiDiagnosis.this.setTextViewColorPartial(connectableAPCount, String.format(WifiDiagnosis.this._context.getString(R.string.available_devices), Integer.valueOf(WifiDiagnosis.this._wifiAPCount)));
                    resultMessageId = 2131231521;
                }
                iconImageView.setImageResource(WifiDiagnosis.this.getResourceByWifiStrength());
                WifiDiagnosis.this.updateTestResultMessage(resultMessageId);
            }
        });
    }

    /**
     * Posted to _handler like updateDetail. It shows the normal Wi-Fi button when enabled and the
     * pressed variant otherwise, keeping _iconResId in step with the drawable on screen.
     */
    protected void updateIcon() {
        this._handler.post(new Runnable() {
            @Override
            public void run() {
                if (WifiDiagnosis.this._isWifiEnabled) {
                    WifiDiagnosis.this._iconResId = R.drawable.self_diagnose_btn_wifi;
                } else {
                    WifiDiagnosis.this._iconResId = R.drawable.self_diagnose_btn_wifi_press;
                }
                WifiDiagnosis.this._iconImageView.setImageDrawable(WifiDiagnosis.this._context.getResources().getDrawable(WifiDiagnosis.this._iconResId));
            }
        });
    }
}
