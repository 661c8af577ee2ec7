/*
 * Wraps a member's user info with two int flags; isFavorite and isMyInfo return true only when
 * their flag equals 1.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowMemberVO implements Serializable {
    @SerializedName("userInfo")
    public UserInfoVO userInfo;
    @SerializedName("favoriteFlag")
    public int favoriteFlag;
    /**
     * The JSON key isMyInfo is read into myInfoFlag, which is an int rather than a boolean.
     */
    @SerializedName("isMyInfo")
    public int myInfoFlag;

    public boolean isFavorite() {
        return favoriteFlag == 1;
    }

    public boolean isMyInfo() { return myInfoFlag == 1;}
}
