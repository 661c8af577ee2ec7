/*
 * Gson wrapper for the user_badges object; the getter returns null when that field is absent.
 */
package com.samsung.android.voc.data.lithium.badge;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Items {

    @SerializedName("user_badges")
    UserBadge userBadges;

    public Items(UserBadge ub) {
        this.userBadges = ub;
    }

    public UserBadge getUserBadges() {
        return userBadges;
    }
}
