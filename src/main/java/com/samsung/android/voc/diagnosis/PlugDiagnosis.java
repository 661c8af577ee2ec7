/*
 * Runs the port self-diagnosis by listening to two system broadcasts, one for the earphone jack
 * and one carrying battery and plug extras, while the screen is resumed. Each receiver turns
 * intent extras into "plugged in" and "succeeded" flags on the enclosing instance, then calls
 * updateDetail. updateDetail posts to the handler and redraws the earphone and USB rows and the
 * overall result from those flags. onResume registers both receivers and resets every flag, and
 * onPause unregisters them, so the two must stay paired. Action and extra names come from string
 * caches that are filled on first use by xorDecode.
 */
package com.samsung.android.voc.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;

import java.util.Objects;

public class PlugDiagnosis extends DiagnosisBase {
    // Cache of lazily decoded string constants
    public static final String[] decodedStrings = new String[3];
    private static final String _TAG = PlugDiagnosis.class.getSimpleName();
    protected static final String ACTION_USB_STATE;
    /**
     * Stays null until onCreateDetailView runs, and updateDetail skips all drawing while it is
     * null.
     */
    protected View _detailView;
    protected final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        // Cache of lazily decoded string constants
        public static final String[] headsetStrings = new String[2];

        // Same cycling XOR as the outer xorDecode, declared again for this receiver's own string
        // cache.
        static char[] xorDecode(char[] data, char[] key) {
            int keyIndex = 0;
            for (int i = 0; i < data.length; i++) {
                data[i] = (char) (key[keyIndex] ^ data[i]);
                keyIndex++;
                if (keyIndex >= key.length) {
                    keyIndex = 0;
                }
            }
            return data;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Sentinel meaning "no matching action"; it becomes 0 only when both the hash and the
            // full string match.
            char c = '\uffff';
            // The hash comparison is a quick prefilter, and equals below confirms the match
            // because different strings can share a hash.
            if (action.hashCode() == -1676458352) {
                String actionName = headsetStrings[0];
                if (actionName == null) {
                    actionName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    headsetStrings[0] = actionName;
                }
                if (action.equals(actionName)) {
                    c = 0;
                }
            }
            if (c == 0) {
                String extraName = headsetStrings[1];
                if (extraName == null) {
                    extraName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    headsetStrings[1] = extraName;
                }
                // A missing extra reads as -1, which falls into the unplugged branch.
                int state = intent.getIntExtra(extraName, -1);
                // Only a value of 1 counts as plugged. The success flag is set here and is never
                // cleared by an unplug, so one successful connection is remembered until onResume
                // resets it.
                if (state == 1) {
                    PlugDiagnosis.this._isEarphonePluggedIn = true;
                    PlugDiagnosis.this._isEarphoneSuccess = true;
                } else {
                    PlugDiagnosis.this._isEarphonePluggedIn = false;
                }
                PlugDiagnosis.this.updateDetail();
            }
        }
    };
    protected boolean _isEarphonePluggedIn;
    /**
     * Unlike _isEarphonePluggedIn, this flag stays true after the earphone is removed.
     */
    protected boolean _isEarphoneSuccess;
    protected boolean _isUSBPluggedIn;
    /**
     * Unlike _isUSBPluggedIn, this flag stays true after the cable is removed.
     */
    protected boolean _isUSBSuccess;
    protected final BroadcastReceiver _batteryBroadcastReceiver = new BroadcastReceiver() {
        // Cache of lazily decoded string constants
        public static final String[] batteryStrings = new String[4];

        static char[] xorDecode(char[] data, char[] key) {
            int keyIndex = 0;
            for (int i = 0; i < data.length; i++) {
                data[i] = (char) (key[keyIndex] ^ data[i]);
                keyIndex++;
                if (keyIndex >= key.length) {
                    keyIndex = 0;
                }
            }
            return data;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String pluggedExtra = batteryStrings[0];
            if (pluggedExtra == null) {
                pluggedExtra = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                batteryStrings[0] = pluggedExtra;
            }
            // The default of 1 applies when the extra is absent, and it lands in the unplugged
            // branch.
            int status = intent.getIntExtra(pluggedExtra, 1);
            // Values 2 and 5 both count as connected and successful. Every other value marks the
            // port unplugged but leaves _isUSBSuccess unchanged.
            if (status == 2) {
                PlugDiagnosis.this._isUSBPluggedIn = true;
                PlugDiagnosis.this._isUSBSuccess = true;
            } else if (status == 5) {
                PlugDiagnosis.this._isUSBPluggedIn = true;
                PlugDiagnosis.this._isUSBSuccess = true;
            } else {
                PlugDiagnosis.this._isUSBPluggedIn = false;
            }
            String typeExtra = batteryStrings[1];
            if (typeExtra == null) {
                typeExtra = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                batteryStrings[1] = typeExtra;
            }
            // Only values 2 and 1 pick a plug type, from cache slots 2 and 3. Any other value,
            // including the default -1, keeps the previous _USBPlugType.
            int plugged = intent.getIntExtra(typeExtra, -1);
            if (plugged == 2) {
                String plugType = batteryStrings[2];
                if (plugType == null) {
                    plugType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    batteryStrings[2] = plugType;
                }
                PlugDiagnosis.this._USBPlugType = plugType;
            } else if (plugged == 1) {
                String plugType = batteryStrings[3];
                if (plugType == null) {
                    plugType = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    batteryStrings[3] = plugType;
                }
                PlugDiagnosis.this._USBPlugType = plugType;
            }
            PlugDiagnosis.this.updateDetail();
        }
    };
    /**
     * Latched true once both success flags are set. Only onResume clears it.
     */
    protected boolean _success;
    protected String _USBPlugType = null;

    static {
        String usbStateAction = decodedStrings[2];
        if (usbStateAction == null) {
            usbStateAction = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[2] = usbStateAction;
        }
        ACTION_USB_STATE = usbStateAction;
    }

    public PlugDiagnosis(Context context) {
        super(context, context.getString(R.string.ports), R.drawable.self_diagnose_btn_plug);
    }

    /**
     * XORs each char of data with the key in place and returns that same array. The key index
     * wraps, so a 5-char data array with a 2-char key uses key positions 0,1,0,1,0.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Inflates without attaching to parent, since the caller adds the returned view. The
        // reference is kept so the posted redraw can find the child views.
        this._detailView = (ViewGroup) LayoutInflater.from(this._context).inflate(R.layout.view_diagnosis_detail_plug, parent, false);
        // Draws the current flags right away instead of waiting for the next broadcast.
        updateDetail();
        return this._detailView;
    }

    @Override
    public void onPause() {
        // Both receivers are unregistered here because onResume registers them again.
        // Unregistering a receiver that is not registered throws on Android, so this order depends
        // on onResume having run first.
        this._context.unregisterReceiver(this._batteryBroadcastReceiver);
        this._context.unregisterReceiver(this._headsetPlugBroadcastReceiver);
        // Clears the result text only while it still shows the "processing" string, so a finished
        // fail or complete message stays visible.
        if (Objects.equals(this._context.getString(R.string.processing), String.valueOf(this._resultTextView.getText()))) {
            this._resultTextView.setText((CharSequence) null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String batteryAction = decodedStrings[0];
        if (batteryAction == null) {
            batteryAction = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = batteryAction;
        }
        // The decoded action is cached in decodedStrings, so later resumes reuse it without
        // decoding again.
        this._context.registerReceiver(this._batteryBroadcastReceiver, new IntentFilter(batteryAction));
        String headsetAction = decodedStrings[1];
        if (headsetAction == null) {
            headsetAction = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[1] = headsetAction;
        }
        this._context.registerReceiver(this._headsetPlugBroadcastReceiver, new IntentFilter(headsetAction));
        // Resetting all flags on every resume restarts the test. Results from before a pause do
        // not carry over.
        this._success = false;
        this._isEarphonePluggedIn = false;
        this._isUSBPluggedIn = false;
        this._isEarphoneSuccess = false;
        this._isUSBSuccess = false;
        updateDetail();
    }

    protected void updateDetail() {
        // The UI work is posted to _handler, so receiver callbacks and lifecycle calls all redraw
        // through the same queue.
        this._handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlugDiagnosis.this._detailView == null) {
                    return;
                }
                ((ImageView) PlugDiagnosis.this._detailView.findViewById(R.id.earphoneImageView)).setImageDrawable(PlugDiagnosis.this._context.getResources().getDrawable(PlugDiagnosis.this._isEarphonePluggedIn ? R.drawable.self_diagnose_plug_earphone : R.drawable.self_diagnose_plug_earphone_press));
                ((ImageView) PlugDiagnosis.this._detailView.findViewById(R.id.usbImageView)).setImageDrawable(PlugDiagnosis.this._context.getResources().getDrawable(PlugDiagnosis.this._isUSBPluggedIn ? R.drawable.self_diagnose_plug_usb : R.drawable.self_diagnose_plug_usb_press));
                // Defaults to the fail message and is changed to complete only when both ports
                // have succeeded at least once since the last resume.
                int resID = R.string.fail;
                TextView earphoneResultTextView = (TextView) PlugDiagnosis.this._detailView.findViewById(R.id.earphoneTextView);
                TextView usbResultTextView = (TextView) PlugDiagnosis.this._detailView.findViewById(R.id.usbTextView);
                if (PlugDiagnosis.this._isEarphonePluggedIn) {
                    earphoneResultTextView.setText(PlugDiagnosis.this.makeSpannable(PlugDiagnosis.this._context.getResources().getString(R.string.earphone), PlugDiagnosis.this._context.getResources().getString(R.string.connectable)));
                } else {
                    earphoneResultTextView.setText(R.string.connect_earphone);
                    // The text color is changed only in the unplugged branch.
                    earphoneResultTextView.setTextColor(PlugDiagnosis.this._context.getResources().getColor(R.color.b));
                }
                if (PlugDiagnosis.this._isUSBPluggedIn) {
                    SpannableString usbText = PlugDiagnosis.this.makeSpannable(PlugDiagnosis.this._context.getResources().getString(R.string.charger_usb), PlugDiagnosis.this._context.getResources().getString(R.string.chargeable));
                    // makeSpannable's result is null-checked, and when it is null the row keeps
                    // its previous text.
                    if (usbText != null) {
                        usbResultTextView.setText(usbText);
                    }
                } else {
                    usbResultTextView.setText(R.string.connect_charger_usb);
                    usbResultTextView.setTextColor(PlugDiagnosis.this._context.getResources().getColor(R.color.b));
                }
                if (PlugDiagnosis.this._isUSBSuccess && PlugDiagnosis.this._isEarphoneSuccess) {
                    PlugDiagnosis.this._success = true;
                    resID = R.string.complete;
                }
                // For example, if the earphone succeeded but USB did not, _success stays false and
                // the fail message is shown. Once both have succeeded, later unplugs still lead to
                // complete, because _success is latched.
                if (!PlugDiagnosis.this._success) {
                    PlugDiagnosis.this.updateTestResultMessage(resID);
                    return;
                }
                PlugDiagnosis plugDiagnosis = PlugDiagnosis.this;
                plugDiagnosis.updateTestResultMessage(R.string.complete);
            }
        });
    }
}
