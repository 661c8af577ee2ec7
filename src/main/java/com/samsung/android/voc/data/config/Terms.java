/*
 * Holds four terms document URLs (agreement, eula, location and pp), each read from its JSON key.
 * create builds an instance through AutoValue_Terms, and typeAdapter supplies the Gson adapter.
 * isEmpty reports whether none of the four URLs is set.
 */
package com.samsung.android.voc.data.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@Keep
public abstract class Terms {
    public static Terms create(String agreementURL, String eulaURL, String locationURL, String ppURL) {
        return new AutoValue_Terms(agreementURL, eulaURL, locationURL, ppURL);
    }

    public static TypeAdapter<Terms> typeAdapter(Gson gson) {
        return new AutoValue_Terms.GsonTypeAdapter(gson);
    }

    @SerializedName("agreementURL") public abstract String agreementURL();

    @SerializedName("eulaURL") public abstract String eulaURL();

    /**
     * Returns true only when all four URLs are null or empty, since TextUtils.isEmpty treats both
     * the same way. A single non-empty URL, such as eulaURL alone, makes it false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(eulaURL()) && TextUtils.isEmpty(ppURL()) && TextUtils.isEmpty(agreementURL()) && TextUtils.isEmpty(locationURL());
    }

    @SerializedName("locationURL") public abstract String locationURL();

    @SerializedName("ppURL") public abstract String ppURL();
}
