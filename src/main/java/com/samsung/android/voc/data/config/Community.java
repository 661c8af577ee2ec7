/*
 * Describes a community entry as a type, a URL and a nested Khoros block; create builds an
 * instance through AutoValue_Community, and typeAdapter gives Gson the adapter that maps the JSON
 * keys named on each accessor.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@Keep
public abstract class Community {

    public static Community create(String type, String url, Khoros khoros) {
        return new AutoValue_Community(type, url, khoros);
    }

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
