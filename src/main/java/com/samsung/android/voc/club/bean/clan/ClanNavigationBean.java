/*
 * Plain value holder for one clan navigation entry with an int FId, three strings and an int
 * ClanType; unlike the member beans it is not Parcelable. equals and hashCode both use all five
 * fields, so entries with the same values behave as one in sets and as map keys, and toString
 * prints each field with strings in quotes.
 */
package com.samsung.android.voc.club.bean.clan;

import java.util.Objects;

public class ClanNavigationBean {
    private int FId;
    private String Title;
    private String Icon;
    private String Domain;
    private int ClanType;

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public int getClanType() {
        return ClanType;
    }

    public void setClanType(int clanType) {
        ClanType = clanType;
    }

    @Override
    public String toString() {
        return "ClanNavigationBean{" +
                "FId=" + FId +
                ", Title='" + Title + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Domain='" + Domain + '\'' +
                ", ClanType=" + ClanType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClanNavigationBean)) return false;
        ClanNavigationBean that = (ClanNavigationBean) o;
        // Strings compare with Objects.equals, so a null Title equals another null Title but not
        // an empty one, and the two ints compare by value.
        return !(getFId() != that.getFId() ||
                getClanType() != that.getClanType() ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getIcon(), that.getIcon()) ||
                !Objects.equals(getDomain(), that.getDomain()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getFId(), getTitle(), getIcon(), getDomain(), getClanType());
    }
}
