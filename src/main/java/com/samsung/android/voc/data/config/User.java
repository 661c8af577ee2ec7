/*
 * Holds a user's profile from the configuration: subscription flags, user types, first and last
 * names, members ids, feedback permission, collection and reminder data, plus two booleans. create
 * builds an instance through AutoValue_UserImpl, and typeAdapter gives Gson its adapter.
 * getFullUserName joins the two name parts and uses isLastNameFirstLang to pick their order from
 * the device's default locale.
 */
package com.samsung.android.voc.data.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class User {
    public static User create(Subscription subscription, List<String> userTypes, String firstName, String lastName,
                              String membersDeviceId, String membersId, AllowFeedback allowFeedback, Collection collection,
                              List<Reminder> reminder, boolean existFirstActivated, boolean welcome) {
        return new AutoValue_UserImpl(subscription, userTypes, firstName, lastName, membersDeviceId, membersId, allowFeedback, collection, reminder, existFirstActivated, welcome);
    }

    // Locales ("COUNTRY_language") in which the last name is written before the first name
    private static boolean isLastNameFirstLang() {
        // Matching is exact and case-sensitive against country + "_" + language, so a locale with
        // language "ko" but no country yields "_ko" and gets first-name-first order.
        String[] langs = {"KR_ko", "CN_zh", "JP_ja", "TW_zh", "MA_ar", "HK_zh", "TH_th", "VN_vi", "HU_hu"};
        new AtomicBoolean(false);
        String country = Locale.getDefault().getCountry();
        new AtomicBoolean(false);
        String language = Locale.getDefault().getLanguage();
        // Example: locale ko-KR gives "KR" + "_" + "ko" = "KR_ko", which is in the list, so the
        // method returns true; en-US gives "US_en", which is not, so it returns false.
        String current = country + "_" + language;
        for (String lang : langs) {
            if (TextUtils.equals(lang, current)) {
                return true;
            }
        }
        return false;
    }

    public static TypeAdapter<User> typeAdapter(Gson gson) {
        return new AutoValue_User.GsonTypeAdapter(gson);
    }

    @SerializedName("allowFeedback")
    public abstract AllowFeedback allowFeedback();

    @SerializedName("collection")
    public abstract Collection collection();

    @SerializedName("existFirstActivated")
    public abstract boolean existFirstActivated();

    @SerializedName("firstName")
    public abstract String firstName();

    /**
     * Returns null only when both names are null. Otherwise a missing part becomes "" and the
     * single space is still added, so firstName "Min" with a null lastName yields "Min " in
     * first-name-first locales and " Min" in last-name-first ones.
     */
    public String getFullUserName() {
        if (firstName() == null && lastName() == null) {
            return null;
        }
        String firstName = firstName() == null ? "" : firstName();
        String lastName = lastName() == null ? "" : lastName();
        // The default locale is read on every call, so a locale change takes effect the next time
        // the name is built.
        return isLastNameFirstLang() ? lastName + " " + firstName : firstName + " " + lastName;
    }

    @SerializedName("lastName")
    public abstract String lastName();

    @SerializedName("membersDeviceId")
    public abstract String membersDeviceId();

    @SerializedName("membersId")
    public abstract String membersId();

    @SerializedName("reminder")
    public abstract List<Reminder> reminder();

    @SerializedName("subscription")
    public abstract Subscription subscription();

    @SerializedName("userTypes")
    public abstract List<String> userTypes();

    @SerializedName("welcome")
    public abstract boolean welcome();
}
