/*
 * A plain mutable holder for one community user's profile: a numeric id, avatar and avatar
 * background, a signature as plain text and as HTML, user name, level icon, fan, follow and post
 * counts, and a sign flag. Each of the eleven fields has a matching getter and setter that stores
 * or returns the value with no checks. Until set, the counts are zero, the strings are null and
 * the flag is false.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

public class OSMyCommunityUserInfoBean {

    private int UId;
    private String Avatar;
    private String Signature;
    private String SigHtml;
    private String UserName;
    private String LevelIcon;
    private int Fans;
    private String AvatarBg;
    private int Posts;
    /**
     * Read through isSign and written through setSign, so the accessor names drop the Is prefix
     * that the field carries.
     */
    private boolean IsSign;
    private int Follows;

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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String LevelIcon) {
        this.LevelIcon = LevelIcon;
    }


    /**
     * Fans is the only count whose setter sits apart from its getter, which is further down the
     * class.
     */
    public void setFans(int fans) {
        this.Fans = fans;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public int getPosts() {
        return Posts;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    public boolean isSign() {
        return IsSign;
    }

    public void setSign(boolean sign) {
        IsSign = sign;
    }

    public void setPosts(int mPosts) {
        Posts = mPosts;
    }

    public int getFollows() {
        return Follows;
    }

    public int getFans() {
        return Fans;
    }

    public void setFollows(int Follows) {
        this.Follows = Follows;
    }
}
