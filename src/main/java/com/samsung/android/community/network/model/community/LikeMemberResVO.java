/*
 * Holds the users who liked an item, with a totalCount; the JSON key result, not members, fills
 * the members list.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeMemberResVO implements Serializable {
    @SerializedName("result")
    public ArrayList<UserInfoVO> members;
    @SerializedName("totalCount")
    public int totalCount;
}
