/*
 * Request body carrying a rating and an optional reason; create wraps both in a
 * RateFeedbackRequestValue, and ratingReason may be null.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import unnamed.RateFeedbackRequestValue;

@Keep
public abstract class RateFeedbackRequestVO {
    public static RateFeedbackRequestVO create(int rating, @Nullable String ratingReason) {
        return new RateFeedbackRequestValue(rating, ratingReason);
    }

    @SerializedName("rating")
    public abstract int rating();

    @SerializedName("ratingReason")
    @Nullable
    public abstract String ratingReason();
}
