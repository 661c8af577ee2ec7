/*
 * Package-private holder for a single status string, read by UnfollowUserResp.toString.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

class Response {
    String status;
}
