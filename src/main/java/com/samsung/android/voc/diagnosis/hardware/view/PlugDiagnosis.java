/*
 * A hardware check that passes once the user has plugged in both an earphone and a USB or charging
 * cable. In onStart, three broadcast receivers (battery change, headset plug, USB attach/detach)
 * are registered, and a direct UsbManager poll adds to them. They all set plugged and success
 * flags and call updateDetail, which posts a refresh of images, texts and the overall result to
 * _handler. Plugged flags follow the current state, while success flags and _success only ever
 * become true. The refresh does nothing until onCreateDetailView assigns _detailView, and onStop
 * unregisters the receivers.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altamirasoft.path_animation.PaintLineModelFactory;
import com.altamirasoft.path_animation.PathLineAnimationModelFactory;
import com.altamirasoft.path_animation.PathLineAnimationView;
import com.samsung.android.community.R;
import com.samsung.android.view.animation.SineInOut80;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * @brief 이어폰단자&micro;USB단자 diagnosis
 */
public class PlugDiagnosis extends DiagnosisBase {

    private static final String _TAG = PlugDiagnosis.class.getSimpleName();
    /**
     * Set by the battery receiver to "USB" or "AC"; other plug sources leave the previous value
     * unchanged.
     */
    protected String _USBPlugType = null;

    protected final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // State 1 means plugged and 0 unplugged; a missing extra defaults to -1 and
                    // counts as unplugged. _isEarphoneSuccess stays true after a later unplug.
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 0:
                            _isEarphonePluggedIn = false;
                            break;
                        case 1:
                            _isEarphonePluggedIn = true;
                            _isEarphoneSuccess = true;
                            break;
                        default:
                            _isEarphonePluggedIn = false;
                            break;
                    }
                    updateDetail();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this receiver delivers the
     * current battery state right away, before any cable change.
     */
    protected final BroadcastReceiver _batteryBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Charging and full both count as a connected cable and latch USB success; any other
            // status only clears the plugged flag.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                _isUSBPluggedIn = true;
                _isUSBSuccess = true;
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                _isUSBPluggedIn = true;
                _isUSBSuccess = true;
            } else {
                _isUSBPluggedIn = false;
            }

            // EXTRA_PLUGGED defaults to -1 when absent; -1 and sources other than USB and AC leave
            // _USBPlugType as it was.
            int cableType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (cableType == BatteryManager.BATTERY_PLUGGED_USB) {
                _USBPlugType = "USB";
            } else if (cableType == BatteryManager.BATTERY_PLUGGED_AC) {
                _USBPlugType = "AC";
            }
            updateDetail();
        }
    };

    private final BroadcastReceiver usbAccReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is mapped to an empty string, because switching on a null String
            // throws a NullPointerException.
            String action = intent.getAction() == null ? "" : intent.getAction();

            switch (action) {
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    _isUSBPluggedIn = true;
                    _isUSBSuccess = true;
                    break;
                case UsbManager.ACTION_USB_ACCESSORY_DETACHED:
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    _isUSBPluggedIn = false;
                    break;
                // Only reached for an empty or null action, since the filter lists just the four
                // handled actions; it clears the plugged flag and returns without refreshing the
                // view.
                default:
                    _isUSBPluggedIn = false;
                    return;
            }

            updateDetail();
        }
    };

    /**
     * Overall pass flag. It is set true only once both success flags are true and is never set
     * back to false here, so a passed test keeps showing success.
     */
    protected boolean _success;
    protected boolean _isUSBPluggedIn;
    protected boolean _isEarphonePluggedIn;

    /**
     * Records that each plug was seen at least once during this run; every assignment sets true,
     * so unplugging never clears them.
     */
    protected boolean _isUSBSuccess;
    protected boolean _isEarphoneSuccess;

    /**
     * Null until onCreateDetailView runs; the refresh posted by updateDetail checks it and skips
     * all view work while it is null.
     */
    protected View _detailView;

    /**
     * Passes the item title and icon to the base class and sets the inherited eventId field.
     */
    public PlugDiagnosis(Context context) {
        super(context, context.getString(R.string.settings_diagnosis_item_6), R.drawable.diagnosis_p_icon_jack);
        this.eventId = "S000E1343";
    }

    /**
     * PlugDiagnosis의 {@link Context}가 가진 UsbManager를 이용해 연결된 UsbAccessory와 UsbDevice를 체크한다.
     * 미리 정의된 UsbDevice는 연결 장치에서 제외한다.
     */
    private void checkUsbDevices() {
        // Check USB accessory connected.
        if (_context != null) {
            UsbManager manager = UsbManager.class.cast(_context.getSystemService(Context.USB_SERVICE));
            if (manager != null) {
                UsbAccessory[] accList = null;
                // A null accessory list becomes an empty array so the length test below works
                // without a null check.
                if (manager.getAccessoryList() == null) {
                    accList = new UsbAccessory[0];
                } else {
                    // getAccessoryList : Returns a list of all USB accessories attached to the host.
                    accList = manager.getAccessoryList();
                }
                HashMap<String, UsbDevice> deviceList;
                if (manager.getDeviceList() == null) {
                    deviceList = new HashMap<>(0);  //getDeviceList : Returns a list of all USB devices attached to the host.
                } else {
                    deviceList = manager.getDeviceList();
                }

                // The predefined device is dropped before counting, so it alone never makes the
                // port look connected.
                deviceList = removePredefinedDevice(deviceList);

                // Check USB device connected.
                if ((accList.length > 0) || (deviceList.size() > 0)) {
                    // OR-ing with true is the same as setting true, and OR-ing with false leaves
                    // the flag unchanged. So this poll can mark USB as plugged but never clears a
                    // plugged state set by a receiver.
                    _isUSBPluggedIn |= true;
                    _isUSBSuccess |= true;
                } else {
                    _isUSBPluggedIn |= false;
                }
            }
        }
    }

    /**
     * 미리 정의된 UsbDevice 목록을 체크하여 일치하는 Device정보가 있다면 제외시킨다.
     *
     * @param deviceList {@link UsbManager}.getDeviceList() 를 통해 얻은 연결된 UsbDevice HashMap.
     * @return 미리 정해진 Device를 걸러낸 연결장치 HashMap.
     */
    @NonNull
    HashMap<String, UsbDevice> removePredefinedDevice(@NonNull HashMap<String, UsbDevice> deviceList) {
        // All four properties must match before removal, so a different device at this bus path
        // still counts as connected. The entry is removed from the map passed in, and that same
        // map is returned.
        if (deviceList.containsKey("/dev/bus/usb/001/002")) {
            UsbDevice device = deviceList.get("/dev/bus/usb/001/002");
            if (device.getProductId() == 37022
                    && device.getVendorId() == 1478
                    && "Qualcomm, Incorporated".equals(device.getManufacturerName())
                    && "Qualcomm CDMA Technologies MSM".equals(device.getProductName()))
                deviceList.remove("/dev/bus/usb/001/002");
        }
        return deviceList;
    }

    @Override
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // The battery and headset receivers each get a single-action filter; the USB receiver
        // shares one filter carrying its four actions.
        _context.registerReceiver(_batteryBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        _context.registerReceiver(_headsetPlugBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        _context.registerReceiver(usbAccReceiver, usbFilter);

        // Refreshes the view once with the flags as they stand, without waiting for the first
        // broadcast.
        updateDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws; the catch logs it so onStop
        // still reaches the result text step.
        try {

            _context.unregisterReceiver(_batteryBroadcastReceiver);
            _context.unregisterReceiver(_headsetPlugBroadcastReceiver);
            _context.unregisterReceiver(usbAccReceiver);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
        // If the result still shows the in-progress text when the screen stops, it is cleared.
        // String.valueOf makes a null text compare as "null" instead of throwing.
        if (Objects.equals(_context.getString(R.string.diagnosis_progress), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        ViewGroup detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.detail_plug, parent, false);
        // _detailView is assigned before updateDetail and initIcon run, because the posted refresh
        // skips work while it is null and initIcon looks up the icon inside it.
        _detailView = detailView;

        checkUsbDevices();
        updateDetail();
        initIcon();
        //부제목
        TextView subTitle = detailView.findViewById(R.id.subTitle);
        // The subtitle uses the tablet or the phone wording depending on the device type.
        subTitle.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_description_subtitle_tablet : R.string.diagnosis_description_subtitle_phone);

        //애니메이션
        _detailView.findViewById(R.id.diagnosis_detail_connect_usb).setVisibility(View.INVISIBLE);
        _detailView.findViewById(R.id.diagnosis_detail_connect_usb_image).setVisibility(View.INVISIBLE);
        _detailView.findViewById(R.id.diagnosis_detail_connect_charger_connect_earphone_image).setVisibility(View.INVISIBLE);
        _handler.post(new Runnable() {
            @Override
            public void run() {
                View connectUsb = _detailView.findViewById(R.id.diagnosis_detail_connect_usb);
                ViUtil.fadeIn(_handler, connectUsb, 1.0f, 500, 0);

                ArrayList<View> views = new ArrayList<>();
                View imageUSBView = _detailView.findViewById(R.id.diagnosis_detail_connect_usb_image);
                View imageEarphoneView = _detailView.findViewById(R.id.diagnosis_detail_connect_charger_connect_earphone_image);
                views.add(imageUSBView);
                views.add(imageEarphoneView);
                ViUtil.fadeInWithSlideUp(_handler, views, 500, 200);
                // _icon was assigned by initIcon above, which must run before this posted
                // runnable.
                _icon.start();
            }
        });

        setFailFunctionView(_detailView.findViewById(R.id.diagnosis_detail_connection_msc));

        return detailView;
    }

    protected void updateDetail() {
        // USB is polled on the calling thread, while all view changes are posted to _handler.
        checkUsbDevices();
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_detailView != null) {
                    ImageView earImageView = _detailView.findViewById(R.id.diagnosis_detail_connect_charger_earphone_image);
                    Drawable earImageDrawable =
                            _context.getResources().getDrawable(_isEarphonePluggedIn ? R.drawable.diagnosis_connect_wire_earphone_image
                                    : R.drawable.diagnosis_connect_usb_earphone_image);
                    earImageView.setImageDrawable(earImageDrawable);

                    ImageView usbImageView = _detailView.findViewById(R.id.diagnosis_detail_connect_charger_usb_image);
                    Drawable usbImageDrawable =
                            _context.getResources().getDrawable(_isUSBPluggedIn ? R.drawable.diagnosis_connect_wire_usb_image
                                    : R.drawable.diagnosis_connect_usb_image);
                    usbImageView.setImageDrawable(usbImageDrawable);

                    // Result Text...
                    int testResult = R.string.diagnosis_progress;
                    TextView earPhoneText = _detailView.findViewById(R.id.diagnosis_detail_connect_charger_earphone);
                    TextView usbText = _detailView.findViewById(R.id.diagnosis_detail_connect_charger_usb);

                    // A plugged earphone shows a spannable built from the check and complete
                    // strings; otherwise the waiting text is shown in the tar color.
                    if (_isEarphonePluggedIn) {
                        SpannableString rtn = makeSpannable(_context.getResources().getString(R.string.diagnosis_earphone_click_check),
                                _context.getResources().getString(R.string.diagnosis_earphone_connect_complete));
                        earPhoneText.setText(rtn);

                    } else {
                        earPhoneText.setText(R.string.diagnosis_earphone_connect_waiting);
                        earPhoneText.setTextColor(_context.getResources().getColor(R.color.tar));
                    }

                    if (_isUSBPluggedIn) {
                        SpannableString rtn = makeSpannable(_context.getResources().getString(R.string.diagnosis_charge_usb_plug),
                                _context.getResources().getString(R.string.diagnosis_charge_usb_complete));
                        // Unlike the earphone branch, the USB text is set only when the spannable
                        // is non-null, so a null result leaves the previous text in place.
                        if (rtn != null) {
                            usbText.setText(rtn);
                        }

                    } else {
                        usbText.setText(R.string.diagnosis_charge_connect_waiting);
                        usbText.setTextColor(_context.getResources().getColor(R.color.tar));
                    }

                    // Example: the earphone is plugged in and removed, so _isEarphoneSuccess stays
                    // true, and the battery then reports charging, so _isUSBSuccess becomes true.
                    // That sets _success, and the result stays success even after both cables are
                    // removed.
                    if (_isUSBSuccess && _isEarphoneSuccess) {
                        _success = true;
                        testResult = R.string.diagnosis_success;
                    }

                    // Because _success only becomes true, once the test has passed every later
                    // refresh shows the success message.
                    if (!_success) {
                        updateTestResultMessage(testResult);
                    } else {
                        updateTestResultMessage(R.string.diagnosis_success);
                    }
                }
            }
        });
    }

    /**
     * Loads the plug SVG into the path animation icon with a 2dp round-capped grey stroke. The
     * duration, delay and direction arrays each hold six entries, read in matching positions.
     * Tapping the icon replays the animation.
     */
    private void initIcon() {
        _icon = _detailView.findViewById(R.id.blue_icon);
        _icon.setSVG(R.raw.diag_plug);
        _icon.setOnPathListener(PaintLineModelFactory.newInstance(Utility.dpToPx(2),
                Color.parseColor("#646464"),
                Paint.Cap.ROUND).getListener());
        _icon.setOnPathAnimatorListener(PathLineAnimationModelFactory.newInstance()
                .setDuration(new int[]{300, 500, 300, 300, 500, 300})
                .setDefaultInterpolator(new SineInOut80())
                .setDelay(new int[]{0, 0, 180, 100, 100, 380})
                .setDirection(new int[]{-1, -1, -1, -1, -1, -1})
                .setDefaultStartPoint(0)
                .getAnimatorListener());
        _icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _icon.start();
            }
        });
    }

}
