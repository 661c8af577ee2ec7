/*
 * Stand-in for the app store's install-referrer API (not served): the listener the client
 * reports its connection to.
 */
package com.sec.android.app.samsungapps.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
