/*
 * Carries the grant type, authorization code, client id and client secret for a token request;
 * Gson-style field serialization writes these snake_case keys as-is.
 */
package com.samsung.android.voc.common.network.model.sa;

public class SaTokenRequestVO {
    String grant_type;
    String authorization_code;
    String client_id;
    String client_secret;

    public SaTokenRequestVO(String grantType, String authorizationCode, String clientId, String clientSecret) {
        this.grant_type = grantType;
        this.authorization_code = authorizationCode;
        this.client_id = clientId;
        this.client_secret = clientSecret;
    }
}
