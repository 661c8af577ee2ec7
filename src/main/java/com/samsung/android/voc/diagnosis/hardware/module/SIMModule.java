/*
 * Reports SIM card status: onCreate snapshots the SIM state, phone number, SIM country and network
 * operator name once. start maps that snapshot to a state text, a numeric result and optional
 * details for the view. Because the snapshot is taken only in onCreate, a later start does not see
 * a SIM change made after creation. The result is recorded with setResult whether or not a view is
 * attached, and saveDiagnosisResultDetail later adds the state string to the shared result map.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SIMModule extends DiagnosisModuleBase {

    private static final String TAG = SIMModule.class.getSimpleName();

    private int mLastSimState;
    @StringRes private int mSimCardStateRes;
    private String mSimCardState;
    private String mPhoneNumber;
    private String mCountry;
    private String mProvider;

    @Override
    public void onCreate() {
        super.onCreate();

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            mLastSimState = telephonyManager.getSimState();
            mPhoneNumber = telephonyManager.getLine1Number();

            // A locale with no language and the SIM's ISO code yields a localized country name,
            // for example us gives United States in an English locale; when that name is empty the
            // raw code is kept, and an empty code leaves mCountry empty so start omits it.
            Locale locale = new Locale("", telephonyManager.getSimCountryIso());
            mCountry = (locale.getDisplayCountry().length() > 0) ? locale.getDisplayCountry() : telephonyManager.getSimCountryIso();
            mProvider = telephonyManager.getNetworkOperatorName();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();

        Map<String, Object> resultMap = new HashMap<>();

        boolean hasSIMCard = true;
        int diagnosisResult;

        // Unknown, absent and any unrecognized state clear hasSIMCard and give 2; PIN, PUK and
        // network-locked give 2 but keep hasSIMCard, so their details still show; only READY gives
        // 1.
        switch (mLastSimState) {
            case TelephonyManager.SIM_STATE_UNKNOWN :
                mSimCardStateRes = 2131361908;
                mSimCardState = "Unknown";
                diagnosisResult = 2;
                hasSIMCard = false;
                break;
            case TelephonyManager.SIM_STATE_ABSENT :
                mSimCardStateRes = 2131362900;
                mSimCardState = "Absent";
                diagnosisResult = 2;
                hasSIMCard = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED :
                mSimCardStateRes = 2131362596;
                mSimCardState = "PIN Required";
                diagnosisResult = 2;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED :
                mSimCardStateRes = 2131362776;
                mSimCardState = "PUK Required";
                diagnosisResult = 2;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED :
                mSimCardStateRes = 2131362476;
                mSimCardState = "Network Locked";
                diagnosisResult = 2;
                break;
            case TelephonyManager.SIM_STATE_READY :
                mSimCardStateRes = 2131362803;
                mSimCardState = "Ready";
                diagnosisResult = 1;
                break;
            default:
                mSimCardStateRes = 2131361908;
                mSimCardState = "Unknown";
                diagnosisResult = 2;
                hasSIMCard = false;
                break;
        }

        resultMap.put("diagnosisResult", diagnosisResult);
        setResult(diagnosisResult);

        resultMap.put("simCardStateTextRes", mSimCardStateRes);
        resultMap.put("simCardState", mSimCardState);

        // Each detail is added only when non-empty, so a null phone number or operator name leaves
        // its key out.
        if (hasSIMCard) {
            if (!TextUtils.isEmpty(mPhoneNumber)) {
                resultMap.put("phoneNumber", mPhoneNumber);
            }

            if (!TextUtils.isEmpty(mCountry)) {
                resultMap.put("country", mCountry);
            }

            if (!TextUtils.isEmpty(mProvider)) {
                resultMap.put("provider", mProvider);
            }
        }

        updateView(resultMap);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // On cancel the base class puts diagnosisResult before calling this, and mSimCardState
        // stays null until start has run once.
        if (getDiagnosisResultMap().containsKey("diagnosisResult") && mSimCardState != null) {
            Map<String, Object> simCardResultMap = new HashMap<>();
            simCardResultMap.put("simCardState", mSimCardState);
            getDiagnosisResultMap().put("diagnosisResultDetail", simCardResultMap);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    private void updateView(@NonNull Map<String, Object> resultMap) {
        if (getDiagnosisView() != null) {
            getDiagnosisView().onUpdated(resultMap);
        }
    }

}
