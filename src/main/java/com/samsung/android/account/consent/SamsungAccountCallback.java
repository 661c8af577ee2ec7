/*
 * Receives results from the account service and routes each one to the single listener set for its
 * kind. Three kinds are handled, required consent, cleared consent data and access token: each
 * handler checks that a listener is set, that the request id matches the constant for its kind,
 * then reports success or turns the error Bundle into an AccountClientException. All other
 * callbacks do nothing. Providers set a listener before each request and call clear when they
 * close.
 */
package com.samsung.android.account.consent;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.account.exception.AccountClientException;
import com.samsung.android.account.utils.Dlog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import unnamed.SamsungAccountCallbackBase;
import unnamed.SamsungAccountService;
import unnamed.PrefixHelper;
import unnamed.StringJoiner;

class SamsungAccountCallback extends SamsungAccountCallbackBase {
    /**
     * Each handler accepts only its own id and reports any other as an error;
     * OspSignInConsentProvider sends REQUEST_ID_REQUIRED_CONSENT with its consent request.
     */
    static final int REQUEST_ID_REQUIRED_CONSENT = 1000;
    static final int REQUEST_ID_CLEAR_CACHE = 1001;
    static final int REQUEST_ID_TOKEN = 1002;
    SamsungAccountService service;
    IRequiredConsentListener requiredConsentListener;
    IConsentClearListener clearListener;
    ITokenListener tokenListener;

    public SamsungAccountCallback(SamsungAccountService service) {
        this.service = service;
    }

    @Override
    public void onReceiveRequiredConsent(int requestId, boolean success, Bundle bundle) {
        // Read once into a local, so the null check and the calls below use the same listener even
        // if a setter runs in between.
        IRequiredConsentListener listener = requiredConsentListener;
        if (listener == null) {
            // No listener, because none was set or clear ran on close: the result is dropped
            // silently.
            return;
        }

        if (requestId != REQUEST_ID_REQUIRED_CONSENT) {
            listener.onError(new AccountClientException("unmatched request_id"));
            return;
        }

        if (success) {
            String jsonList = bundle.getString("consent_list");
            // A missing or empty consent_list means success with nothing required, reported as an
            // empty list rather than an error.
            if (TextUtils.isEmpty(jsonList)) {
                // no consent required
                Dlog.d("no required consent.");
                listener.onConsentReceived(new ArrayList<>());
                return;
            }

            try {
                // parse consent list
                Type type = new TypeToken<List<JsonObject>>() {}.getType();
                // The TypeToken keeps the generic type, so Gson builds a List of JsonObject from a
                // JSON array of objects; malformed JSON throws JsonParseException and is turned
                // into an error below.
                List<JsonObject> info = new Gson().fromJson(jsonList, type);
                listener.onConsentReceived(info);

            } catch (JsonParseException e) {
                listener.onError(new AccountClientException("failed to create JSONArray"));
            }

        } else {
            handleErrorFromSA(bundle, listener);
        }
    }

    @Override
    public void onReceiveClearConsentData(int requestId, boolean success, Bundle bundle) {
        IConsentClearListener listener = clearListener;

        if(listener == null) {
            return;
        }

        if(requestId != REQUEST_ID_CLEAR_CACHE) {
            listener.onError(new AccountClientException("unmatched request_id"));
            return;
        }

        if(success) {
            listener.onConsentCacheCleared();
        } else {
            handleErrorFromSA(bundle, listener);
        }
    }

    @Override
    public void onReceiveAccessToken(int requestId, boolean success, Bundle bundle) {
        ITokenListener listener = this.tokenListener;
        if (listener == null) {
            return;
        }

        if (requestId != REQUEST_ID_TOKEN) {
            listener.onError(new AccountClientException("unmatched request_id"));
            return;
        }

        if (success) {
            // The token is passed on as read, even if the key is absent and the value is null.
            String token = bundle.getString("access_token");
            Dlog.i("access_token received");
            listener.onTokenReceived(token);
        } else {
            handleErrorFromSA(bundle, listener);
        }
    }

    /**
     * Results of this and the following kinds are not routed to any listener and are ignored.
     */
    @Override
    public void onReceiveAuthCode(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceiveChecklistValidation(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceiveDisclaimerAgreement(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceivePasswordConfirmation(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceiveRLControlFMM(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceiveRubinRequest(int requestId, boolean success, Bundle bundle) {

    }

    @Override
    public void onReceiveSCloudAccessToken(int requestId, boolean success, Bundle bundle) {

    }

    /**
     * Handles both the failure flag and a missing error Bundle, so every failed result reaches the
     * listener as an AccountClientException.
     */
    private void handleErrorFromSA(Bundle bundle, @NonNull IErrorListener listener) {
        if (bundle == null) {
            listener.onError(new AccountClientException("error bundle is null"));
            return;
        }

        String errorCode = bundle.getString("error_code");
        String errMessage = bundle.getString("error_message");

        // Case-insensitive: an error_code of "UNAUTHORIZED" also matches and yields the code
        // "Unauthorized" with a prefixed message; any other code is combined with the message
        // through StringJoiner.join with ", ".
        if ("Unauthorized".equalsIgnoreCase(errorCode)) {
            listener.onError(new AccountClientException("Unauthorized",
                    PrefixHelper.concat("unauthorized from SA Client. ", errMessage)));
        } else {
            listener.onError(new AccountClientException(StringJoiner.join(errorCode, ", ", errMessage)));

        }
    }

    /**
     * Afterwards every handler takes its null-listener return, so late answers from the service do
     * nothing.
     */
    public void clear() {
        this.service = null;
        this.requiredConsentListener = null;
        this.clearListener = null;
        this.tokenListener = null;
    }

    /**
     * Each setter replaces the one listener of its kind; there is no queue, so only the newest
     * request of a kind can receive its result.
     */
    public void setTokenListener(ITokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public void setConsentClearListener(IConsentClearListener listener) {
        this.clearListener = listener;
    }

    public void setConsentListener(IRequiredConsentListener listener) {
        this.requiredConsentListener = listener;
    }
}
