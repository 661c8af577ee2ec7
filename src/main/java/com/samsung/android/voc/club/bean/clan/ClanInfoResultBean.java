/*
 * Holds a clan's settings as one result: identity, title and intro text, two boolean switches, a
 * minimum level and a list of user levels. It is a plain value holder with no Parcel support.
 * equals and hashCode cover all seven fields, the list included. getUserLevels returns the stored
 * list itself, so changes made through it alter this bean.
 */
package com.samsung.android.voc.club.bean.clan;

import java.util.List;
import java.util.Objects;

public class ClanInfoResultBean {
    private String ClanId;
    private String Title;
    private String Intro;
    private boolean IsAudit;
    private boolean IsAuthIMEI;
    /**
     * MinLevel is kept as a String; this class never parses it.
     */
    private String MinLevel;
    private List<ClanInfoLevelBean> UserLevels;

    public String getClanId() {
        return ClanId;
    }


    public void setClanId(String ClanId) {
        this.ClanId = ClanId;
    }


    public String getTitle() {
        return Title;
    }


    public void setTitle(String Title) {
        this.Title = Title;
    }


    public String getIntro() {
        return Intro;
    }


    public void setIntro(String Intro) {
        this.Intro = Intro;
    }


    public boolean isAudit() {
        return IsAudit;
    }


    public void setAudit(boolean IsAudit) {
        this.IsAudit = IsAudit;
    }


    public boolean isAuthIMEI() {
        return IsAuthIMEI;
    }


    public void setAuthIMEI(boolean IsAuthIMEI) {
        this.IsAuthIMEI = IsAuthIMEI;
    }


    public String getMinLevel() {
        return MinLevel;
    }


    public void setMinLevel(String MinLevel) {
        this.MinLevel = MinLevel;
    }


    public List<ClanInfoLevelBean> getUserLevels() {
        return UserLevels;
    }


    public void setUserLevels(List<ClanInfoLevelBean> UserLevels) {
        this.UserLevels = UserLevels;
    }

    /**
     * Embeds the list's own string form, so element output depends on the element class's
     * toString.
     */
    @Override
    public String toString() {
        return "ClanInfoResultBean{" +
                "ClanId='" + ClanId + '\'' +
                ", Title='" + Title + '\'' +
                ", Intro='" + Intro + '\'' +
                ", IsAudit=" + IsAudit +
                ", IsAuthIMEI=" + IsAuthIMEI +
                ", MinLevel='" + MinLevel + '\'' +
                ", UserLevels=" + UserLevels +
                '}';
    }

    /**
     * Booleans are compared first, then five references with Objects.equals. For UserLevels that
     * means List equality, true only when both lists hold equal elements in the same order, so the
     * element class's own equals decides the outcome.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ClanInfoResultBean))
            return false;
        ClanInfoResultBean bean = (ClanInfoResultBean) obj;
        return isAudit() == bean.isAudit() && isAuthIMEI() == bean.isAuthIMEI()
                && Objects.equals(getClanId(), bean.getClanId())
                && Objects.equals(getTitle(), bean.getTitle())
                && Objects.equals(getIntro(), bean.getIntro())
                && Objects.equals(getMinLevel(), bean.getMinLevel())
                && Objects.equals(getUserLevels(), bean.getUserLevels());
    }

    /**
     * Hashes the same seven fields that equals uses; the list contributes its element-based hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getClanId(), getTitle(), getIntro(), isAudit(), isAuthIMEI(), getMinLevel(), getUserLevels());
    }
}
