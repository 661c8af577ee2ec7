/*
 * Immutable reply to a message deletion, holding error, id and status, decoded by a Gson adapter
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
public abstract class DeleteMessageResp {
    /**
     * Gives Gson the generated adapter, since Gson cannot instantiate this abstract type on its
     * own.
     */
    public static TypeAdapter<DeleteMessageResp> typeAdapter(Gson gson) {
        return new AutoValue_DeleteMessageResp.GsonTypeAdapter(gson);
    }

    @SerializedName("error")
    public abstract String error();

    @SerializedName("id")
    public abstract int id();

    @SerializedName("status")
    public abstract String status();
}
