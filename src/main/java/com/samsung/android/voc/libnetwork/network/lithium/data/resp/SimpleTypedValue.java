/*
 * Generic wrapper for a JSON object holding a type name and its value under the key "$".
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SimpleTypedValue<T> {
    @SerializedName("type")
    public String type;

    @SerializedName("$")
    public T value;
}
