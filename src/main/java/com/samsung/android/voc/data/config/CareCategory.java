/*
 * Immutable value type for a category record mapped from JSON. AutoValue generates the concrete
 * AutoValue_CareCategory, and its Gson extension generates the nested GsonTypeAdapter. Instances
 * come from create or from that adapter.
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
 * Keeps the class from being stripped or renamed by shrinking, since Gson reaches it reflectively.
 */
@Keep
@AutoValue
public abstract class CareCategory {

    @SerializedName("id")
    public abstract int id();
    @SerializedName("description")
    public abstract String description();
    @SerializedName("icon")
    public abstract String icon();
    @SerializedName("language")
    public abstract String language();
    @SerializedName("name")
    public abstract String name();
    @SerializedName("bannerURL")
    @Nullable
    public abstract String bannerURL();
    @SerializedName("largeBannerURL")
    @Nullable
    public abstract String largeBannerURL();
    @SerializedName("logTypes")
    @Nullable
    public abstract List<String> logTypes();
    @SerializedName("logTypesForWifi")
    @Nullable
    public abstract List<String> logTypesForWifi();
    /**
     * As a primitive long, this property can never be null.
     */
    @SerializedName("modifyDateTime")
    public abstract long modifyDateTime();


    /**
     * Arguments must follow the accessor declaration order, because the generated constructor
     * takes properties in that order.
     */
    public static CareCategory create(int id, @NonNull String description, @NonNull String icon,
                                      @NonNull String language, @NonNull String name, @Nullable String bannerURL,
                                      @Nullable String largeBannerURL, @Nullable List<String> logTypes, @Nullable List<String> logTypesForWifi,
                                      long modifyDateTime) {
        return new AutoValue_CareCategory(id, description, icon, language, name, bannerURL, largeBannerURL, logTypes,
                logTypesForWifi, modifyDateTime);
    }

    /**
     * Builds a new adapter on each call; the given Gson supplies adapters for nested types such as
     * the string lists.
     */
    public static TypeAdapter<CareCategory> typeAdapter(Gson gson) {
        return new AutoValue_CareCategory.GsonTypeAdapter(gson);
    }
}
