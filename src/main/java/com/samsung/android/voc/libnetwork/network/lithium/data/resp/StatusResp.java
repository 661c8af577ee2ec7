/*
 * Wraps a single Status object given to the constructor, with no decoding or formatting logic of
 * its own.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Status;

@Keep
public class StatusResp {
    public Status response;

    public StatusResp(Status response) {
        this.response = response;
    }
}
