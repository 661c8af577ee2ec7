/*
 * Pairs a notice type with a URL; create builds it through AutoValue_Notice, and typeAdapter gives
 * Gson the adapter that reads the "type" and "url" keys.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@Keep
public abstract class Notice {

    public static Notice create(String type, String url) {
        return new AutoValue_Notice(type, url);
    }

    public static TypeAdapter<Notice> typeAdapter(Gson gson) {
        return new AutoValue_Notice.GsonTypeAdapter(gson);
    }

    @SerializedName("type")
    public abstract String type();

    @SerializedName("url")
    public abstract String url();
}
