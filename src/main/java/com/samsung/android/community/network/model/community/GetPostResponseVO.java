/*
 * Models one post with its body, poll, files, flags and the list of users who liked it. Most flag
 * helpers compare an int to 1, isCommentDisable tests for 0, and webSupportFlag is already a
 * boolean. addLikedUser and removeLikedUser edit likedUsers in place and match users by userId.
 */
package com.samsung.android.community.network.model.community;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPostResponseVO implements Serializable {
    public String body;
    @SerializedName("created")
    public int createdTime;
    @SerializedName("files")
    public ArrayList<WebFileVO> files = new ArrayList<>();
    public PollResponseVO poll;
    public int adminFlag;
    public int categoryId;
    public int commentCount = 0;
    /**
     * -1 is neither 0 nor 1, so a post whose data lacks this key reads as having comments enabled.
     */
    public int commentUseFlag = -1;
    @SerializedName("deleted")
    public int deletedTime;
    public int deleteCode;
    public int gdprFreezingFlag;
    @SerializedName("id")
    public int postId;
    public int ownerFlag;
    public String subject;
    public int favoriteFlag;
    public int myReportFlag;
    public int htmlFlag;
    public int readCount;
    public UserInfoVO userInfo;
    public int likeCount;
    public boolean webSupportFlag;
    public int myLikeFlag;
    public ArrayList<UserInfoVO> likedUsers;
    public int gdprFreezingDate;

    public boolean isAlreadyReported() {
        return myReportFlag == 1;
    }

    public boolean isCommentDisable() {
        return commentUseFlag == 0;
    }

    public boolean isHtml() {
        return htmlFlag == 1;
    }
    public boolean isWebSupport() {return webSupportFlag;}

    public boolean isAdmin() {
        return adminFlag == 1;
    }

    /**
     * Creates the list on first use and skips a user whose userId is already present. Otherwise it
     * inserts at index 0, so the newest liker comes first: [B, C] plus A gives [A, B, C], and
     * adding B again changes nothing. TextUtils.equals treats two null ids as equal.
     */
    public void addLikedUser(@NonNull UserInfoVO user) {
        if (likedUsers == null) {
            likedUsers = new ArrayList<>();
        }

        boolean isAlreadyLiked = false;
        for (UserInfoVO u : likedUsers) {
            if (TextUtils.equals(u.userId, user.userId)) {
                isAlreadyLiked = true;
                break;
            }
        }
        if (!isAlreadyLiked) {
            likedUsers.add(0, user);
        }
    }

    /**
     * Removes only the first entry with a matching userId and leaves a null list as null; breaking
     * right after remove also avoids stepping past the element that shifts into index i.
     */
    public void removeLikedUser(String userId) {
        if (likedUsers != null) {
            for (int i = 0; i < likedUsers.size(); i++) {
                UserInfoVO u = likedUsers.get(i);
                if (TextUtils.equals(u.userId, userId)) {
                    likedUsers.remove(i);
                    break;
                }
            }
        }
    }
}
