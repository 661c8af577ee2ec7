/*
 * Backs a dialog that offers to send a system error report, and handles its result. The
 * constructor fills the description with auto-collected info and sets the checkbox from a stored
 * preference. Cancel or either button stores the inverse of the checkbox through
 * SystemErrorReceiver.setReport. The positive button calls sendReport, which builds nested
 * parameter maps and starts an APP_ERROR_REPORT request with this object as listener. A server
 * response then starts a dump upload of full-dump and system logs tagged with the returned error
 * code.
 */
package com.samsung.android.voc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.engine.log.LogType;
import com.samsung.android.voc.log.DumpUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DialogHelper implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, VocEngine.IListener {

    /**
     * Lazy cache of 24 slots filled by decodedString, so each index is decoded at most once and
     * then reused.
     */
    static public final String[] decodedStrings = new String [24];

    private static final String TAG = decodedString(2);

    private Context mContext;
    private View mRootView;
    private CheckBox mCheckBox;
    private TextView mTextView;
    private String mReceiveType;
    private String mAutoCreatedInfo;

    DialogHelper(Context context, View view) {
        mContext = context;
        mRootView = view;

        mTextView = TextView.class.cast(mRootView.findViewById(R.id.tv_description));
        mCheckBox = CheckBox.class.cast(mRootView.findViewById(R.id.chk_do_not_show));

        // The same text is kept in mAutoCreatedInfo, so the report sends exactly what the user was
        // shown.
        String info = SystemErrorReceiver.autoCollectedInfo(context);
        mAutoCreatedInfo = info;
        mTextView.setText(info);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The checkbox starts unchecked only when the preference exists and is true; a missing key
        // or a false value leaves it checked.
        if (sharedPreferences.contains(decodedString(0)) && sharedPreferences.getBoolean(decodedString(0), false)) {
            mCheckBox.setChecked(false);

        } else {
            mCheckBox.setChecked(true);
        }

        // Read once here; sendReport maps it to an application entry, and an empty value falls
        // into its null path if fromReceiveType returns null.
        mReceiveType = sharedPreferences.getString(decodedString(1), "");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        boolean isChecked = mCheckBox.isChecked();
        // Stores the opposite of the checkbox, so a checked box passes false to setReport.
        SystemErrorReceiver.setReport(mContext, ! isChecked);
        SystemErrorReceiver.clearTime(mContext);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isChecked = mCheckBox.isChecked();
        SystemErrorReceiver.setReport(mContext, ! isChecked);

        // Other button values, such as neutral, only store the checkbox state above.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                SystemErrorReceiver.clearTime(mContext);
                break;

            case DialogInterface.BUTTON_POSITIVE:
                sendReport();
                break;
        }
    }

    @Override
    public void onDownloadProgress(int requestCode, long progress, long totalSize) {
    }

    @Override
    public void onException(int requestCode, VocEngine.RequestType requestType, int exceptionType, int subExceptionType, String message) {
        // Failure clears the stored time just as a response does, and only logs the message.
        SystemErrorReceiver.clearTime(mContext);
        Log.d(TAG, decodedString(23) + message);
    }

    @Override
    public void onServerResponse(int requestCode, VocEngine.RequestType requestType, int responceCode, List<Map<String, Object>> responceData) {
        SystemErrorReceiver.clearTime(mContext);
        // Expects at least one row whose field converts to an int; an empty list or a non-numeric
        // value throws here before the upload starts.
        final int errorCode = Integer.parseInt(responceData.get(0).get(decodedString(18)).toString());

        VocEngine engine = VocApplication.getVocApplication().getEngine();
        String sessionKey = engine.getSessionKey();

        // Four account entries taken from the engine are passed along with the session key to the
        // dump upload.
        HashMap<String, String> samsungAccountMap = new HashMap<>(4);
        samsungAccountMap.put(decodedString(19), engine.getSamsungAccountLoginIDHash());
        samsungAccountMap.put(decodedString(20), engine.getSamsungAccountUserId());
        samsungAccountMap.put(decodedString(21), engine.getSamsungAccountAccessToken());
        samsungAccountMap.put(decodedString(22), engine.getSamsungAccountServerUrl());

        ArrayList<LogType> targets = new ArrayList<>();
        targets.add(LogType.FULLDUMP);
        targets.add(LogType.SYSTEM);

        DumpUploader.collectDump(mContext, targets, errorCode, MainActivity.ComposerFragmentOpenType.APP_ERROR_REPORT, sessionKey, samsungAccountMap);
    }

    @Override
    public void onUploadProgress(int requestCode, long progress, long totalSize) {
    }

    void sendReport() {
        // May return null for an unrecognized receive type, which the try block below detects.
        SystemErrorReceiver.APPID appId = SystemErrorReceiver.APPID.fromReceiveType(mReceiveType);

        try {
            // Dereferencing a null appId throws here, so the catch logs the receive type and
            // returns before any request is built.
            appId.getClass();

        } catch (NullPointerException e) {
            Log.d(TAG, decodedString(3) + mReceiveType);
            return;
        }

        // Two nested maps and three flat entries go into this one parameter map.
        ArrayMap<String, Object> params = new ArrayMap<>(2);

        ArrayMap<String, Object> receivedAppInfo = new ArrayMap<>(3);
        receivedAppInfo.put(decodedString(4), appId.appId);
        receivedAppInfo.put(decodedString(5), appId.appName);
        receivedAppInfo.put(decodedString(6), Build.VERSION.INCREMENTAL);
        params.put(decodedString(7), receivedAppInfo);

        ArrayMap<String, Object> deviceInfo = new ArrayMap<>(5);
        deviceInfo.put(decodedString(8), VocUncaughtHandler.getTempDeviceName(mContext));
        deviceInfo.put(decodedString(9), DeviceInfo.getModelName());
        deviceInfo.put(decodedString(10), DeviceInfo.getAndroidVersion());
        deviceInfo.put(decodedString(11), DeviceInfo.getBuildNumber());
        deviceInfo.put(decodedString(12), DeviceInfo.getNetworkName());
        params.put(decodedString(13), deviceInfo);

        params.put(decodedString(14), decodedString(15));
        params.put(decodedString(16), 1);
        params.put(decodedString(17), mAutoCreatedInfo);

        VocApplication.getVocApplication().request(this, VocEngine.RequestType.APP_ERROR_REPORT, params);
    }

    // Decodes the string at the given index on first use and caches it.
    private static String decodedString(int index) {
        String decoded = decodedStrings[index];
        if (decoded == null) {
            decoded = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[index] = decoded;
        }
        return decoded;
    }

    /**
     * XORs each char with the key, cycling through it; with a key of length 2, positions 0, 1, 2
     * use key indexes 0, 1, 0. The result is written into the input array itself.
     */
    static char[] xorDecode(char[] encoded, char[] key) {
        char[] decoded = encoded;
        for (int i = 0, j = 0; i < encoded.length; i++) {
            decoded[i] = (char) (encoded[i] ^ key[j++]);
            // Resets the key index to 0 once it reaches the key length, so the key repeats over
            // longer input.
            j = (j < key.length) ? j : 0;
        }
        return decoded;
    }
}
