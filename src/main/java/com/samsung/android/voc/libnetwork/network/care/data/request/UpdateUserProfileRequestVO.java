/*
 * Request body for updating a user profile. Every property is nullable, so a caller can fill only
 * some of them, and create builds an UpdateUserProfileRequestValue.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import unnamed.UpdateUserProfileRequestValue;

@Keep
public abstract class UpdateUserProfileRequestVO {
    @Nullable
    @SerializedName("firstCallDate")
    public abstract Long firstCallDate();

    @Nullable
    @SerializedName("firstName")
    public abstract String firstName();

    @Nullable
    @SerializedName("lastName")
    public abstract String lastName();

    @Nullable
    @SerializedName("locationAgreement")
    public abstract Boolean locationAgreement();

    @Nullable
    @SerializedName("productCode")
    public abstract String productCode();

    /**
     * Parameter order is not the accessor order: firstName and lastName come before firstCallDate,
     * then locationAgreement and productCode.
     */
    public static UpdateUserProfileRequestVO create(@Nullable String firstName, @Nullable String lastName, @Nullable Long firstCallDate, @Nullable Boolean locationAgreement, @Nullable String productCode) {
        return new UpdateUserProfileRequestValue(firstName, lastName, firstCallDate, locationAgreement, productCode);
    }
}
