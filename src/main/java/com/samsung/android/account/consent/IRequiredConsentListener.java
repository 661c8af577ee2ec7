/*
 * Receives the required consent list, or an error through onError.
 */
package com.samsung.android.account.consent;

import com.google.gson.JsonObject;

import java.util.List;

interface IRequiredConsentListener extends IErrorListener {

  void onConsentReceived(List<JsonObject> consentList);

}
