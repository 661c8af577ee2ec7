/*
 * Immutable value type for the signed-in member, read from configuration JSON. The generated Gson
 * adapter binds each accessor to the JSON key in its annotation. It also builds a display name
 * whose order depends on the device locale.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.config.Collection;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in member as the configuration describes them.
 */
@AutoValue
public abstract class User {

    /**
     * Register this with Gson so User values are read and written through the AutoValue-generated
     * adapter, which gets the Gson instance for the nested and list types.
     */
    public static TypeAdapter<User> typeAdapter(Gson gson) {
        return new AutoValue_User.GsonTypeAdapter(gson);
    }

    @SerializedName("subscription")
    public abstract Subscription subscription();

    @SerializedName("userTypes")
    public abstract List<String> userTypes();

    @SerializedName("membersDeviceId")
    public abstract String membersDeviceId();

    @SerializedName("membersId")
    public abstract String membersId();

    @SerializedName("firstName")
    public abstract String firstName();

    @SerializedName("lastName")
    public abstract String lastName();

    @SerializedName("allowFeedback")
    public abstract AllowFeedback allowFeedback();

    @SerializedName("collection")
    public abstract Collection collection();

    @SerializedName("reminder")
    public abstract List<Reminder> reminder();

    /**
     * Null only when both names are null; in the languages that put the family name first (as
     * data.config.User does) it comes first.
     */
    public String getFullUserName() {
        if (firstName() == null && lastName() == null) {
            return null;
        }
        // A single missing name becomes empty, so the separating space stays, e.g. only firstName
        // "Ana" gives "Ana ".
        String firstName = firstName() == null ? "" : firstName();
        String lastName = lastName() == null ? "" : lastName();
        // Country comes before language, e.g. Korean in Korea gives "KR_ko"; a locale without a
        // country yields "_ko" and matches nothing.
        String locale = Locale.getDefault().getCountry() + "_" + Locale.getDefault().getLanguage();
        boolean lastNameFirst = Arrays.asList("KR_ko", "CN_zh", "JP_ja", "TW_zh", "MA_ar", "HK_zh", "TH_th", "VN_vi", "HU_hu").contains(locale);
        // For example, firstName "Min" and lastName "Kim" under "KR_ko" give "Kim Min", elsewhere
        // "Min Kim".
        return lastNameFirst ? lastName + " " + firstName : firstName + " " + lastName;
    }
}
