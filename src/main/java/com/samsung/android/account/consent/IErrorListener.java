/*
 * Failure callback shared by the clear, consent and token listeners.
 */
package com.samsung.android.account.consent;

import com.samsung.android.account.exception.AccountClientException;

interface IErrorListener {

  void onError(AccountClientException exception);

}
