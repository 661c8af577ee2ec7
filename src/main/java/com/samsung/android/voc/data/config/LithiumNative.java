/*
 * Declares a value type of five properties whose SerializedName keys match the JSON keys.
 * Instances come from create or from reading JSON through typeAdapter, and both yield
 * AutoValue_LithiumNative.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;

public abstract class LithiumNative {

    @SerializedName("hostBase")
    public abstract String hostBase();

    @SerializedName("communityId")
    public abstract String communityId();

    @SerializedName("instanceId")
    public abstract String instanceId();

    @SerializedName("tlcId")
    public abstract String tlcId();

    @SerializedName("categories")
    public abstract CategoryListResp categories();

    /**
     * Each call returns a fresh adapter bound to the given Gson, which it uses to look up the
     * String and CategoryListResp adapters.
     */
    public static TypeAdapter<LithiumNative> typeAdapter(Gson gson) {
        return new AutoValue_LithiumNative.GsonTypeAdapter(gson);
    }

    public static LithiumNative create(String hostBase, String communityId, String instanceId, String tlcId,
                                       CategoryListResp categories) {
        return new AutoValue_LithiumNative(hostBase, communityId, instanceId, tlcId, categories);
    }

}
