/*
 * Carries the Khoros community settings: a community id, host base, instance id, tlc id and a
 * category list, each read from the JSON key on its accessor. create builds an instance through
 * AutoValue_Khoros and typeAdapter supplies the Gson adapter. ConfigurationData holds one under
 * "khoros", and Community nests one as well.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;

@Keep
public abstract class Khoros {

    public static Khoros create(String communityId, String hostBase, String instanceId, String tlcId, CategoryListResp categoryList) {
        return new AutoValue_Khoros(communityId, hostBase, instanceId, tlcId, categoryList);
    }

    public static TypeAdapter<Khoros> typeAdapter(Gson gson) {
        return new AutoValue_Khoros.GsonTypeAdapter(gson);
    }

    @SerializedName("communityId")
    public abstract String communityId();

    @SerializedName("hostBase")
    public abstract String hostBase();

    @SerializedName("instanceId")
    public abstract String instanceId();

    @SerializedName("tlcId")
    public abstract String tlcId();

    /**
     * The "categories" key maps to a whole CategoryListResp object rather than to a plain list.
     */
    @SerializedName("categories")
    public abstract CategoryListResp categories();
}
