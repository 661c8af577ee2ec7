/*
 * Immutable value holding one care category from the configuration JSON, filled by the Gson
 * adapter AutoValue generates, with each accessor bound to the JSON key in its SerializedName.
 * ConfigurationData keeps a list of these and finds one by id().
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class CareCategory {

    /**
     * Gson must have this factory registered to build instances, since the class offers no create
     * method of its own.
     */
    public static TypeAdapter<CareCategory> typeAdapter(Gson gson) {
        return new AutoValue_CareCategory.GsonTypeAdapter(gson);
    }

    @SerializedName("id")
    public abstract int id();

    @SerializedName("name")
    public abstract String name();

    @SerializedName("description")
    public abstract String description();

    @SerializedName("icon")
    public abstract String icon();

    @SerializedName("bannerURL")
    public abstract String bannerURL();

    @SerializedName("largeBannerURL")
    public abstract String largeBannerURL();

    @SerializedName("modifyDateTime")
    public abstract long modifyDateTime();

    @SerializedName("language")
    public abstract String language();

    @SerializedName("logTypes")
    public abstract List<String> logTypes();

    @SerializedName("logTypesForWifi")
    public abstract List<String> logTypesForWifi();

}
