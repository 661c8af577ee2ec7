/*
 * A serializable value holder for one user's profile data: an id, a name, avatar and background
 * strings, a signature kept in two Object-typed fields, two level icons, four counts, a follow
 * flag, a list of medal beans and a nested CreditMessageBean. Setters store values as given with
 * no checks, and getters return the stored references. equals, hashCode and toString all cover the
 * same fifteen fields. The list and the nested bean contribute through their own equals, hashCode
 * and toString, so these methods depend on those objects' contents.
 */
package com.samsung.android.voc.club.bean.friendcommunity;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityMedalBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FriendUserInfoBean implements Serializable {

    private int UId;
    private String UserName;
    private String Avatar;
    private String AvatarBg;
    /**
     * Signature and SigHtml are typed Object, so their equality depends on whatever runtime type
     * was stored; for example, a String and a different object type holding the same text are not
     * equal.
     */
    private Object Signature;
    private Object SigHtml;
    private String LevelIcon;
    private int Posts;
    private int Fans;
    private int Follows;
    /**
     * MedalsCount is set on its own and is not derived from ShowMedals, so it can differ from the
     * size of that list.
     */
    private int MedalsCount;
    /**
     * The accessors are named isFollow and setFollow, so JavaBeans introspection sees the property
     * as "follow", not "isFollow".
     */
    private boolean IsFollow;
    /**
     * The caller's list is kept by reference rather than copied, so later changes to that list
     * show up in this bean's equals, hashCode and toString.
     */
    private List<MyCommunityMedalBean> ShowMedals;
    /**
     * CreditMessageBean is itself Serializable, so serializing this bean also writes out the
     * nested credit data.
     */
    private CreditMessageBean CreditMessage;
    private String ZpremierLevelIcon;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getUId() {
        return UId;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public Object getSignature() {
        return Signature;
    }

    public void setSignature(Object Signature) {
        this.Signature = Signature;
    }

    public Object getSigHtml() {
        return SigHtml;
    }


    public String getAvatarBg() {
        return AvatarBg;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    public void setFollows(int Follows) {
        this.Follows = Follows;
    }

    /**
     * Returns the stored list itself, so callers can modify this bean's medals through the
     * returned reference; it is null until setShowMedals is called.
     */
    public List<MyCommunityMedalBean> getShowMedals() {
        return ShowMedals;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int Fans) {
        this.Fans = Fans;
    }

    public int getFollows() {
        return Follows;
    }

    public void setSigHtml(Object SigHtml) {
        this.SigHtml = SigHtml;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String LevelIcon) {
        this.LevelIcon = LevelIcon;
    }

    public int getPosts() {
        return Posts;
    }

    public void setPosts(int Posts) {
        this.Posts = Posts;
    }


    public void setShowMedals(List<MyCommunityMedalBean> showMedals) {
        ShowMedals = showMedals;
    }

    public int getMedalsCount() {
        return MedalsCount;
    }

    public void setMedalsCount(int medalsCount) {
        MedalsCount = medalsCount;
    }

    public boolean isFollow() {
        return IsFollow;
    }

    public void setFollow(boolean follow) {
        IsFollow = follow;
    }

    /**
     * May return null if it was never set; equals and hashCode accept a null value here through
     * Objects.equals and Objects.hash.
     */
    public CreditMessageBean getCreditMessage() {
        return CreditMessage;
    }

    public void setCreditMessage(CreditMessageBean creditMessage) {
        CreditMessage = creditMessage;
    }

    public String getZpremierLevelIcon() {
        return ZpremierLevelIcon;
    }

    public void setZpremierLevelIcon(String zpremierLevelIcon) {
        ZpremierLevelIcon = zpremierLevelIcon;
    }

    @Override
    public String toString() {
        // Nested values render through their own toString, and null fields print as null; only the
        // String-typed fields are wrapped in quotes.
        return "FriendUserInfoBean{" +
                "UId=" + UId +
                ", UserName='" + UserName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Signature=" + Signature +
                ", SigHtml=" + SigHtml +
                ", LevelIcon='" + LevelIcon + '\'' +
                ", Posts=" + Posts +
                ", Fans=" + Fans +
                ", Follows=" + Follows +
                ", MedalsCount=" + MedalsCount +
                ", IsFollow=" + IsFollow +
                ", ShowMedals=" + ShowMedals +
                ", CreditMessage=" + CreditMessage +
                ", ZpremierLevelIcon='" + ZpremierLevelIcon + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than getClass, so subclass instances with equal fields also compare
        // equal.
        if (!(o instanceof FriendUserInfoBean)) {
            return false;
        }
        FriendUserInfoBean that = (FriendUserInfoBean) o;
        // All six primitive fields are compared with == first, so cheap mismatches stop the chain
        // early. Then the object fields go through Objects.equals, where two nulls are equal. The
        // list is compared element by element in order.
        return getUId() == that.getUId() &&
                getPosts() == that.getPosts() &&
                getFans() == that.getFans() &&
                getFollows() == that.getFollows() &&
                getMedalsCount() == that.getMedalsCount() &&
                isFollow() == that.isFollow() &&
                Objects.equals(getUserName(), that.getUserName()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getAvatarBg(), that.getAvatarBg()) &&
                Objects.equals(getSignature(), that.getSignature()) &&
                Objects.equals(getSigHtml(), that.getSigHtml()) &&
                Objects.equals(getLevelIcon(), that.getLevelIcon()) &&
                Objects.equals(getShowMedals(), that.getShowMedals()) &&
                Objects.equals(getCreditMessage(), that.getCreditMessage()) &&
                Objects.equals(getZpremierLevelIcon(), that.getZpremierLevelIcon());
    }

    @Override
    public int hashCode() {
        // The same fifteen fields as equals, keeping the equals and hashCode contract. Because the
        // list and the nested bean are mutable, changing them after this bean is stored in a
        // hash-based collection changes its hash.
        return Objects.hash(getUId(), getUserName(), getAvatar(), getAvatarBg(), getSignature(), getSigHtml(), getLevelIcon(), getPosts(), getFans(), getFollows(), getMedalsCount(), isFollow(), getShowMedals(), getCreditMessage(), getZpremierLevelIcon());
    }
}
