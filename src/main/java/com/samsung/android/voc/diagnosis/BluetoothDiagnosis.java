/*
 * Runs the Bluetooth check of a self-diagnosis screen by reading the default adapter, listening
 * for adapter broadcasts while it scans for nearby devices, and showing the outcome in an icon and
 * a detail view. onCreate registers the receiver. onResume resets the scan state and posts a
 * discovery start to the handler unless a headset, health or A2DP profile is already connected.
 * onPause cancels discovery and drops pending handler work. The receiver and the lifecycle methods
 * share the flags and the device count, each change goes through updateDetail and updateIcon,
 * which post their view work to the handler, and saveDiagnosisResultDetail copies the final state
 * into the result map.
 */
package com.samsung.android.voc.diagnosis;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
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

public class BluetoothDiagnosis extends DiagnosisBase {
    /**
     * Each decoded string has a fixed slot, so it is built on first use and reused afterwards:
     * slots 0-2 are the filter actions used in onCreate, 3 is the feature name, and 4-9 are the
     * keys and values written by saveDiagnosisResultDetail.
     */
    public static final String[] STRING_CACHE = new String[10];
    private final static String _TAG = BluetoothDiagnosis.class.getSimpleName();

    /**
     * All four scan flags are cleared in onResume. _isResumed gates detail refreshes and the retry
     * logic in the receiver, _isScanFailed is set when startDiscovery returns false, _isTimeOut is
     * set when the retried scan ends with no device, and _isRetried allows one extra discovery per
     * resume.
     */
    protected boolean _isBluetoothEnabled, _isResumed, _isScanFailed, _isTimeOut, _isRetried;
    /**
     * Counts the addresses added to the list below. onResume resets it to zero and also clears the
     * list, while the receiver's off branch resets only the count.
     */
    protected int _bluetoothDeviceCount;
    /**
     * Addresses already counted, so repeated found broadcasts for the same device do not raise the
     * count.
     */
    protected final List<String> _connectableDeviceAddressList = new ArrayList<>();

    /**
     * Stays null until onCreateDetailView runs. updateDetail returns early while it is null.
     */
    protected View _detailView;
    protected ImageView _iconImageView;

    /**
     * Turns each broadcast into an event number. Event 2 carries an adapter state extra, event 1
     * ends a scan and either restarts discovery or marks a timeout, and event 0 carries a
     * BluetoothDevice extra to count.
     */
    protected final BroadcastReceiver _bluetoothFoundReceiver = new BroadcastReceiver() {
        // Slots 0-2 hold the recognized action names, 3 the device extra key, 4-5 the log messages
        // and 6 the state extra key.
        public static final String[] RECEIVER_STRING_CACHE = new String[7];

        // XOR-decodes the characters in place with a repeating key
        static char[] receiverXorChars(char[] chars, char[] key) {
            // Character i is XORed with key[i % key.length], so with a key of length 3, index 4
            // uses key[1]. Applying the same key twice gives back the input. The key must be
            // non-empty whenever chars is non-empty.
            int keyIndex = 0;
            for (int index = 0; index < chars.length; index++) {
                chars[index] = (char) (key[keyIndex] ^ chars[index]);
                keyIndex++;
                if (keyIndex >= key.length) {
                    keyIndex = 0;
                }
            }
            return chars;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // If no case below matches, event stays at -1 and the second switch ignores the
            // broadcast.
            int event = -1;
            // The hash only narrows the choice. The equals check in each case confirms the match,
            // because different strings can share a hash code.
            switch (action.hashCode()) {
                case -1780914469: {
                    // Built and interned on the first broadcast, then read from the cache on later
                    // ones.
                    String s = RECEIVER_STRING_CACHE[1];
                    if (s == null) {
                        char[] chars = receiverXorChars(""
                                .toCharArray(),
                                new char[]{});
                        s = new String(chars).intern();
                        RECEIVER_STRING_CACHE[1] = s;
                    }
                    if (action.equals(s)) {
                        event = 1;
                    }
                    break;
                }
                case -1530327060: {
                    String s = RECEIVER_STRING_CACHE[2];
                    if (s == null) {
                        char[] chars = receiverXorChars(""
                                .toCharArray(),
                                new char[]{});
                        s = new String(chars).intern();
                        RECEIVER_STRING_CACHE[2] = s;
                    }
                    if (action.equals(s)) {
                        event = 2;
                    }
                    break;
                }
                case 1167529923: {
                    String s = RECEIVER_STRING_CACHE[0];
                    if (s == null) {
                        char[] chars = receiverXorChars(""
                                .toCharArray(),
                                new char[]{});
                        s = new String(chars).intern();
                        RECEIVER_STRING_CACHE[0] = s;
                    }
                    if (action.equals(s)) {
                        event = 0;
                    }
                    break;
                }
                default:
                    break;
            }
            switch (event) {
                case 2: {
                    String stateKey = RECEIVER_STRING_CACHE[6];
                    if (stateKey == null) {
                        char[] chars = receiverXorChars(""
                                .toCharArray(),
                                new char[]{});
                        stateKey = new String(chars).intern();
                        RECEIVER_STRING_CACHE[6] = stateKey;
                    }
                    // A missing extra defaults to ERROR, which falls into the off branch, so an
                    // unreadable state counts as disabled.
                    switch (intent.getIntExtra(stateKey, BluetoothAdapter.ERROR)) {
                        case BluetoothAdapter.STATE_ON:
                            _isBluetoothEnabled = true;
                            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            try {
                                // getClass throws NullPointerException on a null adapter, so the
                                // catch skips the discovery start in that case.
                                bluetoothAdapter.getClass();
                                // Starts a scan as soon as the adapter is on, unless one is
                                // already running.
                                if (bluetoothAdapter.isDiscovering() == false) {
                                    bluetoothAdapter.startDiscovery();
                                }
                            } catch (NullPointerException e) { /* Bluetooth Adapter get Error */ }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.ERROR:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // Turning off, off or an error resets the timeout, the retry flag and
                            // the count, so the next scan after re-enabling starts fresh.
                            _isBluetoothEnabled = false;
                            _isTimeOut = false;
                            _isRetried = false;
                            _bluetoothDeviceCount = 0;
                            break;
                        default:
                            break;
                    }
                    // The detail view is refreshed only while resumed, but the icon is always
                    // updated to follow the enabled flag.
                    if (_isResumed) {
                        updateDetail();
                    }
                    updateIcon();
                    break;
                }
                case 1: {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // A scan end seen while the adapter is disabled changes nothing.
                    if (adapter.isEnabled() == false) { // BT Off
                        break;
                    }
                    if (_isResumed == true) {
                        // The first scan end after a resume restarts discovery once. The second
                        // marks a timeout only if no device was found. Example: with no devices
                        // nearby, the first end retries and the second sets _isTimeOut, so the
                        // detail view shows the no-device message.
                        if (_isRetried == false) {
                            _isRetried = true;
                            adapter.startDiscovery();
                            String message = RECEIVER_STRING_CACHE[4];
                            if (message == null) {
                                char[] chars = receiverXorChars(""
                                        .toCharArray(),
                                        new char[]{});
                                message = new String(chars).intern();
                                RECEIVER_STRING_CACHE[4] = message;
                            }
                            Log.d(_TAG, message);
                        } else {
                            // When at least one device was found, the second scan end only logs,
                            // and the detail view keeps its normal state.
                            if (_bluetoothDeviceCount == 0) {
                                _isTimeOut = true;
                                updateDetail();
                            }
                            String message = RECEIVER_STRING_CACHE[5];
                            if (message == null) {
                                char[] chars = receiverXorChars(""
                                        .toCharArray(),
                                        new char[]{});
                                message = new String(chars).intern();
                                RECEIVER_STRING_CACHE[5] = message;
                            }
                            Log.d(_TAG, message);
                        }
                    }
                    break;
                }
                case 0: {
                    String deviceKey = RECEIVER_STRING_CACHE[3];
                    if (deviceKey == null) {
                        char[] chars = receiverXorChars(""
                                .toCharArray(),
                                new char[]{});
                        deviceKey = new String(chars).intern();
                        RECEIVER_STRING_CACHE[3] = deviceKey;
                    }
                    try {
                        BluetoothDevice device = intent.getParcelableExtra(deviceKey);
                        // A missing device extra throws here and is swallowed, so nothing is
                        // counted.
                        device.getClass();
                        // Duplicates are dropped by address. Example: found broadcasts for A, A
                        // and B give a count of 2.
                        if (_connectableDeviceAddressList.contains(device.getAddress()) == false) {
                            _connectableDeviceAddressList.add(device.getAddress());
                            _bluetoothDeviceCount++;
                        }
                    } catch (NullPointerException e) { /* BluetoothDevice get Error */ }

                    if (_isResumed) {
                        updateDetail();
                    }
                    updateIcon();
                    break;
                }
                default:
                    break;
            }
        }
    };

    // XOR-decodes the characters in place with a repeating key
    static char[] xorChars(char[] chars, char[] key) {
        int keyIndex = 0;
        for (int index = 0; index < chars.length; index++) {
            // Same repeating-key XOR as the receiver's helper: index i uses key[i % key.length].
            chars[index] = (char) (key[keyIndex] ^ chars[index]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    @Override
    public boolean isSupported() {
        // Starts as true, so if the package manager is null the feature check is skipped and only
        // the adapter's presence decides.
        boolean hasSystemFeature = true;
        PackageManager packageManager = _context.getPackageManager();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            packageManager.getClass();
            String feature = STRING_CACHE[3];
            if (feature == null) {
                char[] chars = xorChars(""
                        .toCharArray(),
                        new char[]{});
                feature = new String(chars).intern();
                STRING_CACHE[3] = feature;
            }
            // Reads the feature name from slot 3 of the cache.
            hasSystemFeature = packageManager.hasSystemFeature(feature);
        } catch (NullPointerException e) { /* Package manager get Error */ }

        // Returns true only when the feature check passed or was skipped and a default adapter
        // exists.
        if (hasSystemFeature) {
            try {
                bluetoothAdapter.getClass();
                return true;
            } catch (NullPointerException e) { /* Bluetooth Adapter get Error */ }
        }

        return false;
    }

    /**
     * Returns false for a missing or disabled adapter. Otherwise returns true when any of the
     * headset, health or A2DP profiles reports STATE_CONNECTED.
     */
    protected boolean isConnected() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            bluetoothAdapter.getClass();
        } catch (NullPointerException e) { /* Bluetooth Adapter get Error */
            return false;
        }
        if (false == bluetoothAdapter.isEnabled()) {
            return false;
        }
        return BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                || BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
                || BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
    }

    public BluetoothDiagnosis(Context context) {
        // Passes the localized Bluetooth title to the base diagnosis.
        super(context, context.getString(R.string.bluetooth));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The receiver must not refresh the detail view or retry scans before the first onResume.
        _isResumed = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Read null-safely here, because the null check just below returns early.
        _isBluetoothEnabled = bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
        try {
            bluetoothAdapter.getClass();
        } catch (NullPointerException e) {
            // Without an adapter the receiver is never registered, and only the icon is refreshed
            // to show the disabled state.
            updateIcon();
            return;
        }
        // The filter takes the three actions from cache slots 0-2.
        IntentFilter intentFilter = new IntentFilter();
        String firstAction = STRING_CACHE[0];
        if (firstAction == null) {
            char[] chars = xorChars(""
                    .toCharArray(),
                    new char[]{});
            firstAction = new String(chars).intern();
            STRING_CACHE[0] = firstAction;
        }
        intentFilter.addAction(firstAction);
        String secondAction = STRING_CACHE[1];
        if (secondAction == null) {
            char[] chars = xorChars(""
                    .toCharArray(),
                    new char[]{});
            secondAction = new String(chars).intern();
            STRING_CACHE[1] = secondAction;
        }
        intentFilter.addAction(secondAction);
        String thirdAction = STRING_CACHE[2];
        if (thirdAction == null) {
            char[] chars = xorChars(""
                    .toCharArray(),
                    new char[]{});
            thirdAction = new String(chars).intern();
            STRING_CACHE[2] = thirdAction;
        }
        intentFilter.addAction(thirdAction);
        // The receiver stays registered until onDestroy unregisters it.
        _context.registerReceiver(_bluetoothFoundReceiver, intentFilter);

        updateIcon();
    }

    @Override
    protected View onCreateIconView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);

        // Inflated without attaching, since the caller adds the returned view to the parent.
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.view_diagnosis_icon_general, parent, false);
        _iconImageView = (ImageView) viewGroup.findViewById(R.id.iconImageView);
        // Shows the enabled icon at first. updateIcon later switches it by the enabled flag.
        _iconResId = R.drawable.self_diagnose_btn_bluetooth;
        _iconImageView.setImageDrawable(_context.getResources().getDrawable(_iconResId));

        return viewGroup;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.view_diagnosis_detail_bluetooth, parent, false);

        final ViewGroup detailLayout = (ViewGroup) viewGroup.findViewById(R.id.detailLayout);
        final TextView goToSettingTextView = (TextView) viewGroup.findViewById(R.id.goToSettingTextView);

        final TextView moreTextView = (TextView) viewGroup.findViewById(R.id.moreTextView);
        final ViewGroup failGuideLayout = (ViewGroup) viewGroup.findViewById(R.id.failGuideLayout);
        // Adds the underline flag to the existing flags instead of replacing them.
        goToSettingTextView.setPaintFlags(goToSettingTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The link is handed to performActionLink only when the context is MainActivity. In any
        // other context a tap does nothing.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            public static final String[] CLICK_STRING_CACHE = new String[1];

            // XOR-decodes the characters in place with a repeating key
            static char[] clickXorChars(char[] chars, char[] key) {
                int keyIndex = 0;
                for (int index = 0; index < chars.length; index++) {
                    chars[index] = (char) (key[keyIndex] ^ chars[index]);
                    keyIndex++;
                    if (keyIndex >= key.length) {
                        keyIndex = 0;
                    }
                }
                return chars;
            }

            @Override
            public void onClick(View v) {
                if (_context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) _context;
                    String link = CLICK_STRING_CACHE[0];
                    if (link == null) {
                        char[] chars = clickXorChars(""
                                .toCharArray(),
                                new char[]{});
                        link = new String(chars).intern();
                        CLICK_STRING_CACHE[0] = link;
                    }
                    activity.performActionLink(link);
                }
            }
        });
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fail guide popup anchored to the fail guide layout.
                showFailGuidePopUpWindow(failGuideLayout);
            }
        });

        // Stored before updateDetail is called, so the posted runnable finds the view instead of
        // returning early.
        _detailView = viewGroup;
        _commonViewControlListener.showButtonShape(detailLayout);
        updateDetail();

        return viewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new check: the count, the seen addresses and the failure, timeout
        // and retry flags are all cleared.
        _bluetoothDeviceCount = 0;
        _isResumed = true;
        _isScanFailed = false;
        _isTimeOut = false;
        _isRetried = false;
        _connectableDeviceAddressList.clear();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        _isBluetoothEnabled = bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
        // When a profile is already connected, no scan runs and the detail view shows the paired
        // state. When the adapter is disabled, neither branch runs and only the icon is refreshed.
        if (_isBluetoothEnabled) {
            if (false == isConnected()) {
                // Posted rather than run inline, so onPause's removeCallbacksAndMessages can still
                // cancel it before it starts.
                _handler.post(new Runnable() {
                    public static final String[] SCAN_STRING_CACHE = new String[1];

                    // XOR-decodes the characters in place with a repeating key
                    static char[] scanXorChars(char[] chars, char[] key) {
                        int keyIndex = 0;
                        for (int index = 0; index < chars.length; index++) {
                            chars[index] = (char) (key[keyIndex] ^ chars[index]);
                            keyIndex++;
                            if (keyIndex >= key.length) {
                                keyIndex = 0;
                            }
                        }
                        return chars;
                    }

                    @Override
                    public void run() {
                        // A running discovery is left alone. A refused start marks the scan as
                        // failed, which shows the scan-fail message.
                        if (!bluetoothAdapter.isDiscovering()) {
                            if (!bluetoothAdapter.startDiscovery()) {
                                String message = SCAN_STRING_CACHE[0];
                                if (message == null) {
                                    char[] chars = scanXorChars(""
                                            .toCharArray(),
                                            new char[]{});
                                    message = new String(chars).intern();
                                    SCAN_STRING_CACHE[0] = message;
                                }
                                Log.e(_TAG, message);
                                _isScanFailed = true;
                                updateDetail();
                            }
                        }
                    }
                });
            } else {
                updateDetail();
            }
        }

        updateIcon();
    }

    @Override
    public void onPause() {
        super.onPause();

        _isResumed = false;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Stops any scan. A broadcast that arrives while paused finds _isResumed false and skips
        // the retry and timeout logic.
        bluetoothAdapter.cancelDiscovery();

        // Clears the result text only while it still shows the processing placeholder, so a
        // finished result stays visible.
        if (Objects.equals(_context.getString(R.string.processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        // A null token removes every pending callback and message, including a queued discovery
        // start or view refresh.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // The base onDestroy runs on both paths.
        try {
            _bluetoothFoundReceiver.getClass();
        } catch (NullPointerException e) {
            super.onDestroy();
            return;
        }
        _context.unregisterReceiver(_bluetoothFoundReceiver);

        super.onDestroy();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        super.saveDiagnosisResultDetail();

        Map<String, Object> deviceMap = new HashMap<>();
        String resultKey = STRING_CACHE[4];
        if (resultKey == null) {
            char[] chars = xorChars(""
                    .toCharArray(),
                    new char[]{});
            resultKey = new String(chars).intern();
            STRING_CACHE[4] = resultKey;
        }
        if (_diagnosisResultMap.containsKey(resultKey)) {
            String stateKey = STRING_CACHE[5];
            if (stateKey == null) {
                char[] chars = xorChars(""
                        .toCharArray(),
                        new char[]{});
                stateKey = new String(chars).intern();
                STRING_CACHE[5] = stateKey;
            }
            // When enabled, the nested map gets the enabled value and the device count, for
            // example a count of 2 when two addresses were seen. When disabled, it gets only the
            // disabled value.
            if (_isBluetoothEnabled) {
                String enabledValue = STRING_CACHE[6];
                if (enabledValue == null) {
                    char[] chars = xorChars("".toCharArray(), new char[]{});
                    enabledValue = new String(chars).intern();
                    STRING_CACHE[6] = enabledValue;
                }
                deviceMap.put(stateKey, enabledValue);
                String deviceCountKey = STRING_CACHE[7];
                if (deviceCountKey == null) {
                    char[] chars = xorChars(""
                            .toCharArray(),
                            new char[]{});
                    deviceCountKey = new String(chars).intern();
                    STRING_CACHE[7] = deviceCountKey;
                }
                deviceMap.put(deviceCountKey, _bluetoothDeviceCount);
            } else {
                String disabledValue = STRING_CACHE[8];
                if (disabledValue == null) {
                    char[] chars = xorChars("".toCharArray(),
                            new char[]{});
                    disabledValue = new String(chars).intern();
                    STRING_CACHE[8] = disabledValue;
                }
                deviceMap.put(stateKey, disabledValue);
            }
            String detailKey = STRING_CACHE[9];
            if (detailKey == null) {
                char[] chars = xorChars(""
                        .toCharArray(),
                        new char[]{});
                detailKey = new String(chars).intern();
                STRING_CACHE[9] = detailKey;
            }
            // The nested map is stored under the key from slot 9.
            _diagnosisResultMap.put(detailKey, deviceMap);
        }
    }

    protected void updateIcon() {
        // Posted to the handler, so _iconImageView must already be set by onCreateIconView when
        // the runnable runs.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // Enabled shows the normal drawable and disabled shows the press variant.
                _iconResId = _isBluetoothEnabled ? R.drawable.self_diagnose_btn_bluetooth : R.drawable.self_diagnose_btn_bluetooth_press;
                _iconImageView.setImageDrawable(_context.getResources().getDrawable(_iconResId));
            }
        });
    }

    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips the refresh when no detail view has been created yet.
                    _detailView.getClass();
                } catch (NullPointerException e) {
                    return;
                }
                ImageView iconImageView = (ImageView) _detailView.findViewById(R.id.iconImageView);
                TextView checkingTextView = (TextView) _detailView.findViewById(R.id.bluetoothCheckingTextView);
                ViewGroup bluetoothResultLinearLayout = (ViewGroup) _detailView.findViewById(R.id.bluetoothResultLinearLayout);
                final ViewGroup failGuideLayout = (ViewGroup) _detailView.findViewById(R.id.failGuideLayout);
                TextView bluetoothStateTextView = (TextView) _detailView.findViewById(R.id.bluetoothStateTextView);
                LinearLayout connectableDeviceInfoLinearLayout = (LinearLayout) _detailView.findViewById(R.id.connectableDeviceInfoLinearLayout);
                TextView connectableDeviceTextView = (TextView) _detailView.findViewById(R.id.connectableDeviceTextView);
                TextView failTextView = (TextView) _detailView.findViewById(R.id.failTextView);
                ViewGroup detailLayout = (ViewGroup) _detailView.findViewById(R.id.detailLayout);

                // The checking text shows only while a scan is still running: enabled, not
                // connected, no failure or timeout, and no device yet. The result layout takes the
                // opposite visibility.
                checkingTextView.setVisibility((isConnected() == false && _isBluetoothEnabled && !_isTimeOut && !_isScanFailed && _bluetoothDeviceCount <= 0) ? View.VISIBLE : View.GONE);
                bluetoothResultLinearLayout.setVisibility(checkingTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The fail text and the fail guide both show when the adapter is disabled, the
                // scan failed or the scan timed out.
                failTextView.setVisibility(_isBluetoothEnabled == true && _isScanFailed == false && _isTimeOut == false ? View.GONE : View.VISIBLE);
                failGuideLayout.setVisibility(_isBluetoothEnabled == true && _isScanFailed == false && _isTimeOut == false ? View.GONE : View.VISIBLE);
                // The device count row shows only during or after a scan with no failure, and it
                // is hidden while a profile is connected.
                connectableDeviceInfoLinearLayout.setVisibility(isConnected() == false && _isBluetoothEnabled == true && _isScanFailed == false && _isTimeOut == false ? View.VISIBLE : View.GONE);
                // The tappable detail layout appears once there is an outcome: connected, at least
                // one device, failure, timeout or disabled.
                detailLayout.setVisibility(isConnected() == true || (_bluetoothDeviceCount > 0 || _isScanFailed == true || _isTimeOut || _isBluetoothEnabled == false) ? View.VISIBLE : View.GONE);

                // Checks run in a fixed priority: connected, then disabled, then scan failed, then
                // timeout, then scanning. Example: enabled, not connected, count 0 with _isTimeOut
                // set reaches the timeout branch and shows the no-device message.
                if (isConnected()) {
                    iconImageView.setImageResource(R.drawable.self_diagnose_bluetooth);
                    bluetoothStateTextView.setText(R.string.normal);
                    bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.y));

                    updateTestResultMessage(R.string.bluetooth_is_paired);
                } else if (false == _isBluetoothEnabled) {
                    iconImageView.setImageResource(R.drawable.self_diagnose_bluetooth_fail);
                    bluetoothStateTextView.setText(R.string.need_to_confirm_btn);
                    bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tbr));
                    failTextView.setText(R.string.auto_diagnosis_bluetooth_turn_off_message);

                    updateTestResultMessage(2131231407);

                } else if (_isScanFailed) {
                    // The failed and timeout branches leave the detail icon as it was and change
                    // only the texts.
                    bluetoothStateTextView.setText(R.string.need_to_confirm_btn);
                    bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tbr));
                    failTextView.setText(R.string.auto_diagnosis_scan_fail_message);
                    updateTestResultMessage(2131231407);

                } else if (_isTimeOut) {
                    bluetoothStateTextView.setText(R.string.need_to_confirm_btn);
                    bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tbr));
                    failTextView.setText(R.string.auto_diagnosis_scan_no_device_message);

                    updateTestResultMessage(2131231407);

                } else {
                    iconImageView.setImageResource(R.drawable.self_diagnose_bluetooth);
                    // A count above zero reads as normal in the highlight color. Zero still reads
                    // as processing, because the scan has not ended.
                    bluetoothStateTextView.setText(_bluetoothDeviceCount > 0 ? R.string.normal : R.string.processing);
                    bluetoothStateTextView.setTextColor(_context.getResources().getColor(_bluetoothDeviceCount > 0 ? R.color.y : R.color.tc));
                    // Example: with a count of 3, the available-devices string is formatted with
                    // 3, and the trailing digit is colored by setTextViewColorPartial.
                    setTextViewColorPartial(connectableDeviceTextView, String.format(_context.getString(R.string.available_devices), _bluetoothDeviceCount));

                    updateTestResultMessage(_bluetoothDeviceCount > 0 ? R.string.normal : R.string.processing);
                }
            }
        });
    }

    /**
     * Colors the last N characters of the text, where N is the number of digits in the device
     * count. The number must therefore sit at the end of the formatted string. Example: a count of
     * 12 gives N = 2, so the span covers the last two characters.
     */
    protected void setTextViewColorPartial(TextView view, String fulltext) {
        try {
            view.getClass();
        } catch (NullPointerException e) {
            return;
        }
        if (!TextUtils.isEmpty(fulltext)) {
            // The SPANNABLE buffer type is what makes the cast of getText to Spannable below
            // valid.
            view.setText(fulltext, TextView.BufferType.SPANNABLE);
            Spannable str = (Spannable) view.getText();
            int i = fulltext.length() - (getPositionNumber());

            str.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.y)), i, i + getPositionNumber(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Counts the decimal digits of the device count by repeated division. Example: 125 becomes 12,
     * then 1, then 0, which returns 3. A count of 0 or below returns 0.
     */
    protected int getPositionNumber() {
        int size;
        int divider = 0;
        size = _bluetoothDeviceCount;

        while (0 < size) {
            size /= 10;
            ++divider;
        }

        return divider;
    }
}
