/*
 * Runs an interactive Bluetooth check inside a diagnosis detail view. It first tests location,
 * adapter state and any existing connection, and otherwise starts a discovery scan whose results
 * arrive through a broadcast receiver. handleArguments picks the first result from the live state
 * or from a saved bundle. Every later view change, whether from the receiver, the yes/no buttons
 * or a lifecycle restart, goes through updateDetail, which records the result type and posts the
 * view work to _handler. The set of discovered addresses and the current result type are the
 * shared state: onSaveInstanceStateDetail saves both and handleArguments restores them.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailBluetoothBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Fields used here but not declared, such as _context, _handler, _icon, _resultTextView,
 * _preCheckList and _diagnosisResultMap, are inherited from DiagnosisBase.
 */
public class BluetoothDiagnosis extends DiagnosisBase {

    /**
     * Limits int values marked with this annotation to the CHECK_STATE constants listed below.
     * With SOURCE retention it is checked at build time only and is not kept in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CHECK_STATE_DEFAULT, CHECK_STATE_CONNECTED, CHECK_STATE_CONNECTABLE, CHECK_STATE_BT_OFF, CHECK_STATE_SCANFAIL,
            CHECK_STATE_TIMEOUT, CHECK_STATE_LOCATION_OFF, CHECK_STATE_FAIL, CHECK_STATE_NONE})
    @interface BTDiagnosisCheckType {
    }

    /**
     * Each BTDiagnosisResultType maps to exactly one of these distinct values, 0 to 8.
     * updateDetail compares them to decide whether a change needs a fade-in animation.
     */
    private static final int CHECK_STATE_DEFAULT = 0;
    private static final int CHECK_STATE_CONNECTED = 1;
    private static final int CHECK_STATE_CONNECTABLE = 2;
    private static final int CHECK_STATE_BT_OFF = 3;
    private static final int CHECK_STATE_SCANFAIL = 4;
    private static final int CHECK_STATE_TIMEOUT = 5;
    private static final int CHECK_STATE_LOCATION_OFF = 6;
    private static final int CHECK_STATE_FAIL = 7;
    private static final int CHECK_STATE_NONE = 8;

    private static final String TAG = BluetoothDiagnosis.class.getSimpleName();

    /**
     * Addresses reported by ACTION_FOUND. Because it is a set, repeated reports of one device
     * count once. Its size is the connectable count shown in the view and written to the result
     * detail. It is cleared on start, on resume and when Bluetooth turns off.
     */
    private final HashSet<String> _connectableDeviceAddressSet = new HashSet<String>();

    /**
     * Check type of the last rendered update. Reset to DEFAULT on start and resume, so the first
     * update after either always animates.
     */
    @BTDiagnosisCheckType
    private int _currentCheckType = CHECK_STATE_DEFAULT;

    /**
     * Latest requested result type. updateDetail sets it even while paused, so
     * onSaveInstanceStateDetail always saves the newest outcome.
     */
    private BTDiagnosisResultType _currentResultType = BTDiagnosisResultType.RESULT_TYPE_DEFAULT;
    /**
     * True only between onStart or onResume and onStop or onPause. While it is false, updateDetail
     * skips view work and the receiver ignores discovery-finished broadcasts.
     */
    private boolean _isResumed;
    /**
     * Allows one extra discovery run after the first finishes, before a timeout is reported. Reset
     * on start, on resume and when the adapter goes off.
     */
    private boolean _isRetried;

    private DiagnosticViewDiagnosisDetailBluetoothBinding binding;

    /**
     * The result type is saved by its ordinal, so reordering the enum constants changes what an
     * already saved bundle restores to.
     */
    private static final String SAVE_KEY_BT_RESULT_TYPE_ORDINAL = "bt_result_type_ordinal";
    private static final String SAVE_KEY_CONNECTABLE_DEVICE_ADDRESS_SET = "connectable_device_address_set";

    /**
     * Passes the localized title and icon to the base class. The pre-check list holds only
     * LOCATION_PERMISSION.
     */
    public BluetoothDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_bluetooth), R.drawable.diagnostic_ic_bluetooth);
        setSkipLogTable("EPC162");
        eventId = "EPC103";
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.LOCATION_PERMISSION);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _isResumed = false;
        // The receiver is registered only when the device has a default adapter.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            IntentFilter bluetoothIntentFilter = new IntentFilter();
            // Listens for three actions: a found device, adapter on/off transitions, and the end
            // of a discovery run.
            bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            bluetoothIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            bluetoothIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            _context.registerReceiver(_bluetoothFoundReceiver, bluetoothIntentFilter);
        }
    }

    @Override
    public void onStart(Bundle diagnosisParam) {
        // Resets all per-run state before handleArguments, which may restore a saved result from
        // the given bundle.
        super.onStart(diagnosisParam);
        _isResumed = true;
        _isRetried = false;
        _currentCheckType = CHECK_STATE_DEFAULT;
        // Clearing here means a restored address set replaces the old contents instead of merging
        // with them.
        _connectableDeviceAddressSet.clear();
        handleArguments(diagnosisParam);

    }

    @Override
    public void onStop() {
        super.onStop();
         _isResumed = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Stops any scan still running once the view is no longer in front.
        bluetoothAdapter.cancelDiscovery();
        // Clears the result text only if it still shows the checking message, so a finished result
        // stays visible.
        if (Objects.equals(_context.getString(R.string.diagnostic_checking_bluetooth), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        // Drops pending posts, including a queued discovery start and queued view updates.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        // Repeats the onStart reset.
        super.onResume();
        _isResumed = true;
        _isRetried = false;
        _currentCheckType = CHECK_STATE_DEFAULT;
        _connectableDeviceAddressSet.clear();
        // Passes null, so nothing saved is restored. A fresh scan starts unless the location,
        // Bluetooth-off or connected checks end it first.
        handleArguments(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        _isResumed = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.cancelDiscovery();
        if (Objects.equals(_context.getString(R.string.diagnostic_checking_bluetooth), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // A HashSet is Serializable, so a copy of the address set can be stored directly in the
        // bundle.
        outState.putInt(SAVE_KEY_BT_RESULT_TYPE_ORDINAL, _currentResultType.ordinal());
        outState.putSerializable(SAVE_KEY_CONNECTABLE_DEVICE_ADDRESS_SET, new HashSet<>(_connectableDeviceAddressSet));
    }

    @Override
    public void onDestroy() {
        if (_bluetoothFoundReceiver != null) {
            // Unregisters before the base class tears down.
            _context.unregisterReceiver(_bluetoothFoundReceiver);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        // Inflated without attaching to root. The caller receives the root view returned at the
        // end.
        binding = DiagnosticViewDiagnosisDetailBluetoothBinding.inflate(inflater, root, false);

        initIcon();

        // The icon animation and title fade-in are queued on _handler rather than run inline.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
                startDefaultFadeIn(binding.titleTextView);
            }
        });

        setFailFunctionView(binding.failGuideLayout);

        initSettingAndShutDownButton();

        initYesOrNoButton();

        return binding.getRoot();
    }

    @Override
    public boolean isSupported() {
        final PackageManager pm = _context.getPackageManager();
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If there is no PackageManager, the feature is assumed present and only the adapter
        // decides. For example, pm null with an adapter gives true, and pm present without
        // FEATURE_BLUETOOTH gives false.
        final boolean btFeatureSupported = pm != null ? pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) : true;

        return btFeatureSupported && bluetoothAdapter != null;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // A detail entry is added only when the base result map already holds diagnosisResult.
        // With Bluetooth on and 3 stored addresses it becomes {bluetoothState: on,
        // connectableDeviceCount: 3}. With Bluetooth off only bluetoothState: off is written.
        Map<String, Object> resultDetailMap = new HashMap<>();
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            if (isBluetoothEnabled()) {
                resultDetailMap.put("bluetoothState", "on");
                resultDetailMap.put("connectableDeviceCount", _connectableDeviceAddressSet.size());
            } else {
                resultDetailMap.put("bluetoothState", "off");
            }
            _diagnosisResultMap.put("diagnosisResultDetail", resultDetailMap);
        }
    }

    /**
     * Reads the default adapter on every call, so the result reflects the current radio state.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    private void initIcon() {
        // _icon must be set before onCreateDetailView posts playAnimation.
        _icon = binding.lineIcon;
        _icon.setAnimation(R.raw.interactive_checks_02_bluetooth);
    }

    /**
     * Checks run in a fixed order: location, then Bluetooth, then an existing connection. The
     * first one that matches returns at once, so a saved result is restored only when all three
     * pass. For example, Bluetooth off with a saved CONNECTABLE shows BT_OFF.
     */
    private void handleArguments(Bundle diagnosisParam) {

        if (!isLocationEnabled()) {
            updateDetail(BTDiagnosisResultType.RESULT_TYPE_LOCATION_OFF);
            return;
        }

        if (!isBluetoothEnabled()) {
            updateDetail(BTDiagnosisResultType.RESULT_TYPE_BT_OFF);
            return;
        }

        if (SecUtilityWrapper.isBTConnected()) {
            updateDetail(BTDiagnosisResultType.RESULT_TYPE_CONNECTED);
            return;
        }

        BTDiagnosisResultType resultTypeTemp = null;
        if (diagnosisParam != null) {
            if (diagnosisParam.containsKey(SAVE_KEY_BT_RESULT_TYPE_ORDINAL)) {
                // Maps the saved ordinal back through values(), so it depends on the enum's
                // declaration order.
                resultTypeTemp = BTDiagnosisResultType.values()[diagnosisParam.getInt(SAVE_KEY_BT_RESULT_TYPE_ORDINAL)];
            }
            if (diagnosisParam.containsKey(SAVE_KEY_CONNECTABLE_DEVICE_ADDRESS_SET)) {
                _connectableDeviceAddressSet.clear();
                // The cast matches the HashSet written by onSaveInstanceStateDetail.
                _connectableDeviceAddressSet.addAll((HashSet<String>) diagnosisParam.getSerializable(SAVE_KEY_CONNECTABLE_DEVICE_ADDRESS_SET));
            }
        }

        // A restored type is shown directly without starting a new scan.
        if (resultTypeTemp != null) {
            updateDetail(resultTypeTemp);
        } else {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery starts in a posted runnable and only if the adapter is not already
            // discovering. If it is, the checking state is shown and the receiver's broadcasts
            // drive the view from there.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!bluetoothAdapter.isDiscovering()) {
                        // When startDiscovery returns false, SCAN_FAIL is shown. Otherwise the
                        // checking state is shown while the receiver collects results.
                        if (!bluetoothAdapter.startDiscovery()) { // fail to start discover
                            SCareLog.e(TAG, "Bluetooth scan failed");
                            updateDetail(BTDiagnosisResultType.RESULT_TYPE_SCAN_FAIL);
                        } else {
                            updateDetail(BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                        }
                    } else {
                        updateDetail(BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                    }
                }
            });
        }
    }

    /**
     * Stores the type before the resume check, so a paused instance still records and saves it.
     * The view work runs later on _handler.
     */
    private void updateDetail(final BTDiagnosisResultType type) {
        _currentResultType = type;
        if (!_isResumed) {
            return;
        }
        _handler.post(new Runnable() {
            @Override
            public void run() {
                int resultTextMessageId = R.string.diagnostic_checking_bluetooth;
                // Only DEFAULT shows the checking layout. Every other type hides it along with its
                // text layout.
                int checkingLayoutVisibility = (type == BTDiagnosisResultType.RESULT_TYPE_DEFAULT) ? View.VISIBLE : View.GONE;
                binding.bluetoothCheckingLayout.setVisibility(checkingLayoutVisibility);
                binding.bluetoothCheckingLayoutTextLayout.setVisibility(checkingLayoutVisibility);

                // Reads the visibility just set, so only in the DEFAULT case does this hide every
                // result view, leaving a plain checking screen.
                if (binding.bluetoothCheckingLayout.getVisibility() == View.VISIBLE) {
                    binding.bluetoothResultLinearLayout.setVisibility(View.GONE);
                    binding.failTextView.setVisibility(View.GONE);
                    binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                    binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                    binding.settingButton.setVisibility(View.GONE);
                    binding.yesButton.setVisibility(View.GONE);
                    binding.noButton.setVisibility(View.GONE);
                    binding.anotherDeviceAvailable.setVisibility(View.GONE);
                }

                // Starts false. It turns true when the new check type differs from the last one,
                // or when the last one is DEFAULT. For example, a first CONNECTABLE animates,
                // while a second CONNECTABLE for another found device only refreshes the count.
                // DEFAULT followed by DEFAULT animates each time.
                boolean isAnim = 0 == 1;
                if (_currentCheckType != type.getCheckType() || _currentCheckType == CHECK_STATE_DEFAULT) {
                    _currentCheckType = type.getCheckType();
                    isAnim = 1 == 1;
                }

                // Each case sets the state text and colour, picks the message passed to
                // updateTestResultMessage, and hides the views that outcome does not use. Views it
                // does not hide are handed to the fade-in list from getFadeInViewList.
                switch (type) {
                    case RESULT_TYPE_CONNECTED:
                    case RESULT_TYPE_CONNECTABLE:
                        binding.bluetoothStateTextView.setText(R.string.diagnostic_normal);
                        binding.bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        // CONNECTED hides the device info. CONNECTABLE writes the current set size
                        // using the number format.
                        if (type == BTDiagnosisResultType.RESULT_TYPE_CONNECTED) {
                            binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                        } else {
                            binding.bluetoothDeviceTextViewNum.setText(String.format(_context.getString(R.string.diagnostic_format_number), _connectableDeviceAddressSet.size()));
                        }
                        resultTextMessageId = R.string.diagnostic_normal;
                        binding.settingButton.setVisibility(View.VISIBLE);
                        setSettingButtonEnable(true);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.anotherDeviceAvailable.setVisibility(View.GONE);
                        break;
                    case RESULT_TYPE_BT_OFF:
                    case RESULT_TYPE_LOCATION_OFF:
                        binding.bluetoothStateTextView.setText(R.string.diagnostic_checking_bluetooth);
                        binding.bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tcj));
                        // BT_OFF takes its message from the enum, which is chosen for tablet or
                        // phone. LOCATION_OFF builds a two-line message, because its enum entry
                        // carries -1 instead of a resource.
                        if (type == BTDiagnosisResultType.RESULT_TYPE_BT_OFF) {
                            binding.failTextView.setText(type.getFailMessageRes());
                        } else {
                            String failMessage = 
                            _context.getResources().getString(R.string.diagnostic_bluetooth_fail_start_scan) 
                            + "\n" + _context.getResources().getString(R.string.diagnostic_turn_on_location);
                            binding.failTextView.setText(failMessage);
                        }
                        resultTextMessageId = R.string.diagnostic_processing;
                        binding.bluetoothResultLinearLayout.setVisibility(View.GONE);
                        setSettingButtonEnable(true);
                        binding.failTextView.setVisibility(View.GONE);
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.anotherDeviceAvailable.setVisibility(View.GONE);
                        break;
                    // Both types take their message from the enum entry. The yes/no buttons and
                    // anotherDeviceAvailable are not hidden here, and getFadeInViewList lists them
                    // for these types. resultTextMessageId keeps its initial checking value.
                    case RESULT_TYPE_SCAN_FAIL:
                    case RESULT_TYPE_SCAN_TIMEOUT:
                        binding.bluetoothStateTextView.setText(R.string.diagnostic_need_to_inspection_btn);
                        binding.bluetoothStateTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                        binding.failTextView.setText(type.getFailMessageRes());
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.bluetoothResultLinearLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                        break;
                    // Reached from the yes button.
                    case RESULT_TYPE_FAIL:
                        binding.bluetoothStateTextView.setText(R.string.diagnostic_need_to_inspection_btn);
                        binding.bluetoothStateTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                        resultTextMessageId = R.string.diagnostic_need_to_inspection_btn;
                        binding.failTextView.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.anotherDeviceAvailable.setVisibility(View.GONE);
                        break;
                    // Reached from the no button. The state text and colour are left as the
                    // previous update set them.
                    case RESULT_TYPE_NONE:
                        binding.failTextView.setText(type.getFailMessageRes());
                        resultTextMessageId = R.string.diagnostic_processing;
                        binding.failGuideLayout.failGuideLayout.setVisibility(View.GONE);
                        binding.settingButton.setVisibility(View.GONE);
                        binding.connectableDeviceInfoLinearLayout.setVisibility(View.GONE);
                        binding.yesButton.setVisibility(View.GONE);
                        binding.noButton.setVisibility(View.GONE);
                        binding.anotherDeviceAvailable.setVisibility(View.GONE);
                        break;
                    // Shows the checking text with the current count, which is 0 right after a
                    // reset.
                    case RESULT_TYPE_DEFAULT:
                        binding.bluetoothStateTextView.setText(R.string.diagnostic_checking_bluetooth);
                        binding.bluetoothStateTextView.setTextColor(_context.getResources().getColor(R.color.tc));
                        binding.bluetoothDeviceTextViewNum.setText(String.format(_context.getString(R.string.diagnostic_format_number), _connectableDeviceAddressSet.size()));
                        resultTextMessageId = R.string.diagnostic_checking_bluetooth;
                        break;
                }

                // Runs for every type, so the shared result text always follows the latest
                // outcome.
                updateTestResultMessage(resultTextMessageId);

                if (isAnim) {
                    ArrayList<View> fadeInViewList = getFadeInViewList(type);
                    startDefaultFadeInWithSlideUp(fadeInViewList);
                }
            }
        });
    }

    /**
     * Changes only the enabled flag. Visibility is handled separately by updateDetail.
     */
    private void setSettingButtonEnable(boolean enable) {
        binding.settingButton.setEnabled(enable);
    }

    private void initSettingAndShutDownButton() {
        // If location is off, opens the system location settings and returns without logging.
        // Otherwise it logs the usability event and opens the Bluetooth settings.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SCareLog.d(TAG, _currentResultType.name());
                if (!isLocationEnabled()) {
                    final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    _context.startActivity(intent);
                    return;
                }
                UsabilityLogger.eventLog("SPC8", "EPC163");
                // Casts _context to Activity, so the context given to the constructor must be an
                // Activity when this button is used.
                SettingsUtility.openSetting((Activity) _context, SettingsType.BLUETOOTH);
            }
        };
        binding.settingButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Yes records FAIL and no records NONE. Both go through updateDetail, so they are ignored
     * while paused except that the type is saved.
     */
    private void initYesOrNoButton() {
        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail(BTDiagnosisResultType.RESULT_TYPE_FAIL);
            }
        };
        binding.yesButton.setOnClickListener(yesListener);

        View.OnClickListener noListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail(BTDiagnosisResultType.RESULT_TYPE_NONE);
            }
        };
        binding.noButton.setOnClickListener(noListener);
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread, the same thread that
     * handles the updateDetail posts.
     */
    private final BroadcastReceiver _bluetoothFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice bluetoothDevice;
            BluetoothAdapter bluetoothAdapter;
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_FOUND:
                    bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (bluetoothDevice != null) {
                        // add returns true only for a new address, so each distinct device
                        // triggers one CONNECTABLE update. For example, reports for A, B, A give
                        // two updates and a count of 2.
                        if (_connectableDeviceAddressSet.add(bluetoothDevice.getAddress())) {
                            updateDetail(BTDiagnosisResultType.RESULT_TYPE_CONNECTABLE);
                        }
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing state extra defaults to ERROR, which is handled the same as
                    // STATE_OFF.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        // STATE_TURNING_ON and any state not listed change nothing. The view waits
                        // for STATE_ON or STATE_OFF.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        // When the radio comes on, discovery starts unless already running and the
                        // checking state is shown. Location and existing connections are not
                        // rechecked on this path.
                        case BluetoothAdapter.STATE_ON:
                            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (bluetoothAdapter != null && !bluetoothAdapter.isDiscovering()) {
                                bluetoothAdapter.startDiscovery();
                            }
                            updateDetail(BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                            break;
                        case BluetoothAdapter.ERROR:
                        // Resets the retry flag and the found set, so a scan after the radio
                        // returns starts from scratch.
                        case BluetoothAdapter.STATE_OFF:
                            _isRetried = false;
                            _connectableDeviceAddressSet.clear();
                            updateDetail(BTDiagnosisResultType.RESULT_TYPE_BT_OFF);
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Ignores a finished run while the adapter is off, since the off path already
                    // showed BT_OFF.
                    if (!bluetoothAdapter.isEnabled()) {
                        break;
                    }
                    // Ignores a finished run while not resumed, so a run ending after onStop or
                    // onPause neither retries nor reports.
                    if (_isResumed == false) {
                        break;
                    }
                    // The first finished run starts one more. The second reports SCAN_TIMEOUT only
                    // if no device was found. For example, a first run finding nothing and a
                    // second finding one device leaves CONNECTABLE on screen.
                    if (!_isRetried) {
                        _isRetried = true;
                        bluetoothAdapter.startDiscovery();
                        SCareLog.d(TAG, "Restart Discovery");
                    } else {
                        if (_connectableDeviceAddressSet.isEmpty()) {
                             updateDetail(BTDiagnosisResultType.RESULT_TYPE_SCAN_TIMEOUT);
                        }
                        SCareLog.d(TAG, "Discovery finished");
                    }
                    break;
            }
        }
    };

    /**
     * Pairs each outcome with its check type and a fail message resource, using -1 where there is
     * none. The tablet-or-phone choice is evaluated once, when the enum class initializes.
     */
    private enum BTDiagnosisResultType {
        RESULT_TYPE_DEFAULT(CHECK_STATE_DEFAULT),
        RESULT_TYPE_CONNECTED(CHECK_STATE_CONNECTED),
        RESULT_TYPE_CONNECTABLE(CHECK_STATE_CONNECTABLE),
        RESULT_TYPE_BT_OFF(CHECK_STATE_BT_OFF, SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnostic_bluetooth_turn_on_message_tablet : R.string.diagnostic_bluetooth_turn_on_message),
        RESULT_TYPE_SCAN_FAIL(CHECK_STATE_SCANFAIL, R.string.diagnostic_auto_diagnosis_scan_fail_message),
        RESULT_TYPE_SCAN_TIMEOUT(CHECK_STATE_TIMEOUT, SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnostic_auto_diagnosis_blutooth_another_bt_device_available_tablet : R.string.diagnostic_auto_diagnosis_blutooth_another_bt_device_available),
        RESULT_TYPE_LOCATION_OFF(CHECK_STATE_LOCATION_OFF, -1),
        RESULT_TYPE_FAIL(CHECK_STATE_FAIL),
        RESULT_TYPE_NONE(CHECK_STATE_NONE, SecUtilityWrapper.isTabletDevice()
                ? R.string.diagnostic_auto_diagnosis_blutooth_scan_no_device_message_tablet : R.string.diagnostic_auto_diagnosis_blutooth_scan_no_device_message);

        /**
         * Package-private, though it is read through getCheckType.
         */
        int mCheckType;
        private int mFailMessageRes;

        /**
         * Used by outcomes that have no fail message. It delegates with -1.
         */
        BTDiagnosisResultType(@BTDiagnosisCheckType int checkType) {
            this(checkType, -1);
        }

        BTDiagnosisResultType(@BTDiagnosisCheckType int checkType, int failMessageRes) {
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

    /**
     * On API level 28 or lower, location counts as enabled. Above that, only the GPS provider is
     * checked. The literal "location" is the value of Context.LOCATION_SERVICE.
     */
    private boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT <= 28) {
            return true;
        }
        LocationManager lm =  (LocationManager) _context.getSystemService("location");
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns the views to fade in for a given outcome. For DEFAULT, it hands the checking
     * layout's first children to ViUtil.progressAnimation instead.
     */
    private ArrayList<View> getFadeInViewList(BTDiagnosisResultType type) {
        ArrayList<View> fadeInViewList = new ArrayList<>();
        switch (type) {
            case RESULT_TYPE_CONNECTED:
                fadeInViewList.add(binding.bluetoothResultLinearLayout);
                fadeInViewList.add(binding.settingButton);
                break;

            case RESULT_TYPE_CONNECTABLE:
                fadeInViewList.add(binding.bluetoothResultLinearLayout);
                fadeInViewList.add(binding.connectableDeviceInfoLinearLayout);
                fadeInViewList.add(binding.settingButton);
                break;

                case RESULT_TYPE_BT_OFF:
                case RESULT_TYPE_LOCATION_OFF:
                    fadeInViewList.add(binding.failTextView);
                    fadeInViewList.add(binding.settingButton);
                    break;

                case RESULT_TYPE_SCAN_FAIL:
                case RESULT_TYPE_SCAN_TIMEOUT:
                    fadeInViewList.add(binding.failTextView);
                    fadeInViewList.add(binding.anotherDeviceAvailable);
                    fadeInViewList.add(binding.yesButton);
                    fadeInViewList.add(binding.noButton);
                    break;

                case RESULT_TYPE_FAIL:
                    fadeInViewList.add(binding.bluetoothResultLinearLayout);
                    fadeInViewList.add(binding.failGuideLayout.failGuideLayout);
                    break;

                case RESULT_TYPE_NONE:
                    fadeInViewList.add(binding.failTextView);
                    break;

                case RESULT_TYPE_DEFAULT:
                    // Takes at most the first 4 children and sets each to INVISIBLE before
                    // animating it. With 3 children, indexes 0 to 2 are added and index 3 is
                    // skipped.
                    for (int i = 0; i < 4; i++) {
                        if (i < binding.bluetoothCheckingLayout.getChildCount()) {
                            View childView = binding.bluetoothCheckingLayout.getChildAt(i);
                            if (childView !=  null) {
                                childView.setVisibility(View.INVISIBLE);
                                fadeInViewList.add(childView);
                            }
                        }
                    }
                    // A copy is passed, so clearing the list on the next line does not change what
                    // progressAnimation received. The caller then gets an empty list and fades
                    // nothing in itself.
                    ViUtil.progressAnimation(_handler, new ArrayList<View>(fadeInViewList));
                    fadeInViewList.clear();
                    break;
            }

            return fadeInViewList;
    }
}
