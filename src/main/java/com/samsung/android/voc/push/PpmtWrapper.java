/*
 * Forwards app events to the Ppmt library, always passing the application object as the context.
 * init must run first: it starts Ppmt with a country code, sets the user id, and replays the
 * agreement flags once the intro is done and no agreement screen is pending. The remaining methods
 * pass push tokens, agreement changes, user id refreshes and incoming push intents on to Ppmt.
 */
package com.samsung.android.voc.push;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.ppmt.Ppmt;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.CommonData;

public class PpmtWrapper {

    private static final String _TAG = PpmtWrapper.class.getSimpleName();

    public static void init() {
        Ppmt.setDebug(false);
        Ppmt.init(VocApplication.getVocApplication(), "YOUR_PPMT_APP_ID", getCountryCode());

        setGUID();
        if (GlobalData.isIntroChecked() && !GlobalData.getInstance().getShowAgreementVal()) {
            setTncAgreement(true);
            // Marketing consent mirrors whether the MARKETING notification group is enabled.
            setMktPushAgreement(VocNotification.Group.MARKETING.isEnable());
        }

        Log.d(_TAG, "PPMT init()");
    }

    public static void appStarted() {
        Ppmt.appStarted(VocApplication.getVocApplication());
    }

    public static void setTncAgreement(boolean enabled) {
        Ppmt.setTncAgreement(VocApplication.getVocApplication(), enabled);
        Log.d(_TAG, "PPMT setTncAgreement : " + enabled);
    }

    public static void setMktPushAgreement(boolean enabled) {
        Ppmt.setMktPushAgreement(VocApplication.getVocApplication(), enabled);
        Log.d(_TAG, "PPMT setMktPushAgreement : " + enabled);
    }

    public static void setPushToken(@NonNull String token) {
        Ppmt.setPushToken(VocApplication.getVocApplication(), 1, token);
        // Only whether the token is empty is logged, never the token itself.
        Log.d(_TAG, "PPMT setPushToken : " + "(isEmpty = " + TextUtils.isEmpty(token) + ")");
    }

    public static void setGUID() {
        // Stays null unless the user is signed in and has a non-empty user id, so a signed-out
        // state passes null to Ppmt.setUserId.
        String uuid = null;

        if (CommonData.isSASignedIn() && !TextUtils.isEmpty(CommonData.getSaUserId())) {
            uuid = CommonData.getSaUserId();
            Log.d(_TAG, "PPMT setGUID : " + uuid);
        } else {
            Log.d(_TAG, "PPMT setGUID : EMPTY");
        }

        Ppmt.setUserId(VocApplication.getVocApplication(), uuid);
    }

    public static boolean isPpmtIntent(@NonNull Intent pushIntent) {
        // True only when the msg extra equals ppmt; a missing extra gives null and so false.
        boolean isPpmt = "ppmt".equals(pushIntent.getStringExtra("msg"));
        Log.d(_TAG, "isPpmtIntent = " + isPpmt);

        return isPpmt;
    }

    public static void messageReceived(@NonNull Intent pushIntent) {
        Log.d(_TAG, "messageReceived");
        Ppmt.messageReceived(VocApplication.getVocApplication(), pushIntent, 1);
    }

    private static String getCountryCode() {
        // Falls back to NUL when GlobalData has no country code, so Ppmt.init never gets an empty
        // or null code.
        String countryCode = "NUL";

        if (TextUtils.isEmpty(GlobalData.getCountryCode())) {
            Log.e(_TAG, "countryCode is empty");
        } else {
            countryCode = GlobalData.getCountryCode();
        }

        return countryCode;
    }

}
