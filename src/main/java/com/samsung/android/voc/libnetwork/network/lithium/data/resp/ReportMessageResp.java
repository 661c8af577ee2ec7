/*
 * Immutable reply to a message report, holding only error and status text, decoded by a Gson
 * adapter generated from the annotated accessors.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
@Keep
public abstract class ReportMessageResp {
    /**
     * Gson needs this adapter to build the abstract type.
     */
    public static TypeAdapter<ReportMessageResp> typeAdapter(Gson gson) {
        return new AutoValue_ReportMessageResp.GsonTypeAdapter(gson);
    }

    @SerializedName("error")
    public abstract String error();

    @SerializedName("status")
    public abstract String status();
}
