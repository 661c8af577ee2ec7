/*
 * Wraps an optional Response and renders its status as one text line, or an empty string when it
 * is absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

public class UnfollowUserResp {

    Response response;

    @Override
    public String toString() {
        return response != null ? "Unfollow Response state=" + response.status + "\n" : "";
    }
}
