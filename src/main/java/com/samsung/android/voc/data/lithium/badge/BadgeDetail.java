/*
 * Badge data that Gson fills from JSON and that Android passes between components as a Parcelable.
 * getDate prefers the earned date over the activation date and parses it as an English date string
 * that includes a zone name. It then hands the epoch millis to PostTimeFormatter for display. The
 * Parcel constructor and writeToParcel must keep the same six-field order.
 */
package com.samsung.android.voc.data.lithium.badge;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.ParcelCreator;
import unnamed.PostTimeFormatter;

@Keep
public class BadgeDetail implements Parcelable {


    @SerializedName("title")
    String title;
    @SerializedName("id")
    String id;
    @SerializedName("description")
    String description;

    @SerializedName("activation_date")
    String date;

    @SerializedName("earned_date")
    String earned_date;

    @SerializedName("icon_url")
    String iconUrl;


    /**
     * Leaves date (activation_date) null, so getDate relies on earned_date here.
     */
    public BadgeDetail(String title, String id, String description, String earned_date, String iconUrl) {
        this.title = title;
        this.id = id;
        this.description = description;
        this.earned_date = earned_date;
        this.iconUrl = iconUrl;

    }

    /**
     * Reads in the exact order writeToParcel writes: title, id, description, date, earned_date,
     * iconUrl. Changing one side without the other shifts every later field.
     */
    public BadgeDetail(Parcel in) {
        title = in.readString();
        id = in.readString();
        description = in.readString();
        date = in.readString();
        earned_date = in.readString();
        iconUrl = in.readString();
    }

    public String getDate() {
        // Returns an empty string when neither date exists; any failure below also returns an
        // empty string.
        if(date == null && earned_date == null) return "";

        long millis;
        try {
            // earned_date wins when both are set; BadgeItem.getBadgeDetail may copy it in from the
            // wrapping item.
            String dataString = (earned_date != null) ? earned_date : date;

            // Both branches use one pattern (day name, month name, day, time, zone name, year).
            // Strings containing CET parse with Locale.UK and all others with Locale.US, which
            // sets how names and the zone are read.
            if(dataString.contains("CET"))
                millis = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", java.util.Locale.UK).parse(dataString).getTime();
            else
                millis = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", java.util.Locale.US).parse(dataString).getTime();
        } catch (Exception e) {
            // Any exception, such as an unparseable string, is logged and swallowed instead of
            // reaching the caller.
            e.printStackTrace();
            return "";
        }

        return PostTimeFormatter.getFormatter(null).format(millis);
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator CREATOR = new ParcelCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(earned_date);
        dest.writeString(iconUrl);
    }
}
