/*
 * Request body for updating push subscriptions: two push identifiers plus one flag for each
 * notification category. Every property is nullable, and the category flags use Boolean objects,
 * so each holds null, true or false. create builds a SetPushSubscriptionRequestValue.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import unnamed.SetPushSubscriptionRequestValue;

@Keep
public abstract class SetPushSubscriptionRequestVO {
    @androidx.annotation.Nullable
    @SerializedName("achievements")
    public abstract Boolean achievements();

    @androidx.annotation.Nullable
    @SerializedName("comments")
    public abstract Boolean comments();

    @androidx.annotation.Nullable
    @SerializedName("community")
    public abstract Boolean community();

    @androidx.annotation.Nullable
    @SerializedName("feedback")
    public abstract Boolean feedback();

    @androidx.annotation.Nullable
    @SerializedName("likes")
    public abstract Boolean likes();

    @androidx.annotation.Nullable
    @SerializedName("marketing")
    public abstract Boolean marketing();

    @androidx.annotation.Nullable
    @SerializedName("notice")
    public abstract Boolean notice();

    @androidx.annotation.Nullable
    @SerializedName("pushFcmId")
    public abstract String pushFcmId();

    @androidx.annotation.Nullable
    @SerializedName("pushRegistrationId")
    public abstract String pushRegistrationId();

    /**
     * Parameter order is not the accessor order: the two push identifiers come first, followed by
     * the seven category flags from achievements to notice.
     */
    public static SetPushSubscriptionRequestVO create(@androidx.annotation.Nullable String pushFcmId, @androidx.annotation.Nullable String pushRegistrationId, @androidx.annotation.Nullable Boolean achievements, @androidx.annotation.Nullable Boolean comments, @androidx.annotation.Nullable Boolean community, @androidx.annotation.Nullable Boolean feedback, @androidx.annotation.Nullable Boolean likes, @androidx.annotation.Nullable Boolean marketing, @androidx.annotation.Nullable Boolean notice) {
        return new SetPushSubscriptionRequestValue(pushFcmId, pushRegistrationId, achievements, comments, community, feedback, likes, marketing, notice);
    }
}
