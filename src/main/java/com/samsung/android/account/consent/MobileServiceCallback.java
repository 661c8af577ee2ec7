/*
 * Callback that the consent service calls with results for two kinds of request, a
 * required-consent fetch and a cache clear, and passes them to whichever listener is set for each.
 * Each result is checked against its expected request id, failures become AccountClientException
 * built from the error bundle, and a successful consent list is parsed from JSON. When no listener
 * is set, the result is dropped.
 */
package com.samsung.android.account.consent;

import android.os.Bundle;
import android.os.RemoteException;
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

import unnamed.ConsentCallbackStub;
import unnamed.SaConsentService;
import unnamed.PrefixHelper;
import unnamed.StringJoiner;

class MobileServiceCallback extends ConsentCallbackStub {

  /**
   * Results carrying any other id are reported to the listener as "unmatched request_id".
   */
  static final int REQUEST_ID_REQUIRED_CONSENT = 1000;
  static final int REQUEST_ID_CLEAR_CACHE = 1001;

  IRequiredConsentListener requiredConsentListener;
  IConsentClearListener clearListener;

  SaConsentService service;

  public MobileServiceCallback(SaConsentService service) {
    this.attachInterface(this, "com.semsm.sa.aidl.ISAConsentCallback");
    this.service = service;
  }

  private void handleErrorFromSA(Bundle bundle, @NonNull IErrorListener listener) {
    if (listener == null) {
      throw new NullPointerException("listener is marked non-null but is null");
    }

    if (bundle == null) {
      listener.onError(new AccountClientException("error bundle is null"));
      return;
    }

    String errorCode = bundle.getString("error_code");
    String errorMessage = bundle.getString("error_message");

    // An "Unauthorized" code, in any letter case, is kept as the exception's own argument with the
    // message prefixed; any other code is joined with the message.
    if ("Unauthorized".equalsIgnoreCase(errorCode)) {
      listener.onError(new AccountClientException("Unauthorized", PrefixHelper.concat("unauthorized from SA Client. ", errorMessage)));
    } else {
      listener.onError(new AccountClientException(StringJoiner.join(errorCode, ", ", errorMessage)));
    }
  }

  @Override
  public void onReceiveClearConsentData(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException {
    if (clearListener == null) {
      return;
    }

    if (requestId != REQUEST_ID_CLEAR_CACHE) {
      clearListener.onError(new AccountClientException("unmatched request_id"));
      return;
    }

    if (!isSuccess) {
      handleErrorFromSA(bundle, clearListener);
      return;
    }

    clearListener.onConsentCacheCleared();
  }

  @Override
  public void onReceiveRequiredConsent(int requestId, boolean isSuccess, Bundle bundle) throws RemoteException {
    if (requiredConsentListener == null) {
      return;
    }

    if (requestId != REQUEST_ID_REQUIRED_CONSENT) {
      requiredConsentListener.onError(new AccountClientException("unmatched request_id"));
      return;
    }

    if (!isSuccess) {
      handleErrorFromSA(bundle, requiredConsentListener);
      return;
    }
    String consentListStr = bundle.getString("consent_list");
    try {
      // A missing or empty consent_list means there are no required consents and yields an empty
      // list, not an error.
      if (TextUtils.isEmpty(consentListStr)) {
        Dlog.d("no required consent.");
        requiredConsentListener.onConsentReceived(new ArrayList<>());
        return;
      }
      Type expectedDataType = new TypeToken<List<JsonObject>>() {
      }.getType();
      List<JsonObject> resultList = new Gson().fromJson(consentListStr, expectedDataType);

      requiredConsentListener.onConsentReceived(resultList);
    } catch (JsonParseException e) {
      requiredConsentListener.onError(new AccountClientException("failed to create JSONArray"));
    }
  }

  public void setConsentClearListener(IConsentClearListener listener) {
    this.clearListener = listener;
  }

  public void setConsentListener(IRequiredConsentListener listener) {
    this.requiredConsentListener = listener;
  }

}
