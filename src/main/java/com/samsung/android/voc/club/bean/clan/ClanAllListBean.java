/*
 * Holds one entry of a clan list as plain fields and carries it between Android components through
 * Parcel. The class is also a Comparator, so a list of these beans can be sorted by its Domain
 * text under Chinese collation rules. Parcel writing and the Parcel constructor walk the same
 * seven fields in the same order, and bgType is outside that pair. equals and hashCode cover all
 * eight fields, bgType included.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

public class ClanAllListBean implements Comparator<ClanAllListBean>, Parcelable {
    private String Title;
    private int FId;
    private String AddTime;
    private boolean IsJoined;
    private String Domain;
    private int UserCount;
    private int PostQty;

    /**
     * Starts at -1 and is not written to a Parcel, so a copy rebuilt from one always holds -1
     * here, whatever the source had.
     */
    private int bgType = -1;

    /**
     * Empty constructor for building a bean field by field through the setters.
     */
    public ClanAllListBean() {
    }


    public String getTitle() {
        return Title;
    }


    public void setTitle(String Title) {
        this.Title = Title;
    }


    public int getFId() {
        return FId;
    }


    public void setFId(int FId) {
        this.FId = FId;
    }


    public String getAddTime() {
        return AddTime;
    }


    public void setAddTime(String AddTme) {
        this.AddTime = AddTme;
    }


    public boolean isJoined() {
        return IsJoined;
    }


    public void setJoined(boolean IsJoined) {
        this.IsJoined = IsJoined;
    }


    public String getDomain() {
        return Domain;
    }


    public void setDomain(String Domain) {
        this.Domain = Domain;
    }


    public int getUserCount() {
        return UserCount;
    }


    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
    }


    public int getPostQty() {
        return PostQty;
    }


    public void setPostQty(int PostQty) {
        this.PostQty = PostQty;
    }

    /**
     * Ignores the receiver and orders o1 against o2 by Domain alone, using a Collator fetched for
     * Locale.CHINESE on each call. Other fields never affect the order, so two beans with equal
     * Domain compare as 0 even when equals is false.
     */
    @Override
    public int compare(ClanAllListBean o1, ClanAllListBean o2) {
        Collator instance = Collator.getInstance(Locale.CHINESE);
        return instance.compare(o1.getDomain(), o2.getDomain());
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    @Override
    public String toString() {
        return "ClanAllListBean{" +
                "Title='" + Title + '\'' +
                ", FId=" + FId +
                ", AddTime='" + AddTime + '\'' +
                ", IsJoined=" + IsJoined +
                ", Domain='" + Domain + '\'' +
                ", UserCount=" + UserCount +
                ", PostQty=" + PostQty +
                ", bgType=" + bgType +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ClanAllListBean))
            return false;
        ClanAllListBean bean = (ClanAllListBean) obj;
        // Primitive fields are compared first with ==, then the three strings through
        // Objects.equals, which treats two nulls as equal.
        return getFId() == bean.getFId() && isJoined() == bean.isJoined() && getUserCount() == bean.getUserCount() && getPostQty() == bean.getPostQty() && getBgType() == bean.getBgType()
                && Objects.equals(getTitle(), bean.getTitle())
                && Objects.equals(getAddTime(), bean.getAddTime())
                && Objects.equals(getDomain(), bean.getDomain());
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal beans get equal hashes.
        return Objects.hash(getTitle(), getFId(), getAddTime(), isJoined(), getDomain(), getUserCount(), getPostQty(), getBgType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven fields; IsJoined goes out as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeInt(this.FId);
        dest.writeString(this.AddTime);
        dest.writeByte(this.IsJoined ? (byte) 1 : (byte) 0);
        dest.writeString(this.Domain);
        dest.writeInt(this.UserCount);
        dest.writeInt(this.PostQty);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; reordering either side
     * would shift every later value into the wrong field.
     */
    protected ClanAllListBean(Parcel in) {
        this.Title = in.readString();
        this.FId = in.readInt();
        this.AddTime = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.IsJoined = in.readByte() != 0;
        this.Domain = in.readString();
        this.UserCount = in.readInt();
        this.PostQty = in.readInt();
    }

    public static final Creator<ClanAllListBean> CREATOR = new Creator<ClanAllListBean>() {
        @Override
        public ClanAllListBean createFromParcel(Parcel source) {
            return new ClanAllListBean(source);
        }

        @Override
        public ClanAllListBean[] newArray(int size) {
            return new ClanAllListBean[size];
        }
    };
}
