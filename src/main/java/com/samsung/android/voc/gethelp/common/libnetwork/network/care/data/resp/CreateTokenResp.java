/*
 * Models the members token response: an access token, a refresh token and a token type.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The members token answer. AutoValue_CreateTokenResp holds the values and reads them from JSON.
 */
@AutoValue
public abstract class CreateTokenResp {

    @SerializedName("access_token")
    public abstract String accessToken();

    @SerializedName("refresh_token")
    public abstract String refreshToken();

    @SerializedName("token_type")
    public abstract String tokenType();

    public static TypeAdapter<CreateTokenResp> typeAdapter(Gson gson) {
        return new AutoValue_CreateTokenResp.GsonTypeAdapter(gson);
    }
}
