/*
 * Immutable pair of a customer center phone number and summary text, parsed by the generated Gson
 * adapter and listed inside Support and ProductDetail.Features.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CustomerCenter {

    public static TypeAdapter<CustomerCenter> typeAdapter(Gson gson) {
        return new AutoValue_CustomerCenter.GsonTypeAdapter(gson);
    }

    @SerializedName("phoneNumber")
    public abstract String phoneNumber();

    @SerializedName("summary")
    public abstract String summary();

}
