/*
 * Immutable common section of the configuration JSON, holding region, country, base URLs,
 * supported languages, an SSO flag, a phone code and FAQ products, parsed through the
 * AutoValue-generated Gson adapter.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class Common {

    public static TypeAdapter<Common> typeAdapter(Gson gson) {
        return new AutoValue_Common.GsonTypeAdapter(gson);
    }

    @SerializedName("region")
    public abstract String region();

    @SerializedName("country")
    public abstract String country();

    @SerializedName("serviceBase")
    public abstract String serviceBase();

    @SerializedName("hostBase")
    public abstract String hostBase();

    @SerializedName("supportLanguages")
    public abstract List<String> supportLanguages();

    @SerializedName("ssoLogin")
    public abstract boolean ssoLogin();

    @SerializedName("phoneCode")
    public abstract String phoneCode();

    /**
     * The accessor spells FAQ differently from the JSON key, and Gson matches only the
     * SerializedName value.
     */
    @SerializedName("supportFAQProducts")
    public abstract List<String> supportFaqProducts();

}
