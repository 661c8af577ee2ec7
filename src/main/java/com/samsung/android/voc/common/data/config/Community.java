/*
 * Immutable community configuration of type, url and Khoros settings, with a Gson adapter for
 * JSON.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The community the configuration names: its type, url and Khoros settings.
 */
@AutoValue
public abstract class Community {

    /**
     * Returns the generated adapter bound to this Gson; it writes and reads the same three keys
     * the annotations name.
     */
    public static TypeAdapter<Community> typeAdapter(Gson gson) {
        return new AutoValue_Community.GsonTypeAdapter(gson);
    }

    @SerializedName("type")
    public abstract String type();

    @SerializedName("url")
    public abstract String url();

    @SerializedName("khoros")
    public abstract Khoros khoros();
}
