/*
 * Stand-in for the app store's install-referrer API (not served): the referrer the store kept
 * for this install.
 */
package com.sec.android.app.samsungapps.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
