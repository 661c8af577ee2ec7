/*
 * Holds the profile returned by the friend user info request, exposed through getters and setters.
 * The activity reads the name, avatar, avatar background, level icon, follow flag and the three
 * counts. UId, Signature and SigHtml are carried but never read by the activity in this document.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

public class OSFriendUserInfoBean {

    private String UserName;
    private int UId;
    private String Avatar;
    /**
     * When null or empty, the activity skips sizing and loading the level image.
     */
    private String LevelIcon;
    private String AvatarBg;
    private String Signature;
    /**
     * Seeds the activity's mIsFollow; its accessors are named isFollow and setFollow.
     */
    private boolean IsFollow;
    private String SigHtml;
    /**
     * The three counts are shown as text, and the fan count is later changed by one locally after
     * follow actions.
     */
    private int Posts;
    private int Fans;
    private int Follows;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUId() {
        return UId;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String LevelIcon) {
        this.LevelIcon = LevelIcon;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }


    public String getSigHtml() {
        return SigHtml;
    }

    public void setSigHtml(String SigHtml) {
        this.SigHtml = SigHtml;
    }

    public int getPosts() {
        return Posts;
    }

    public int getFans() {
        return Fans;
    }

    public void setPosts(int posts) {
        this.Posts = posts;
    }

    public void setFans(int fans) {
        this.Fans = fans;
    }

    public void setFollows(int follows) {
        this.Follows = follows;
    }

    public int getFollows() {
        return Follows;
    }

    public boolean isFollow() {
        return IsFollow;
    }

    public void setFollow(boolean follow) {
        IsFollow = follow;
    }
}
