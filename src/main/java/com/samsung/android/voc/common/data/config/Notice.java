/*
 * Immutable notice entry pairing a type string with a URL, parsed from JSON by the
 * AutoValue-generated Gson adapter that typeAdapter supplies.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Notice {

    public static TypeAdapter<Notice> typeAdapter(Gson gson) {
        return new AutoValue_Notice.GsonTypeAdapter(gson);
    }

    @SerializedName("type")
    public abstract String type();

    @SerializedName("url")
    public abstract String url();

}
