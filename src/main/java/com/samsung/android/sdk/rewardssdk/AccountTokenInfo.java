/*
 * Carries one account's token data and profile fields, and converts them to and from JSON with
 * Gson, which maps each private field by its own name. An instance comes either from fromJson or
 * from the four-argument constructor, and the remaining fields are filled through setters that
 * return this so calls can chain. setNameCheckRequired is the only setter that returns void, so it
 * must end a chain.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
class AccountTokenInfo {
    private String accountType;
    private String accessToken;
    private String refreshToken;
    private String expiresIn;
    private String authenticateUserId;
    private String loginId;
    private String loginIdType;
    private String SAAccount;
    /**
     * Starts as true; an explicit JSON null sets it to null.
     */
    private Boolean nameCheckRequired = true;
    private String apiServerUrl;
    private String nationality;
    private String birthday;

    /**
     * Gson calls this no-argument constructor before filling fields, so nameCheckRequired stays
     * true when the JSON lacks that key.
     */
    AccountTokenInfo() {
    }

    AccountTokenInfo(String accountType, String accessToken, String refreshToken, String expiresIn) {
        this.accountType = accountType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * Builds a new Gson per call; a null or empty string gives null, and malformed JSON throws
     * JsonSyntaxException.
     */
    static AccountTokenInfo fromJson(String json) {
        return new Gson().fromJson(json, AccountTokenInfo.class);
    }

    /**
     * Default Gson leaves null fields out of the output string.
     */
    static String toJson(AccountTokenInfo accountTokenInfo) {
        return new Gson().toJson(accountTokenInfo);
    }

    String getAccessToken() {
        return accessToken;
    }

    String getAccountBirthday() {
        return birthday;
    }

    String getAccountNationality() {
        return nationality;
    }

    String getAccountType() {
        return accountType;
    }

    String getApiServerUrl() {
        return apiServerUrl;
    }

    String getAuthenticateUserId() {
        return authenticateUserId;
    }

    String getLoginId() {
        return loginId;
    }

    String getLoginIdType() {
        return loginIdType;
    }

    /**
     * Can be null after deserializing an explicit JSON null, and unboxing that to a boolean would
     * throw.
     */
    Boolean getNameCheckRequired() {
        return nameCheckRequired;
    }

    String getSAAccount() {
        return SAAccount;
    }

    AccountTokenInfo setAccessToken(String token) {
        this.accessToken = token;
        return this;
    }

    AccountTokenInfo setAccountBirthday(String date) {
        this.birthday = date;
        return this;
    }

    AccountTokenInfo setAccountNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    AccountTokenInfo setAccountType(String type) {
        this.accountType = type;
        return this;
    }

    AccountTokenInfo setApiServerUrl(String apiServerUrl) {
        this.apiServerUrl = apiServerUrl;
        return this;
    }

    AccountTokenInfo setAuthenticateUserId(String id) {
        this.authenticateUserId = id;
        return this;
    }

    AccountTokenInfo setLoginId(String id) {
        this.loginId = id;
        return this;
    }

    AccountTokenInfo setLoginIdType(String type) {
        this.loginIdType = type;
        return this;
    }

    void setNameCheckRequired(Boolean bNameCheck) {
        this.nameCheckRequired = bNameCheck;
    }

    AccountTokenInfo setSAAccount(String account) {
        this.SAAccount = account;
        return this;
    }
}
