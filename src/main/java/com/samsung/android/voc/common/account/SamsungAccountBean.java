/*
 * Holds one account's access token, user id, API server URL and an integer state, each with a
 * plain getter and setter. SamsungAccountBeanManager.saveAccount encrypts and stores the user id
 * and access token taken from it.
 */
package com.samsung.android.voc.common.account;

public class SamsungAccountBean {
    private String accessToken;
    private String userId;
    private String apiServerUrl;
    private int accountState;

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiServerUrl() {
        return apiServerUrl;
    }

    public void setApiServerUrl(String apiServerUrl) {
        this.apiServerUrl = apiServerUrl;
    }
}
