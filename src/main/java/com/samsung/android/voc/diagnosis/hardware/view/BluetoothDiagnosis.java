/*
 * Runs a Bluetooth hardware diagnosis. It checks location and Bluetooth state, starts a discovery
 * scan, and shows one of several result screens in a detail view, counting nearby devices by
 * distinct address. onCreate registers a broadcast receiver. onStart and onResume reset the
 * session and call handleArguments, which picks the first result or starts discovery. Later, the
 * receiver's FOUND, DISCOVERY_FINISHED and STATE_CHANGED events feed updateDetail, which posts
 * view changes to _handler only while resumed. onPause and onStop cancel discovery and drop queued
 * posts, and onDestroy unregisters the receiver.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailBluetoothBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Diagnosis screen whose state lives in the address set, the retry flag, the last check type and
 * the last result type; handleArguments and the receiver both write that state, and updateDetail
 * draws from it.
 */
public class BluetoothDiagnosis extends DiagnosisBase {
    private static final String _TAG = BluetoothDiagnosis.class.getSimpleName();
    /**
     * Distinct addresses of devices reported by discovery; as a set, repeated broadcasts for one
     * device count once. It is cleared on start, on resume and when Bluetooth turns off, and it is
     * written to and restored from the instance-state bundle.
     */
    private final HashSet<String> _connectableDeviceAddressSet = new HashSet();
    private ViewDiagnosisDetailBluetoothBinding binding;
    /**
     * True between onStart/onResume and onPause/onStop; updateDetail draws nothing while false,
     * and the receiver ignores a finished discovery while false.
     */
    private boolean _isResumed;
    /**
     * Allows exactly one automatic restart of discovery per session; reset to false on start,
     * resume and Bluetooth off.
     */
    private boolean _isRetried;
    /**
     * Check type of the result last drawn, used to skip the fade-in when the same non-zero type is
     * drawn again; 0 marks the checking state or nothing drawn.
     */
    private int _currentCheckType = 0;
    /**
     * Last result passed to updateDetail, kept even while paused so onSaveInstanceStateDetail can
     * store its ordinal.
     */
    private BTDiagnosisResultType _currentResultType;
    private final BroadcastReceiver _bluetoothFoundReceiver;


    /**
     * Starts in RESULT_TYPE_DEFAULT (checking) and builds the receiver here, so the receiver
     * exists before onCreate registers it.
     */
    public BluetoothDiagnosis(@NonNull final Context context) {
        super(context, context.getString(2131886331), 2131231130);
        this._currentResultType = BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT;
        this._bluetoothFoundReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device;
                byte actionIndex = -1;
                // Maps the action to an index by hash, then confirms with equals so a hash
                // collision cannot pick the wrong branch; any other action leaves -1 and matches
                // no case below.
                switch(intent.getAction().hashCode()) {
                    case -1780914469:
                        if (intent.getAction().equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                            actionIndex = 1;
                        }
                        break;
                    case -1530327060:
                        if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                            actionIndex = 2;
                        }
                        break;
                    case 1167529923:
                        if (intent.getAction().equals("android.bluetooth.device.action.FOUND")) {
                            actionIndex = 0;
                        }
                }

                switch(actionIndex) {
                    case 0:
                        // A null device is ignored; add returns false for a known address, so a
                        // device seen twice (set size stays 1) triggers only one redraw.
                        device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (device != null && BluetoothDiagnosis.this._connectableDeviceAddressSet.add(device.getAddress())) {
                            BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_CONNECTABLE);
                        }
                        break;
                    case 1:
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        // Reports nothing when Bluetooth is already off or the screen is paused,
                        // because the STATE_CHANGED branch or the next resume handles those cases.
                        if (!adapter.isEnabled() || !BluetoothDiagnosis.this._isResumed) {
                            return;
                        }

                        // The first finished scan restarts discovery instead of reporting, so a
                        // result needs two full scans when nothing is found.
                        if (!BluetoothDiagnosis.this._isRetried) {
                            BluetoothDiagnosis.this._isRetried = true;
                            adapter.startDiscovery();
                            Log.d(BluetoothDiagnosis._TAG, "Restart Discovery");
                            return;
                        }

                        // After the second scan, a timeout is shown only when no device was found;
                        // otherwise the CONNECTABLE result already drawn by FOUND stays on screen.
                        if (BluetoothDiagnosis.this._connectableDeviceAddressSet.isEmpty()) {
                            BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_SCAN_TIMEOUT);
                        }

                        Log.d(BluetoothDiagnosis._TAG, "Discovery finished");
                        break;
                    case 2:
                        // A missing extra yields Integer.MIN_VALUE, which is handled like the
                        // adapter's STATE_OFF value (10): the session resets and the off screen
                        // shows.
                        int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -2147483648);
                        switch(state) {
                            case -2147483648:
                                BluetoothDiagnosis.this._isRetried = false;
                                BluetoothDiagnosis.this._connectableDeviceAddressSet.clear();
                                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_BT_OFF);
                                break;
                            case 10:
                                BluetoothDiagnosis.this._isRetried = false;
                                BluetoothDiagnosis.this._connectableDeviceAddressSet.clear();
                                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_BT_OFF);
                                break;
                            // The adapter's STATE_ON value (12) starts a fresh scan unless one is
                            // running and returns to the checking screen; transitional states
                            // match no case and change nothing.
                            case 12:
                                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (defaultAdapter != null && !defaultAdapter.isDiscovering()) {
                                    defaultAdapter.startDiscovery();
                                }

                                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                        }
                }

            }
        };
        // The pre-check list gets a single entry, LOCATION_PERMISSION, for the base class to
        // evaluate.
        this.setSkipLogTable("EPC162");
        this.eventId = "EPC103";
        this._preCheckList = new ArrayList();
        this._preCheckList.add(DiagnosisPreCheck.LOCATION_PERMISSION);
    }

    /**
     * The receiver is registered only when a default adapter exists, so the receiver code can call
     * getDefaultAdapter without a null check on that path.
     */
    public void onCreate() {
        super.onCreate();
        this._isResumed = false;
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.device.action.FOUND");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            this._context.registerReceiver(this._bluetoothFoundReceiver, filter);
        }

    }

    /**
     * Resets the session and passes the saved bundle, so a previously saved result type and device
     * set can be restored instead of rescanning.
     */
    public void onStart(@Nullable Bundle bundle) {
        super.onStart(bundle);
        this._isResumed = true;
        this._isRetried = false;
        this._currentCheckType = 0;
        this._connectableDeviceAddressSet.clear();
        this.handleArguments(bundle);
    }

    /**
     * Cancelling discovery keeps the scan from running while hidden. Result text that still shows
     * the checking string is cleared. Removing every callback drops queued updateDetail runnables
     * and any queued discovery start.
     */
    public void onStop() {
        super.onStop();
        this._isResumed = false;
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        if (Objects.equals(this._context.getString(2131886451), String.valueOf(this._resultTextView.getText()))) {
            this._resultTextView.setText((CharSequence)null);
        }

        this._handler.removeCallbacksAndMessages((Object)null);
    }

    /**
     * Same reset as onStart, but with a null bundle, so a resume never restores saved state and
     * always goes through the checks and a new scan.
     */
    public void onResume() {
        super.onResume();
        this._isResumed = true;
        this._isRetried = false;
        this._currentCheckType = 0;
        this._connectableDeviceAddressSet.clear();
        this.handleArguments((Bundle)null);
    }

    /**
     * Same teardown as onStop, so a pause leaves no running scan, stale checking text or pending
     * view updates.
     */
    public void onPause() {
        super.onPause();
        this._isResumed = false;
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        if (Objects.equals(this._context.getString(2131886451), String.valueOf(this._resultTextView.getText()))) {
            this._resultTextView.setText((CharSequence)null);
        }

        this._handler.removeCallbacksAndMessages((Object)null);
    }

    /**
     * Stores the result as an enum ordinal plus a copy of the address set; handleArguments reads
     * both keys back, so reordering the enum constants would restore the wrong result.
     */
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {
        outState.putInt("bt_result_type_ordinal", this._currentResultType.ordinal());
        outState.putSerializable("connectable_device_address_set", new HashSet(this._connectableDeviceAddressSet));
    }

    /**
     * Unregisters the receiver before the base teardown, so no broadcast reaches this object after
     * it is destroyed.
     */
    public void onDestroy() {
        if (this._bluetoothFoundReceiver != null) {
            this._context.unregisterReceiver(this._bluetoothFoundReceiver);
        }

        super.onDestroy();
    }

    /**
     * Creates the binding that every posted updateDetail runnable dereferences. The icon animation
     * and title fade are posted so they run after the returned view is attached.
     */
    @NonNull
    public View onCreateDetailView(@NonNull ViewGroup container) {
        this.binding = ViewDiagnosisDetailBluetoothBinding.inflate(LayoutInflater.from(this._context), container, false);
        this.initIcon();
        this._handler.post(new Runnable() {
            public void run() {
                BluetoothDiagnosis.this._icon.playAnimation();
                BluetoothDiagnosis.this.startDefaultFadeIn(BluetoothDiagnosis.this.binding.titleTextView);
            }
        });
        this.setFailFunctionView(this.binding.failGuideLayout);
        this.initSettingAndShutDownButton();
        this.initYesOrNoButton();
        return this.binding.getRoot();
    }

    /**
     * Needs both the Bluetooth system feature and a default adapter; when no PackageManager is
     * available, only the adapter is checked.
     */
    public boolean isSupported() {
        boolean support = true;
        PackageManager packageManager = this._context.getPackageManager();
        if (packageManager != null) {
            support = packageManager.hasSystemFeature("android.hardware.bluetooth");
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        support = support && adapter != null;
        return support;
    }

    /**
     * Adds detail only when the base result map already holds diagnosisResult. The device count is
     * recorded only while Bluetooth is on; when off, only the state "off" is stored.
     */
    public void saveDiagnosisResultDetail() {
        Map<String, Object> diagnosisResultDetail = new HashMap();
        if (this._diagnosisResultMap.containsKey("diagnosisResult")) {
            if (this.isBluetoothEnabled()) {
                diagnosisResultDetail.put("bluetoothState", "on");
                diagnosisResultDetail.put("connectableDeviceCount", this._connectableDeviceAddressSet.size());
            } else {
                diagnosisResultDetail.put("bluetoothState", "off");
            }

            this._diagnosisResultMap.put("diagnosisResultDetail", diagnosisResultDetail);
        }

    }

    /**
     * Records the type at once but draws only while resumed. Drawing is posted to _handler, so
     * receiver callbacks, click handlers and lifecycle calls all change views on the handler's
     * thread. Visibility values are View.VISIBLE (0), View.INVISIBLE (4) and View.GONE (8).
     */
    private void updateDetail(final BluetoothDiagnosis.BTDiagnosisResultType type) {
        this._currentResultType = type;
        if (this._isResumed) {
            this._handler.post(new Runnable() {
                public void run() {
                    String btPermissionFail = null;
                    // Both checking layouts are visible only for DEFAULT. While they show, every
                    // result widget is hidden, so no earlier result stays on screen behind the
                    // checking state.
                    BluetoothDiagnosis.this.binding.bluetoothCheckingLayout.setVisibility(type == BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT ? 0 : 8);
                    BluetoothDiagnosis.this.binding.bluetoothCheckingLayoutTextLayout.setVisibility(type == BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT ? 0 : 8);
                    if (BluetoothDiagnosis.this.binding.bluetoothCheckingLayout.getVisibility() == 0) {
                        BluetoothDiagnosis.this.binding.bluetoothResultLinearLayout.setVisibility(8);
                        BluetoothDiagnosis.this.binding.failTextView.setVisibility(8);
                    BluetoothDiagnosis.this.binding.failGuideLayout.failGuideLayout.setVisibility(8);
                    BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                    BluetoothDiagnosis.this.binding.settingButton.setVisibility(8);
                    BluetoothDiagnosis.this.binding.yesButton.setVisibility(8);
                    BluetoothDiagnosis.this.binding.noButton.setVisibility(8);
                    BluetoothDiagnosis.this.binding.anotherDeviceAvailable.setVisibility(8);
                }

                    boolean needAnimation;
                    // Skips the fade when the same non-zero check type repeats. A second
                    // CONNECTABLE (2) after a first one only rewrites the count text. DEFAULT has
                    // type 0 and always animates.
                    if (BluetoothDiagnosis.this._currentCheckType == type.getCheckType() && BluetoothDiagnosis.this._currentCheckType != 0) {
                        needAnimation = false;
                    } else {
                        BluetoothDiagnosis.this._currentCheckType = type.getCheckType();
                        needAnimation = true;
                    }

                    switch(type) {
                        case RESULT_TYPE_DEFAULT:
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setText(2131886451);
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setTextColor(BluetoothDiagnosis.this._context.getResources().getColor(R.color.tc));
                            // The device-count text is built from a format string resource with
                            // the current set size.
                            BluetoothDiagnosis.this.binding.bluetoothDeviceTextViewNum.setText(String.format(BluetoothDiagnosis.this._context.getString(2131887047), BluetoothDiagnosis.this._connectableDeviceAddressSet.size()));
                            BluetoothDiagnosis.this.updateTestResultMessage(2131886451);
                            break;
                        case RESULT_TYPE_CONNECTED:
                        case RESULT_TYPE_CONNECTABLE:
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setText(2131887616);
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setTextColor(BluetoothDiagnosis.this._context.getResources().getColor(R.color.tby));
                            if (type == BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_CONNECTED) {
                                BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                            } else {
                                // Only CONNECTABLE refreshes the count; CONNECTED hides the
                                // device-info block instead.
                                BluetoothDiagnosis.this.binding.bluetoothDeviceTextViewNum.setText(String.format(BluetoothDiagnosis.this._context.getString(2131887047), BluetoothDiagnosis.this._connectableDeviceAddressSet.size()));
                            }

                            // An INVISIBLE setting button is left unchanged; otherwise it is made
                            // visible and enabled.
                            if (BluetoothDiagnosis.this.binding.settingButton.getVisibility() != 4) {
                                BluetoothDiagnosis.this.binding.settingButton.setVisibility(0);
                                BluetoothDiagnosis.this.setSettingButtonEnable(true);
                            }

                            BluetoothDiagnosis.this.binding.failTextView.setVisibility(8);
                            BluetoothDiagnosis.this.binding.failGuideLayout.failGuideLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.yesButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.noButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.anotherDeviceAvailable.setVisibility(8);
                            BluetoothDiagnosis.this.updateTestResultMessage(2131887616);
                            break;
                        case RESULT_TYPE_BT_OFF:
                        case RESULT_TYPE_LOCATION_OFF:
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setText(2131886451);
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setTextColor(BluetoothDiagnosis.this._context.getResources().getColor(R.color.tcj));
                            if (type == BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_BT_OFF) {
                                BluetoothDiagnosis.this.binding.failTextView.setText(type.getFailMessageRes());
                            } else {
                                // The location-off message joins two string resources with a
                                // newline.
                                String btPermissionOff = BluetoothDiagnosis.this._context.getResources().getString(2131886332);
                                String btFail = BluetoothDiagnosis.this._context.getResources().getString(2131888854);
                                btPermissionFail = btPermissionOff + "\n" + btFail;
                                BluetoothDiagnosis.this.binding.failTextView.setText(btPermissionFail);
                            }

                            BluetoothDiagnosis.this.binding.bluetoothResultLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.setSettingButtonEnable(true);
                            BluetoothDiagnosis.this.binding.failTextView.setVisibility(8);
                            BluetoothDiagnosis.this.binding.failGuideLayout.failGuideLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.yesButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.noButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.anotherDeviceAvailable.setVisibility(8);
                            BluetoothDiagnosis.this.updateTestResultMessage(2131887874);
                            break;
                        // Scan failure and timeout both use the enum's fail message. The yes/no
                        // buttons are not hidden here because the fade-in list for these types
                        // reveals them.
                        case RESULT_TYPE_SCAN_FAIL:
                        case RESULT_TYPE_SCAN_TIMEOUT:
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setText(2131887578);
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setTextColor(ContextCompat.getColor(BluetoothDiagnosis.this._context, 2131099984));
                            BluetoothDiagnosis.this.binding.failTextView.setText(type.getFailMessageRes());
                            BluetoothDiagnosis.this.binding.failGuideLayout.failGuideLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.bluetoothResultLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.settingButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.updateTestResultMessage(2131886451);
                            break;
                        // Reached from the yes button; only the result block and fail guide are
                        // faded in afterwards.
                        case RESULT_TYPE_FAIL:
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setText(2131887578);
                            BluetoothDiagnosis.this.binding.bluetoothStateTextView.setTextColor(ContextCompat.getColor(BluetoothDiagnosis.this._context, 2131099984));
                            BluetoothDiagnosis.this.binding.failTextView.setVisibility(8);
                            BluetoothDiagnosis.this.binding.settingButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.yesButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.noButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.anotherDeviceAvailable.setVisibility(8);
                            BluetoothDiagnosis.this.updateTestResultMessage(2131887578);
                            break;
                        // Reached from the no button; only the fail text is faded in afterwards.
                        case RESULT_TYPE_NONE:
                            BluetoothDiagnosis.this.binding.failTextView.setText(type.getFailMessageRes());
                            BluetoothDiagnosis.this.binding.failGuideLayout.failGuideLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.settingButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.connectableDeviceInfoLinearLayout.setVisibility(8);
                            BluetoothDiagnosis.this.binding.yesButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.noButton.setVisibility(8);
                            BluetoothDiagnosis.this.binding.anotherDeviceAvailable.setVisibility(8);
                            BluetoothDiagnosis.this.updateTestResultMessage(2131887874);
                    }

                    // The views to reveal come from getFadeInViewList; for DEFAULT that call
                    // animates the checking children itself and returns an empty list.
                    if (needAnimation) {
                        BluetoothDiagnosis.this.startDefaultFadeInWithSlideUp(BluetoothDiagnosis.this.getFadeInViewList(type));
                    }
                }
            });
        }
    }

    /**
     * Reads the default adapter's enabled flag; handleArguments and saveDiagnosisResultDetail both
     * rely on it.
     */
    private boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Sets the shared _icon to the bound line icon and gives it its animation resource;
     * onCreateDetailView plays it afterwards.
     */
    private void initIcon() {
        this._icon = this.binding.lineIcon;
        this._icon.setAnimation(2131820551);
    }

    /**
     * Picks the first screen by priority: location off, then Bluetooth off, then already
     * connected, then a saved result, then a new scan. For example, with location and Bluetooth
     * both off, only LOCATION_OFF is shown. Saved state is read only when none of the first three
     * apply.
     */
    private void handleArguments(@Nullable Bundle savedInstanceState) {
        BTDiagnosisResultType targetType = null;
        if (!this.isLocationEnabled()) {
            this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_LOCATION_OFF);
        } else if (!this.isBluetoothEnabled()) {
            this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_BT_OFF);
        } else if (SecUtilityWrapper.isBTConnected()) {
            this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_CONNECTED);
        } else {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("bt_result_type_ordinal")) {
                    // The stored ordinal indexes values(), which is valid only while the enum
                    // keeps its declaration order.
                    targetType = BTDiagnosisResultType.values()[savedInstanceState.getInt("bt_result_type_ordinal")];
                }

                // The device set is restored before the saved type is drawn below, so a restored
                // CONNECTABLE screen shows the saved count.
                if (savedInstanceState.containsKey("connectable_device_address_set")) {
                    this._connectableDeviceAddressSet.clear();
                    this._connectableDeviceAddressSet.addAll((HashSet)savedInstanceState.getSerializable("connectable_device_address_set"));
                }
            }

            if (targetType != null) {
                this.updateDetail(targetType);
            } else {
                final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // If discovery is already running, the checking state is shown and the receiver's
                // broadcasts drive the view from there. A refused start is reported as SCAN_FAIL.
                this._handler.post(new Runnable() {
                    public void run() {
                        if (!bluetoothAdapter.isDiscovering()) {
                            if (!bluetoothAdapter.startDiscovery()) {
                                Log.e(BluetoothDiagnosis._TAG, "Bluetooth scan failed");
                                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_SCAN_FAIL);
                            } else {
                                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                            }
                        } else {
                            BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_DEFAULT);
                        }

                    }
                });
            }

        }
    }

    /**
     * Enables or disables the setting button without changing its visibility.
     */
    private void setSettingButtonEnable(boolean enable) {
        this.binding.settingButton.setEnabled(enable);
    }

    /**
     * One click handler serves both off screens. While location is off it opens the location
     * settings. Otherwise it logs a usability event and opens Bluetooth settings through an action
     * link, so location is always resolved first.
     */
    private void initSettingAndShutDownButton() {
        View.OnClickListener onSettingClick = new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(BluetoothDiagnosis._TAG, BluetoothDiagnosis.this._currentResultType.name());
                if (!BluetoothDiagnosis.this.isLocationEnabled()) {
                    Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    locationIntent.setFlags(335577088);
                    BluetoothDiagnosis.this._context.startActivity(locationIntent);
                } else {
                    UsabilityLogger.eventLog("SPC8", "EPC163");
                    ActionUri.GENERAL.perform(BluetoothDiagnosis.this._context, "voc://activity/setting?type=BLUETOOTH", (String)null);
                }
            }
        };
        this.binding.settingButton.setOnClickListener(onSettingClick);
    }

    /**
     * Answers on the scan-failure screen: yes leads to RESULT_TYPE_FAIL and no to
     * RESULT_TYPE_NONE.
     */
    private void initYesOrNoButton() {
        View.OnClickListener onYesClick = new View.OnClickListener() {
            public void onClick(View v) {
                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_FAIL);
            }
        };
        this.binding.yesButton.setOnClickListener(onYesClick);
        View.OnClickListener onNoClick = new View.OnClickListener() {
            public void onClick(View v) {
                BluetoothDiagnosis.this.updateDetail(BluetoothDiagnosis.BTDiagnosisResultType.RESULT_TYPE_NONE);
            }
        };
        this.binding.noButton.setOnClickListener(onNoClick);
    }

    private boolean isLocationEnabled() {
        // Only checked above API 28; older versions are treated as enabled
        if (Build.VERSION.SDK_INT > 28) {
            // Only the GPS provider is checked, so location with GPS off counts as disabled.
            LocationManager locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return true;
        }
    }

    /**
     * Returns the views updateDetail fades in for each type. DEFAULT is the exception. Up to four
     * children of the checking layout are hidden, passed directly to processAnimation, and then
     * the list is cleared. A layout with three children stops the loop at three.
     */
    @NonNull
    private ArrayList<View> getFadeInViewList(BTDiagnosisResultType type) {
        ArrayList<View> targetList = new ArrayList();
        switch(type) {
            case RESULT_TYPE_DEFAULT:
                for(int i = 0; i < 4 && i < this.binding.bluetoothCheckingLayout.getChildCount(); ++i) {
                    View target = this.binding.bluetoothCheckingLayout.getChildAt(i);
                    if (target != null) {
                        target.setVisibility(4);
                        targetList.add(target);
                    }
                }

                this.processAnimation(this._handler, targetList);
                targetList.clear();
                break;
            case RESULT_TYPE_CONNECTABLE:
                targetList.add(this.binding.bluetoothResultLinearLayout);
                targetList.add(this.binding.connectableDeviceInfoLinearLayout);
                targetList.add(this.binding.settingButton);
                break;
            case RESULT_TYPE_FAIL:
                targetList.add(this.binding.bluetoothResultLinearLayout);
                targetList.add(this.binding.failGuideLayout.failGuideLayout);
                break;
            case RESULT_TYPE_SCAN_FAIL:
            case RESULT_TYPE_SCAN_TIMEOUT:
                targetList.add(this.binding.failTextView);
                targetList.add(this.binding.anotherDeviceAvailable);
                targetList.add(this.binding.yesButton);
                targetList.add(this.binding.noButton);
                break;
            case RESULT_TYPE_BT_OFF:
            case RESULT_TYPE_LOCATION_OFF:
                targetList.add(this.binding.failTextView);
                targetList.add(this.binding.settingButton);
                break;
            case RESULT_TYPE_CONNECTED:
                targetList.add(this.binding.bluetoothResultLinearLayout);
                targetList.add(this.binding.settingButton);
                break;
            case RESULT_TYPE_NONE:
                targetList.add(this.binding.failTextView);
        }

        return targetList;
    }

    /**
     * Result states drawn by updateDetail. The first number is the check type used for animation
     * de-duplication. The second is the fail-message resource, or -1 when a type has none. Tablet
     * or phone message variants are chosen once, when the enum constants are built.
     */
    private static enum BTDiagnosisResultType {
        RESULT_TYPE_DEFAULT(0),
        RESULT_TYPE_CONNECTED(1),
        RESULT_TYPE_CONNECTABLE(2),
        RESULT_TYPE_BT_OFF(3, SecUtilityWrapper.isTabletDevice() ? 2131886799 : 2131886798),
        RESULT_TYPE_SCAN_FAIL(4, 2131886216),
        RESULT_TYPE_SCAN_TIMEOUT(5, SecUtilityWrapper.isTabletDevice() ? 2131886209 : 2131886208),
        RESULT_TYPE_LOCATION_OFF(6),
        RESULT_TYPE_FAIL(7),
        RESULT_TYPE_NONE(8, SecUtilityWrapper.isTabletDevice() ? 2131886211 : 2131886210);

        /**
         * Check type compared against _currentCheckType; each constant has a distinct value from 0
         * to 8.
         */
        int mCheckType = 0;
        private int mFailMessageRes = -1;

        /**
         * Types without a fail message get -1, which updateDetail never passes to setText because
         * only BT_OFF, SCAN_FAIL, SCAN_TIMEOUT and NONE read it.
         */
        private BTDiagnosisResultType(int type) {
            this(type, -1);
        }

        private BTDiagnosisResultType(int type, int messageRes) {
            this.mCheckType = type;
            this.mFailMessageRes = messageRes;
        }

        public int getCheckType() {
            return this.mCheckType;
        }

        public int getFailMessageRes() {
            return this.mFailMessageRes;
        }
    }
}
