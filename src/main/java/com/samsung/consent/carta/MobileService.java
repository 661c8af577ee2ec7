/*
 * Requests the list of required consents from a bound remote consent service, or asks that service
 * to clear stored consent data. The constructor only stores client settings.
 * requiredFromMobileService records the consent type and builds the reply callback, then binds. On
 * connection, the settings are packed into a Bundle and sent with request id 604. The reply
 * unbinds the service and turns the "consent_list" string into a JSONArray for the listener, or
 * into a VolleyError for the error listener. The clear connection sends request id 605 and unbinds
 * itself when its reply arrives. Both connections share mIsaConsentService.
 */
package com.samsung.consent.carta;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.samsung.consent.carta.utility.Dlog;
import com.semsm.sa.aidl.ISAConsentCallback;
import com.semsm.sa.aidl.ISAConsentService;

import org.json.JSONArray;
import org.json.JSONException;

public class MobileService {

    /**
     * Set by requiredFromMobileService before binding and read in onServiceConnected; null means
     * no "type" key is sent.
     */
    String mConsentType;
    private Context mContext = null;
    private String mAppKey = null;
    private String mAppVersion = null;
    private String mApplicationRegion = null;
    private String mRegion = null;
    private String mLanguage = null;
    private String mScope = null;

    /**
     * Remote interface set when either connection is established and reset to null on disconnect.
     */
    ISAConsentService mIsaConsentService;
    /**
     * Rebuilt on every requiredFromMobileService call and assigned before bindService, because
     * onServiceConnected passes it to the remote request.
     */
    ISAConsentCallback.Stub mIsaConsentCallback;
    /**
     * Connection used for the required-consent request; the request is sent as soon as the service
     * connects.
     */
    ServiceConnection mConsentServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Dlog.i("CartaMobileService", "mConsentServiceConnection onServiceConnected!!!");
            mIsaConsentService = ISAConsentService.Stub.asInterface(service);
            Bundle params = new Bundle();
            params.putString("client_id", mAppKey);
            params.putString("app_version", mAppVersion);
            params.putString("language", mLanguage);
            params.putString("region", mRegion);
            params.putString("application_region", mApplicationRegion);
            params.putString("scope", mScope);
            // Only "type" is conditional; the other keys are put even when their values are null.
            if (mConsentType != null)
            params.putString("type", mConsentType);
            try {
                // The reply arrives on mIsaConsentCallback.onReceiveRequiredConsent. A
                // RemoteException is only printed, so neither listener hears about it.
                mIsaConsentService.requestRequiredConsent(604, mAppKey, mContext.getPackageName(), params, mIsaConsentCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Dlog.i("CartaMobileService", "onServiceDisconnected");
            mIsaConsentService = null;
        }
    };

    /**
     * Connection for clearing consent data; its inline callback unbinds this same connection once
     * the clear reply arrives.
     */
    ServiceConnection mConsentClearServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Dlog.i("CartaMobileService", "mConsentServiceConnection onServiceConnected for clear!!!");
            mIsaConsentService = ISAConsentService.Stub.asInterface(service);

            try {
                // The returned boolean is only logged; the actual outcome comes later through
                // onReceiveClearConsentData.
                boolean result = mIsaConsentService.requestClearConsentData(605, mAppKey, mContext.getPackageName(), new Bundle(), new ISAConsentCallback.Stub() {
                    @Override
                    public void onReceiveClearConsentData(int request_id, boolean success, Bundle bundle) throws RemoteException {
                        Dlog.i("CartaMobileService", "onReceiveClearConsentData " + success);
                        mContext.unbindService(mConsentClearServiceConnection);
                    }

                    @Override
                    public void onReceiveRequiredConsent(int request_id, boolean success, Bundle bundle) throws RemoteException {
                    }
                });
                Dlog.i("CartaMobileService", "requestClearConsentData " + result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Dlog.i("CartaMobileService", "onServiceDisconnected");
            mIsaConsentService = null;
        }
    };


    /**
     * Stores the values only; nothing is bound until requiredFromMobileService is called.
     */
    public MobileService(String appKey, String appVersion, String applicationRegion, String language, String region, Context context, String scope) {
        mContext = context;
        mAppKey = appKey;
        mAppVersion = appVersion;
        mApplicationRegion = applicationRegion;
        mRegion = region;
        mLanguage = language;
        mScope = scope;
    }

    /**
     * Binds the consent service and delivers the consent list asynchronously to listener, or a
     * VolleyError to errorListener; either listener may be null.
     */
    public void requiredFromMobileService(String consentType, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {

        mConsentType = consentType;
        mIsaConsentCallback = new ISAConsentCallback.Stub() {
            @Override
            public void onReceiveRequiredConsent(int request_id, boolean success, Bundle result) throws RemoteException {
                Dlog.i("CartaMobileService", "onReceiveRequiredConsent " + success);
                Dlog.i("CartaMobileService", "consent_list: " + result.getString("consent_list"));
                Dlog.i("CartaMobileService", "error_code: " + result.getString("error_code"));
                Dlog.i("CartaMobileService", "error_message: " + result.getString("error_message"));

                // Unbinds as soon as the reply arrives, before parsing, so the connection is
                // released whichever listener is called.
                mContext.unbindService(mConsentServiceConnection);

                // When the list is missing, success yields "[]", so the listener gets an empty
                // JSONArray. Failure yields "", which JSONArray rejects with a JSONException,
                // routing the call to the error listener.
                String consentListString = result.getString("consent_list");
                if (consentListString == null) {
                    consentListString = success ? "[]" : "";
                }

                try {
                    JSONArray consentList = new JSONArray(consentListString);
                    if (listener != null) {
                        listener.onResponse(consentList);
                    }
                } catch (JSONException e) {
                    Dlog.e("CartaMobileService", "Wrong JSON response format");
                    if (errorListener != null) {
                        // Example: error_code "E1" and error_message "bad" give "errorCode: E1
                        // errorMessage: bad"; missing keys print as "null".
                        errorListener.onErrorResponse(new VolleyError("errorCode: " + result.getString("error_code") + " errorMessage: " + result.getString("error_message")));
                    }
                }
            }

            @Override
            public void onReceiveClearConsentData(int request_id, boolean success, Bundle result) throws RemoteException {
                Dlog.i("CartaMobileService", "onReceiveClearConsentData " + success);
            }
        };

        // An explicit class name targets one service component instead of any handler of the
        // action.
        Intent intent = new Intent("com.semsm.action.samsungaccount.REQUEST_CONSENT_SERVICE");
        intent.setClassName("com.samsung.android.mobileservice", "com.samsung.android.samsungaccount.mobileservice.RequestService");

        // When bindService returns false, no connection callback will follow, so the error
        // listener is told at once and the callback built above stays unused.
        if (!mContext.bindService(intent, mConsentServiceConnection, Context.BIND_AUTO_CREATE)) {
            Dlog.e("CartaMobileService", "bindService failed");
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("Consent service unavailable"));
            }
        }
    }
}
