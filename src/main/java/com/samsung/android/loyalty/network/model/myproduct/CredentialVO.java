/*
 * Holds a set of access credentials (key id, secret key, session token and expiration) as plain
 * strings. Getters expose three of them, and toString prints all four fields.
 */
package com.samsung.android.loyalty.network.model.myproduct;

public class CredentialVO {
    String accessKeyId;
    String secretAccessKey;
    String sessionToken;
    String expiration;

    @Override
    public String toString() {
        return "CredentialVO{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", secretAccessKey='" + secretAccessKey + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", expiration='" + expiration + '\'' +
                '}';
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }
}
