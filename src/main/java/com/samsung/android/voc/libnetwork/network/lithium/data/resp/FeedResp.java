/*
 * Immutable data holder that Gson fills from a feed response, mapping the JSON keys onto final
 * fields; the constructor also lets callers build one directly, and @Keep stops code shrinking
 * from removing the class or its members that Gson reaches by reflection.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class FeedResp {
    /**
     * The JSON key endpoint_ver maps to a field with a different Java name.
     */
    @SerializedName("endpoint_ver")
    public final String endpointVersion;
    @SerializedName("error")
    public final String error;
    /**
     * A primitive int cannot be null, so an absent key reads as 0.
     */
    @SerializedName("totalCount")
    public final int totalCount;
    @SerializedName("status")
    public final String status;
    @SerializedName("posts")
    public final List<Post> posts;

    /**
     * The list is stored as passed in, without a copy.
     */
    public FeedResp(String endVer, String error, int totalCount, String status, List<Post> posts) {
        endpointVersion = endVer;
        this.error = error;
        this.totalCount = totalCount;
        this.status = status;
        this.posts = posts;
    }
}
