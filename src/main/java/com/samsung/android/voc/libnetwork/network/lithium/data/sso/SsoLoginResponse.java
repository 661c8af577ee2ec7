/*
 * Holds a single sign-on login response: Gson maps the JSON keys "status" and "data" onto two
 * final fields, and toString prints both for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.sso;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SsoLoginResponse {

    @SerializedName("status")
    public final String status;

    @SerializedName("data")
    public final SSOData ssoData;

    /**
     * Both fields are final, so an instance cannot be changed after construction.
     */
    public SsoLoginResponse(String status, SSOData ssoData) {
        this.status = status;
        this.ssoData = ssoData;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("[[ SSO Login ]]\n");
        builder.append("status: ").append(status).append("\n");
        // StringBuilder.append(Object) prints "null" when ssoData is absent and otherwise uses its
        // toString.
        builder.append("data: ").append(ssoData).append("\n");

        return builder.toString();
    }

}
