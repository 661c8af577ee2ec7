/*
 * One badge-list entry; Gson fills the nested badge and an item-level earned date.
 */
package com.samsung.android.voc.data.lithium.badge;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BadgeItem {

    @SerializedName("badge")
    BadgeDetail badgeDetail;

    @SerializedName("earned_date")
    String earned_date;

    public BadgeItem(BadgeDetail bd) {
        badgeDetail = bd;
    }

    /**
     * Writes this item's earned date into the shared BadgeDetail on each call, so its getDate
     * prefers it.
     */
    public BadgeDetail getBadgeDetail() {
        if(badgeDetail != null && earned_date != null) {
            badgeDetail.earned_date = earned_date;
        }
        return badgeDetail;
    }

}
