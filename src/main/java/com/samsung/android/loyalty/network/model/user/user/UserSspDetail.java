/*
 * Builder-style holder of three values. Each setter stores one value and returns this so that
 * calls can chain. No getters exist here.
 */
package com.samsung.android.loyalty.network.model.user.user;

public class UserSspDetail {
    private String sspAccessToken;
    private String sspServerUrl;
    private String sspUserId;

    /**
     * Stores the argument in sspServerUrl despite the method's Domain name.
     */
    public UserSspDetail setSspServerDomain(String sspServerUrl) {
        this.sspServerUrl = sspServerUrl;
        return this;
    }

    public UserSspDetail setSspToken(String sspAccessToken) {
        this.sspAccessToken = sspAccessToken;
        return this;
    }

    public UserSspDetail setSspUserId(String sspUserId) {
        this.sspUserId = sspUserId;
        return this;
    }
}
