/*
 * Holds a batch of followed members with a total count; the SerializedName keys equal the field
 * names, so they only pin the JSON names in place.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowMemberResVO implements Serializable {
    @SerializedName("members")
    public ArrayList<FollowMemberVO> members;
    @SerializedName("totalCount")
    public int totalCount;
}
