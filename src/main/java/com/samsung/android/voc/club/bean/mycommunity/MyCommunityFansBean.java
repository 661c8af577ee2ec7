/*
 * Describes one user entry with the profile fields from the key list below, plus a separate
 * hasFollow flag. Each field has a plain getter and setter with no checks, so any int and any
 * string, null included, is stored as given. toString, equals and hashCode each cover all sixteen
 * fields. equals and hashCode use the same set, so equal beans hash alike.
 */
package com.samsung.android.voc.club.bean.mycommunity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a member changes that value, and bytes written under the earlier
 * shape then fail to read back.
 */
public class MyCommunityFansBean implements Serializable{
    /**
     * Kept apart from the listed profile keys and spelled in lower camel case, unlike them, yet it
     * takes part in equals, hashCode and toString. Flipping it alone makes an otherwise identical
     * entry unequal.
     */
    private boolean hasFollow;
    /**
     * UserId : int,//用户UID
     * NickName : string,//用户名称
     * Avatar : string,//头像
     * AvatarBg : string,//头像框（头像周围展示）
     * SpaceId : int,//俱乐部空间ID
     * Icon : string,//等级图标
     * Icon2 : string,//用户等级字体图片
     * MIcon : string,//用户勋章图标(简)
     * MIcon2 : string,//用户勋章字体图标(简)
     * Signature : string,//签名
     * Follows : int,//关注数量
     * Fans : int,//粉丝数量
     * Posts : int,//帖子数量
     * IsDeleted : bool,//是否删除
     * AddTime : string,//注册时间
     */

    private int UserId;
    private String NickName;
    private String Avatar;
    private String AvatarBg;
    private int SpaceId;
    private String Icon;
    private String Icon2;
    private String MIcon;
    private String MIcon2;
    private String Signature;
    private int Follows;
    private int Fans;
    private int Posts;
    /**
     * Read through isIsDeleted, the boolean prefix added to a name that already starts with Is;
     * callers must use that exact method name.
     */
    private boolean IsDeleted;
    /**
     * Stored as the raw string with no parsing or format check, so any text, or null, is accepted.
     */
    private String AddTime;

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    public int getSpaceId() {
        return SpaceId;
    }

    public void setSpaceId(int SpaceId) {
        this.SpaceId = SpaceId;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getIcon2() {
        return Icon2;
    }

    public void setIcon2(String Icon2) {
        this.Icon2 = Icon2;
    }

    public String getMIcon() {
        return MIcon;
    }

    public void setMIcon(String MIcon) {
        this.MIcon = MIcon;
    }

    public String getMIcon2() {
        return MIcon2;
    }

    public void setMIcon2(String MIcon2) {
        this.MIcon2 = MIcon2;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public int getFollows() {
        return Follows;
    }

    public void setFollows(int Follows) {
        this.Follows = Follows;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int Fans) {
        this.Fans = Fans;
    }

    public int getPosts() {
        return Posts;
    }

    public void setPosts(int Posts) {
        this.Posts = Posts;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null', so in this
        // text an absent value looks the same as the literal word null.
        return "MyCommunityFansBean{" +
                "hasFollow=" + hasFollow +
                ", UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", SpaceId=" + SpaceId +
                ", Icon='" + Icon + '\'' +
                ", Icon2='" + Icon2 + '\'' +
                ", MIcon='" + MIcon + '\'' +
                ", MIcon2='" + MIcon2 + '\'' +
                ", Signature='" + Signature + '\'' +
                ", Follows=" + Follows +
                ", Fans=" + Fans +
                ", Posts=" + Posts +
                ", IsDeleted=" + IsDeleted +
                ", AddTime='" + AddTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so a null argument returns false before the cast. It also
        // admits subclasses.
        if (!(o instanceof MyCommunityFansBean)) return false;
        MyCommunityFansBean that = (MyCommunityFansBean) o;
        // The seven primitive fields are compared with == before the nine strings, so a differing
        // count stops the check early. Objects.equals lets two null strings match but treats null
        // and an empty string as different.
        return isHasFollow() == that.isHasFollow() &&
                getUserId() == that.getUserId() &&
                getSpaceId() == that.getSpaceId() &&
                getFollows() == that.getFollows() &&
                getFans() == that.getFans() &&
                getPosts() == that.getPosts() &&
                isIsDeleted() == that.isIsDeleted() &&
                Objects.equals(getNickName(), that.getNickName()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getAvatarBg(), that.getAvatarBg()) &&
                Objects.equals(getIcon(), that.getIcon()) &&
                Objects.equals(getIcon2(), that.getIcon2()) &&
                Objects.equals(getMIcon(), that.getMIcon()) &&
                Objects.equals(getMIcon2(), that.getMIcon2()) &&
                Objects.equals(getSignature(), that.getSignature()) &&
                Objects.equals(getAddTime(), that.getAddTime());
    }

    @Override
    public int hashCode() {
        // Lists the same sixteen fields as equals; a field added to only one of the two would let
        // equal beans hash differently. Because setters change these fields, a bean edited after
        // going into a HashSet or becoming a HashMap key is no longer found there.
        return Objects.hash(isHasFollow(), getUserId(), getNickName(), getAvatar(), getAvatarBg(), getSpaceId(), getIcon(), getIcon2(), getMIcon(), getMIcon2(), getSignature(), getFollows(), getFans(), getPosts(), isIsDeleted(), getAddTime());
    }
}
