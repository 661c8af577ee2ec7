/*
 * Immutable support section of the configuration JSON, holding manual, pickup, shop, service,
 * sign-language, chat, reservation and tracking links, a smart-tutor flag and customer centers,
 * parsed by the generated Gson adapter.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class Support {

    public static TypeAdapter<Support> typeAdapter(Gson gson) {
        return new AutoValue_Support.GsonTypeAdapter(gson);
    }

    /**
     * Gson accepts either MANUAL or manual as the key when reading, and writes MANUAL when
     * serializing.
     */
    @SerializedName(value = "MANUAL", alternate = "manual")
    public abstract String manual();

    @SerializedName("pickupURL")
    public abstract String pickupURL();

    @SerializedName("shopURL")
    public abstract String shopURL();

    @SerializedName("asURL")
    public abstract String asURL();

    @SerializedName("signLanguageURL")
    public abstract String signLanguageURL();

    /**
     * The key is the upper-case SMARTTUTORSUPPORT, the same spelling as the Feature constant,
     * while the accessor is named as a question.
     */
    @SerializedName("SMARTTUTORSUPPORT")
    public abstract boolean isSmartTutorSupported();

    @SerializedName("chatURL")
    public abstract String chatURL();

    @SerializedName("reservationURL")
    public abstract String reservationURL();

    @SerializedName("trackingURL")
    public abstract String trackingURL();

    @SerializedName("customerCenters")
    public abstract List<CustomerCenter> customerCenters();
}
