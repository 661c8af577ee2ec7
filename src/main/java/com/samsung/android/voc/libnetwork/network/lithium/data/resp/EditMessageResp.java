/*
 * Immutable reply to a message edit with error, id and status, read through a Gson adapter
 * generated from the annotated accessors.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
@Keep
public abstract class EditMessageResp {
    /**
     * Register this with Gson; without it Gson has no way to construct the abstract type.
     */
    public static TypeAdapter<EditMessageResp> typeAdapter(Gson gson) {
        return new AutoValue_EditMessageResp.GsonTypeAdapter(gson);
    }

    @SerializedName("error")
    public abstract String error();

    @SerializedName("id")
    public abstract int id();

    @SerializedName("status")
    public abstract String status();
}
