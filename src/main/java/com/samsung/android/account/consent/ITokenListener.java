/*
 * Receives a token string, or an error through the inherited onError.
 */
package com.samsung.android.account.consent;

interface ITokenListener extends IErrorListener {

  void onTokenReceived(String token);

}
