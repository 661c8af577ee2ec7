/*
 * Callback pair reporting whether a token refresh succeeded or failed.
 */
package com.samsung.android.voc.app.initialize.datainitialize;

interface TokenRefreshListener
{
    void onSuccess();

    void onFailure();
}
