/*
 * Plain value object for a user's int id, name, avatar and four int counts, with one getter and
 * one setter per field and value-based equals and hashCode. The androidx @Keep annotation asks the
 * build's code shrinker to retain the class. Setters store their arguments as given, with no range
 * or null checks, so counts may be negative and strings null.
 */
package com.samsung.android.voc.club.bean.home;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class UserBasicInfoBean {

    private int UId;
    private String UserName;
    private String Avatar;
    private int Posts;
    private int Fans;
    private int Follows;
    private int Credits;

    public int getCredits() {
        return Credits;
    }

    public void setCredits(int credits) {
        Credits = credits;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getPosts() {
        return Posts;
    }

    public void setPosts(int posts) {
        Posts = posts;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int fans) {
        Fans = fans;
    }

    public int getFollows() {
        return Follows;
    }

    public void setFollows(int follows) {
        Follows = follows;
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

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    /**
     * Strings are single-quoted, so a null UserName shows as UserName='null'.
     */
    @Override
    public String toString() {
        return "UserBasicInfoBean{" +
                "UId=" + UId +
                ", UserName='" + UserName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Posts=" + Posts +
                ", Fans=" + Fans +
                ", Follows=" + Follows +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserBasicInfoBean)) return false;
        UserBasicInfoBean userBasicInfoBean = (UserBasicInfoBean) o;
        // Compares all five ints with == before the two Strings through Objects.equals; instanceof
        // already makes equals(null) false.
        return getUId() == userBasicInfoBean.getUId() &&
                getPosts() == userBasicInfoBean.getPosts() &&
                getFans() == userBasicInfoBean.getFans() &&
                getFollows() == userBasicInfoBean.getFollows() &&
                getCredits() == userBasicInfoBean.getCredits() &&
                Objects.equals(getUserName(), userBasicInfoBean.getUserName()) &&
                Objects.equals(getAvatar(), userBasicInfoBean.getAvatar());
    }

    /**
     * Hashes the same seven fields that equals compares; the int arithmetic inside Objects.hash
     * wraps on overflow instead of failing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getUId(), getUserName(), getAvatar(), getPosts(), getFans(), getFollows(), getCredits());
    }
}
