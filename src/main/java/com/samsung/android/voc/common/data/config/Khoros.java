/*
 * Immutable Khoros community settings, holding a host base, three identifier strings and a
 * CategoryListResp, built either from JSON by the generated Gson adapter or in code through
 * create.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.common.data.config.category.CategoryListResp;

@AutoValue
public abstract class Khoros {

    public static Khoros create(String hostBase, String communityId, String instanceId, String tlcId, CategoryListResp categories) {
        return new AutoValue_Khoros(hostBase, communityId, instanceId, tlcId, categories);
    }

    /**
     * Gson binds each property to the key in its SerializedName, not to the accessor name.
     */
    public static TypeAdapter<Khoros> typeAdapter(Gson gson) {
        return new AutoValue_Khoros.GsonTypeAdapter(gson);
    }

    @SerializedName("instanceId")
    public abstract String instanceId();

    @SerializedName("communityId")
    public abstract String communityId();

    @SerializedName("tlcId")
    public abstract String tlcId();

    @SerializedName("hostBase")
    public abstract String hostBase();

    /**
     * The nested object is parsed by whatever adapter Gson has registered for CategoryListResp.
     */
    @SerializedName("categories")
    public abstract CategoryListResp categories();

}
