/*
 * Holds the counts and identity for a user's own page: posts, comments, favorites and new
 * comments, plus nickname, member id and a moderator flag. Every field is private with a getter
 * only, so callers can read but not set them.
 */
package com.samsung.android.community.network.model.community;

public class MyPageInfoGetResponseVO {

    private int postCount;
    private int commentCount;
    private int favoriteCount;
    private String nickName;
    private int newCommentCount;
    private String memberId;
    private int moderatorFlag;

    /**
     * Returns the raw int; unlike SimpleMyInfoVO.isModerator, nothing here turns it into a
     * boolean.
     */
    public int getModeratorFlag() {
        return moderatorFlag;
    }

    public int getPostCount() { return postCount; }
    public int getCommentCount() { return commentCount; }
    public int getFavoriteCount() { return favoriteCount; }
    public int getNewCommentCount() { return newCommentCount; }
    public String getNickName() { return nickName; }
    public String getMemberId() { return memberId; }
    @Override
    public String toString() {
        // moderatorFlag is left out, and newCommentCount is printed in quotes although it is an
        // int.
        return "MyPageInfoGetResponseVO{" + "postCount=" + postCount
                + ", commentCount=" + commentCount
                + ", favoriteCount=" + favoriteCount
                + ", nickName='" + nickName + '\''
                + ", newCommentCount='" + newCommentCount + '\''
                + ", memberId='" + memberId + '\''
                + '}';
    }
}
