/*
 * Wraps the badge data object read from the JSON key "data", exposing it through a single getter.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BadgeResp {

    @SerializedName("data")
    com.samsung.android.voc.data.lithium.badge.Data data;

    /**
     * The constructor stores the given data as is, null included.
     */
    public BadgeResp(com.samsung.android.voc.data.lithium.badge.Data data) {
        this.data = data;
    }

    public com.samsung.android.voc.data.lithium.badge.Data getData() {
        return data;
    }
}
