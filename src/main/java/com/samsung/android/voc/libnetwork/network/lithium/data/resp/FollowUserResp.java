/*
 * Declares an empty public class that carries no fields or behaviour.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

public class FollowUserResp {
}
