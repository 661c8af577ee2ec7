/*
 * Gson wrapper around the items array of badge entries.
 */
package com.samsung.android.voc.data.lithium.badge;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class UserBadge {

    @SerializedName("items")
    ArrayList<BadgeItem> badges;

    public UserBadge(ArrayList<BadgeItem> badges) {
        this.badges = badges;
    }

    public ArrayList<BadgeItem> getBadges() {
        // Falls back to a new empty list when items is null; additions to that list are lost.
        return (badges == null) ? new ArrayList<>() : badges;
    }
}
