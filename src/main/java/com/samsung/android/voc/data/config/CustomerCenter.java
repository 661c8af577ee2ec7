/*
 * Declares an immutable value holding a customer center's phone number and summary, read from the
 * JSON members of those names; typeAdapter returns the generated Gson adapter for it.
 */
package com.samsung.android.voc.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CustomerCenter {
    @SerializedName("phoneNumber")
    public abstract String phoneNumber();

    @SerializedName("summary")
    public abstract String summary();

    public static TypeAdapter<CustomerCenter> typeAdapter(final Gson gson) {
        return new AutoValue_CustomerCenter.GsonTypeAdapter(gson);
    }
}
