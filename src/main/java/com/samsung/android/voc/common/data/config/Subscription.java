/*
 * Four opt-in flags filled only by Gson reflection, since the class has no setters or explicit
 * constructor, so a key absent from the JSON leaves its flag false.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

public final class Subscription {
    @SerializedName("notice")
    private boolean notice;
    @SerializedName("feedback")
    private boolean feedback;
    @SerializedName("community")
    private boolean community;
    @SerializedName("marketing")
    private boolean marketing;

    public boolean isNotice() {
        return notice;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public boolean isCommunity() {
        return community;
    }

    public boolean isMarketing() {
        return marketing;
    }

    /**
     * Prints every flag through its getter, e.g. Subscription{notice=true, feedback=false,
     * community=false, marketing=true}.
     */
    @Override
    public String toString() {
        return "Subscription{" +
                "notice=" + isNotice() +
                ", feedback=" + isFeedback() +
                ", community=" + isCommunity() +
                ", marketing=" + isMarketing() +
                '}';
    }
}
