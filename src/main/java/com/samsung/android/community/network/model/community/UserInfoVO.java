/*
 * Holds a post author's profile as Gson fields with explicit JSON names and converts it to a
 * Lithium UserInfo. The moderator and follow flags read as true only when they equal exactly 1.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoVO implements Serializable {

    @SerializedName("moderatorFlag")
    public int moderatorFlag;
    @SerializedName("levelInfo")
    public LevelVO levelInfo;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("followFlag")
    public int followFlag;
    @SerializedName("userId")
    public String userId;

    public boolean isFollowing() { return followFlag == 1;}
    public boolean isModerator() { return moderatorFlag == 1; }

    @Deprecated public UserInfo toUserInfo() {
        // isFollowing fills two arguments, and levelInfo is converted only when present. The rest
        // are nulls, a zero, an empty badge list, an empty string and true.
        return new UserInfo(isModerator(), levelInfo == null ? null : levelInfo.toLevelInfo(), avatarUrl, nickname,
                null, null, null, null, null, 0, null, isFollowing(), isFollowing(), new ArrayList<Badge>() /* badges */, "", true);
    }
}
