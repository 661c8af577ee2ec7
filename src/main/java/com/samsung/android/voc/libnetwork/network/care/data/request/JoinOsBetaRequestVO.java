/*
 * Request body for joining the OS beta. @SerializedName gives each property's JSON key, @Keep
 * stops shrinking from removing or renaming it, and create builds a JoinOsBetaRequestValue.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import unnamed.JoinOsBetaRequestValue;

@Keep
public abstract class JoinOsBetaRequestVO {
    @SerializedName("imei")
    public abstract String imei();

    @SerializedName("eulaAgreement")
    public abstract int eulaAgreement();

    @SerializedName("samsungAccount")
    public abstract String samsungAccount();

    public static JoinOsBetaRequestVO create(@NonNull String imei, int eulaAgreement, @NonNull String samsungAccount) {
        return new JoinOsBetaRequestValue(imei, eulaAgreement, samsungAccount);
    }
}
