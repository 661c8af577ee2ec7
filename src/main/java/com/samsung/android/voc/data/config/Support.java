/*
 * Bundles a user's support options: a list of CustomerCenter entries, the asURL, chat, pickup,
 * reservation, shop, sign language and tracking URLs, a manual value, and a Smart Tutor flag.
 * create passes its ten arguments in order to AutoValue_Support, and typeAdapter gives Gson the
 * adapter driven by the key on each accessor.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.product.CustomerCenter;

import java.util.List;

@Keep
public abstract class Support {

    public static Support create(List<CustomerCenter> customerCenters, String asURL, String chatURL, String manual, String pickupURL, String reservationURL, String shopURL, boolean isSmartTutorSupported, String signLanguageURL, String trackingURL) {
        return new AutoValue_Support(customerCenters, asURL, chatURL, manual, pickupURL, reservationURL, shopURL, isSmartTutorSupported, signLanguageURL, trackingURL);
    }

    public static TypeAdapter<Support> typeAdapter(Gson gson) {
        return new AutoValue_Support.GsonTypeAdapter(gson);
    }

    @SerializedName("customerCenters")
    public abstract List<CustomerCenter> customerCenters();

    @SerializedName("asURL")
    public abstract String asURL();

    @SerializedName("chatURL")
    public abstract String chatURL();

    /**
     * The JSON key is upper-case "MANUAL", unlike the camel-case URL keys, so it must match the
     * payload exactly.
     */
    @SerializedName("MANUAL")
    public abstract String manual();

    @SerializedName("pickupURL")
    public abstract String pickupURL();

    @SerializedName("reservationURL")
    public abstract String reservationURL();

    @SerializedName("shopURL")
    public abstract String shopURL();

    /**
     * This key is also upper-case, "SMARTTUTORSUPPORT", and it is read into a primitive boolean
     * rather than a String.
     */
    @SerializedName("SMARTTUTORSUPPORT")
    public abstract boolean isSmartTutorSupported();

    @SerializedName("signLanguageURL")
    public abstract String signLanguageURL();

    @SerializedName("trackingURL")
    public abstract String trackingURL();
}
