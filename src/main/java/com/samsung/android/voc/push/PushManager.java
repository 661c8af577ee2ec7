/*
 * Keeps this install's SPP registration id registered with the app server and, on beta binaries,
 * with the OS beta project. Construction through initialize clears stored ids after an app version
 * change and decides whether a new id is needed; checkPushRegister then either broadcasts a
 * registration request or retries the beta registration. A success broadcast caught by
 * mSppRegisterReceiver sends the new id in a NOTIFICATION server request, and mListener saves it
 * under sppId once that request answers, then chains the beta registration. State is shared
 * through the sppId and sppIdBeta preference keys, mIsSPPIdRegistrationNeeded and
 * _registeredSPPId.
 */
package com.samsung.android.voc.push;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.account.SamsungAccountInfo;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.util.BroadcastUtils;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.osbeta.OSBetaDataProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushManager {
    private static final String _TAG = PushManager.class.getSimpleName();
    /**
     * Set by initialize and read by getInstance, which throws until initialize has run.
     */
    static PushManager mInstance = null;

    /**
     * Id sent in the latest NOTIFICATION request, held until the server answers so it can be
     * saved.
     */
    private String _registeredSPPId;

    /**
     * Set in init when no id is stored or the account changed, cleared once the server answers a
     * NOTIFICATION request; checkPushRegister reads it.
     */
    private boolean mIsSPPIdRegistrationNeeded;
    private Context mContext;

    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onUploadProgress(int requestId, long sent, long total) {
        }

        @Override
        public void onDownloadProgress(int requestId, long received, long total) {
        }

        @Override
        public void onException(int idTransaction, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        }

        @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
        @Override
        public void onServerResponse(int idTransaction, VocEngine.RequestType requestType, int retval, List<Map<String, Object>> results) {
            if (requestType == null) {
                return;
            }

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            SharedPreferences.Editor editor = pref.edit();

            switch (requestType) {
                case NOTIFICATION:
                    // The id is saved and the flag cleared only here, so until this callback runs
                    // checkPushRegister keeps asking for a new id.
                    if (!TextUtils.isEmpty(_registeredSPPId)) {
                        editor.putString("sppId", _registeredSPPId);
                        editor.apply();
                        mIsSPPIdRegistrationNeeded = false;

                        // Beta registration reads the id back from preferences, so it has to
                        // follow the put above; apply updates the in-memory preferences at once.
                        if (DeviceInfo.isBetaBinary()) {
                            requestRegisterBetaSpp();
                        }
                    }
                    break;
                case REGISTER_SPP_ID_BETA:
                    // Marks beta registration as done so checkPushRegister stops retrying it; init
                    // clears the mark after a version change.
                    editor.putBoolean("sppIdBeta", true);
                    editor.apply();
                    break;
            }

        }
    };

    private final BroadcastReceiver mSppRegisterReceiver = new BroadcastReceiver() {
        @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
        @Override
        public void onReceive(Context context, Intent data) {
            if (context == null || data == null) {
                return;
            }

            String action = data.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "sppSuccess":
                    Log.d(_TAG, "sppSuccess");
                    // The id arrives in the RegistrationID extra; an empty or missing one is
                    // dropped by requestRegisterSPPId.
                    String sppId = data.getStringExtra("RegistrationID");
                    requestRegisterSPPId(sppId);
                    break;
                case "sppFail":
                    Log.d(_TAG, "sppFail");
                    break;
            }
        }
    };

    private PushManager(@NonNull Context context) {
        mContext = context;

        init();
    }

    public static void initialize(@NonNull Context context) {
        // Each call builds a new instance and reruns init.
        mInstance = new PushManager(context);
    }

    public static boolean isInitialized() {
        return mInstance != null;
    }

    public static PushManager getInstance() {
        if (mInstance == null) {
            throw new RuntimeException("Initialize first");
        }

        return mInstance;
    }

    private void init() {
        Log.d(_TAG, "PushManager init()");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());

        String memberVersion = GlobalData.getLastVersion();
        String currentVersion = Utility.getCurrentVersionName();
        // Clears both ids when the current version is known and differs from the stored one or
        // none is stored; for example, stored 1.2 and current 1.3 clear both keys, while an empty
        // current version changes nothing.
        if (!TextUtils.isEmpty(currentVersion) && (TextUtils.isEmpty(memberVersion) || !TextUtils.equals(currentVersion, memberVersion))) {
            Log.d(_TAG, "init() : Samsung Members version is updated. remove SppId");
            SharedPreferences.Editor editor = pref.edit();
            editor.remove("sppId");
            editor.remove("sppIdBeta");
            editor.apply();
            GlobalData.setLastVersion(currentVersion);
        }

        String sppId = pref.getString("sppId", null);
        if (sppId != null && !sppId.isEmpty()) {
            Log.d(_TAG, "init() : SppId exist");
            // With a stored id, a new registration is needed only when the device account differs
            // from the account info the app holds; with no device account the stored id is kept.
            Account account = SamsungAccountManager.checkAccount(VocApplication.getVocApplication());
            if (null != account) {
                SamsungAccountInfo.Bean beanAccount = SamsungAccountManager.getInstance().getInfo();
                if (!beanAccount.isSame(account)) {
                    Log.d(_TAG, "init() : Samsung Account is changed, SppId registration is required.");
                    mIsSPPIdRegistrationNeeded = true;
                }


            }
            // The stored id is handed to Ppmt on every start, even when a new registration has
            // just been flagged.
            PpmtWrapper.setPushToken(sppId);
        } else {
            Log.d(_TAG, "init() : SppId is empty");
            mIsSPPIdRegistrationNeeded = true;
        }
    }

    private void registerSPPId() {
        // The result is expected as the sppSuccess or sppFail action handled by
        // mSppRegisterReceiver, so registerSppRegisterReceiver must have been called first.
        Intent registerIntent = new Intent("com.sec.spp.action.SPP_REQUEST");
        registerIntent.putExtra("reqType", 1);
        registerIntent.putExtra("appId", "YOUR_SPP_APP_ID");
        registerIntent.putExtra("userdata", VocApplication.getVocApplication().getPackageName());
        // Lets the broadcast reach receivers in packages that are stopped.
        registerIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        mContext.sendBroadcast(registerIntent);
    }

    private void requestRegisterSPPId(String sppId) {
        if (TextUtils.isEmpty(sppId)) {
            return;
        }

        _registeredSPPId = sppId;

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pushRegistrationId", sppId);

        ApiManager.getInstance().request(mListener, VocEngine.RequestType.NOTIFICATION, parameters);
    }

    private void requestRegisterBetaSpp() {
        // Skips unless an OS beta project id is set and the user is a beta tester.
        if (GlobalData.getInstance().getOsBetaProjectId() == -1
                || GlobalData.getInstance().getOSBetaDataProvider() == null
                || GlobalData.getInstance().getOSBetaDataProvider().getOsBetaTesterType() != OSBetaDataProvider.OSBetaTesterType.BETA_TESTER) {
            return;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        // Uses the saved id, not _registeredSPPId, so it only works after a NOTIFICATION response
        // has stored one.
        String sppId = pref.getString("sppId", null);

        if (TextUtils.isEmpty(sppId)) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("projectId", GlobalData.getInstance().getOsBetaProjectId());
        parameters.put("sppRegID", sppId);

        ApiManager.getInstance().request(mListener, VocEngine.RequestType.REGISTER_SPP_ID_BETA, parameters);
    }

    public void checkPushRegister() {
        // A fresh id comes first; otherwise beta binaries retry beta registration until sppIdBeta
        // is true.
        if (mIsSPPIdRegistrationNeeded) {
            registerSPPId();
        } else if (DeviceInfo.isBetaBinary()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
            if (!pref.getBoolean("sppIdBeta", false)) {
                requestRegisterBetaSpp();
            }
        }
    }

    public void registerSppRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("sppSuccess");
        filter.addAction("sppFail");

        BroadcastUtils.registerNotExportedReceiver(mContext, mSppRegisterReceiver, filter);
    }

    public void unRegisterSppRegisterReceiver() {
        // Call only after registerSppRegisterReceiver, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        mContext.unregisterReceiver(mSppRegisterReceiver);
        ApiManager.getInstance().discardAllRequestsFrom(mListener);
    }
}
