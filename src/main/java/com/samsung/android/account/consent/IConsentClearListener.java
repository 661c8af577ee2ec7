/*
 * Callback for a finished consent cache clear; failures arrive through onError.
 */
package com.samsung.android.account.consent;

interface IConsentClearListener extends IErrorListener {

  void onConsentCacheCleared();

}
