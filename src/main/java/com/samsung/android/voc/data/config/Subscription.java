/*
 * Records three on/off subscription choices (notice, feedback and community), which Gson reads
 * from matching JSON keys into final fields. Because the fields are final, an instance cannot
 * change after construction. Each flag has its own getter, toString prints all three, and User
 * exposes an instance through subscription().
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Subscription {
    @SerializedName("notice")
    private final boolean notice;
    @SerializedName("feedback")
    private final boolean feedback;
    @SerializedName("community")
    private final boolean community;

    public Subscription(boolean notice, boolean feedback, boolean community) {
        this.notice = notice;
        this.feedback = feedback;
        this.community = community;
    }

    public boolean isCommunity() {
        return this.community;
    }

    public boolean isFeedback() {
        return this.feedback;
    }

    public boolean isNotice() {
        return this.notice;
    }

    @Override
    public String toString() {
        return "Subscription{notice=" + this.notice + ", feedback=" + this.feedback + ", community=" + this.community + '}';
    }
}
