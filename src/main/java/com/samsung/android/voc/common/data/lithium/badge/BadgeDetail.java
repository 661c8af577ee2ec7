/*
 * Gson-mapped badge record whose getDate picks the earned date over the activation date and turns
 * that textual timestamp into a yyyy-MM-dd string.
 */
package com.samsung.android.voc.common.data.lithium.badge;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BadgeDetail {

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("activation_date")
    String date;

    @SerializedName("earned_date")
    String earned_date;

    @SerializedName("icon_url")
    String iconUrl;


    public String getTitle() {
        return title;
    }


    public String getDescription() {
        return description;
    }


    public String getDate() {
        if (date == null && earned_date == null) {
            return "";
        }

        // Earned date wins whenever present; the activation date is used only when no earned date
        // exists.
        String dateStr = (earned_date != null ? earned_date : date);

        long timeAsLong;
        try {
            // CET dates are parsed with the UK locale, all others with the US locale
            if (dateStr.contains("CET")) {
                timeAsLong = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.UK).parse(dateStr).getTime();
            } else {
                timeAsLong = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US).parse(dateStr).getTime();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure yields the same empty string as having no date at all.
            return "";
        }

        // No time zone is set here, so the day is formatted in the device's default zone and can
        // differ from the day written in the source text.
        return new SimpleDateFormat("yyyy-MM-dd").format(timeAsLong);
    }


    public String getIconUrl() {
        return iconUrl;
    }
}
