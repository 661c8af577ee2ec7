/*
 * Immutable value type for common regional settings mapped from JSON. AutoValue generates
 * AutoValue_Common and its Gson adapter, and instances come from create or from that adapter.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Kept through shrinking so reflective Gson use still finds the class.
 */
@Keep
@AutoValue
public abstract class Common {

    @SerializedName("country")
    public abstract String country();
    @SerializedName("hostBase")
    public abstract String hostBase();
    @SerializedName("region")
    public abstract String region();
    @SerializedName("supportLanguages")
    public abstract List<String> supportLanguages();
    @SerializedName("phoneCode")
    @Nullable
    public abstract String phoneCode();
    /**
     * Primitive boolean, so it is never null.
     */
    @SerializedName("ssoLogin")
    public abstract boolean ssoLogin();
    @SerializedName("serviceBase")
    @Nullable
    public abstract String serviceBase();
    @SerializedName("supportFAQProducts")
    @Nullable
    public abstract List<String> supportFAQProducts();
    @SerializedName("serviceCountry")
    @Nullable
    public abstract String serviceCountry();

    /**
     * Parameter order mirrors the accessor order that the generated constructor expects.
     */
    public static Common create(@NonNull String country, @NonNull String hostBase, @NonNull String region,
                                @NonNull List<String> supportLanguages, @Nullable String phoneCode, boolean ssoLogin,
                                @Nullable String serviceBase, @Nullable List<String> supportFAQProducts, @Nullable String serviceCountry) {
        return new AutoValue_Common(country, hostBase, region, supportLanguages, phoneCode, ssoLogin, serviceBase,
                supportFAQProducts, serviceCountry);
    }

    /**
     * Returns a new generated adapter each call, backed by the given Gson.
     */
    public static TypeAdapter<Common> typeAdapter(Gson gson) {
        return new AutoValue_Common.GsonTypeAdapter(gson);
    }
}
