/*
 * Immutable reply to a comment creation, decoded by a Gson adapter generated from the annotated
 * abstract accessors.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
@Keep
public abstract class CreateCommentResp {
    /**
     * Gson cannot build an abstract class itself, so this hands it the generated adapter to
     * register.
     */
    public static TypeAdapter<CreateCommentResp> typeAdapter(Gson gson) {
        return new AutoValue_CreateCommentResp.GsonTypeAdapter(gson);
    }

    @SerializedName("endpoint_ver")
    public abstract String endoint();

    @SerializedName("error")
    public abstract String error();

    @SerializedName("id")
    public abstract int id();

    @SerializedName("status")
    public abstract String status();
}
