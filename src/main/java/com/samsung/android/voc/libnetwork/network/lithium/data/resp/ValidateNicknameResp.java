/*
 * Holds the server's answer to a nickname check: a result string, an error string, the endpoint
 * version and the status. toString lists all four on separate lines.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

@Keep
public class ValidateNicknameResp {
    public String result;

    public String error;

    public String endpoint_ver;

    public String status;

    /**
     * Stores all four values as given, with no parsing or checks.
     */
    public ValidateNicknameResp(String result, String error, String endpoint_ver, String status) {
        this.result = result;
        this.error = error;
        this.endpoint_ver = endpoint_ver;
        this.status = status;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("[ Validate Nickname ]\n");
        builder.append("result: ").append(result).append("\n");
        builder.append("error: ").append(error).append("\n");
        builder.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        builder.append("status: ").append(status).append("\n");

        return builder.toString();
    }

}
