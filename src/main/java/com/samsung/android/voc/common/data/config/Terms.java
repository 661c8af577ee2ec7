/*
 * Immutable set of four legal-document URLs, parsed by the generated Gson adapter or built through
 * create, whose arguments follow accessor order.
 */
package com.samsung.android.voc.common.data.config;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Terms {

    public static Terms create(String eulaURL, String ppURL, String agreementURL, String locationURL) {
        return new AutoValue_Terms(eulaURL, ppURL, agreementURL, locationURL);
    }

    /**
     * True only when all four URLs are null or empty, since TextUtils.isEmpty treats both alike;
     * e.g. a blank eulaURL with a non-empty ppURL gives false.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(eulaURL()) && TextUtils.isEmpty(ppURL()) && TextUtils.isEmpty(agreementURL()) && TextUtils.isEmpty(locationURL());
    }

    public static TypeAdapter<Terms> typeAdapter(Gson gson) {
        return new AutoValue_Terms.GsonTypeAdapter(gson);
    }

    @SerializedName("eulaURL")
    public abstract String eulaURL();

    @SerializedName("ppURL")
    public abstract String ppURL();

    @SerializedName("agreementURL")
    public abstract String agreementURL();

    @SerializedName("locationURL")
    public abstract String locationURL();

}
