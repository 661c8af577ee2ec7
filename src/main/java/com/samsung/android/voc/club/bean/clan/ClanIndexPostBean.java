/*
 * Models a single post with ids, author details, text fields, counters and flags, and carries it
 * across components through Parcel. writeToParcel and the Parcel constructor exchange all nineteen
 * fields in declaration order, with the three booleans packed as single bytes. equals and hashCode
 * are built over the same nineteen fields, so a bean rebuilt from a Parcel equals its source.
 * toString lists the fields in an order different from the declarations, which matters only when
 * reading its output.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ClanIndexPostBean implements Parcelable {
    private int FId;
    private int PTId;
    private int TId;
    private int PId;
    private String Author;
    private int AuthorId;
    private String Avatar;
    private String AvatarBg;
    private String Title;
    private String Summary;
    /**
     * ReplyTimes and ScanTimes are held as String, not int, so this class never parses them or
     * does arithmetic on them.
     */
    private String ReplyTimes;
    private String ScanTimes;
    private String Img;
    private String AddTime;
    private String PostUrl;
    /**
     * Three boolean flags follow; in a Parcel each becomes one byte, 1 for true and 0 for false.
     */
    private boolean ISPlacedTop;
    private boolean IsRemmend;
    private String Tags;
    private boolean IsPraise;

    /**
     * No-argument constructor; ints stay at 0, booleans false and strings null until the setters
     * run.
     */
    public ClanIndexPostBean() {
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public int getPTId() {
        return PTId;
    }

    public void setPTId(int PTId) {
        this.PTId = PTId;
    }

    public int getTId() {
        return TId;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public boolean isRemmend() {
        return IsRemmend;
    }

    public void setTId(int TId) {
        this.TId = TId;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getReplyTimes() {
        return ReplyTimes;
    }

    public void setReplyTimes(String ReplyTimes) {
        this.ReplyTimes = ReplyTimes;
    }

    public String getScanTimes() {
        return ScanTimes;
    }

    public int getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(int AuthorId) {
        this.AuthorId = AuthorId;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public void setScanTimes(String ScanTimes) {
        this.ScanTimes = ScanTimes;
    }

    public String getImg() {
        return Img;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public void setRemmend(boolean remmend) {
        IsRemmend = remmend;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public void setPostUrl(String postUrl) {
        this.PostUrl = postUrl;
    }

    public boolean isISPlacedTop() {
        return ISPlacedTop;
    }

    public void setISPlacedTop(boolean ISPlacedTop) {
        this.ISPlacedTop = ISPlacedTop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor: four id ints, Author, AuthorId,
     * then Avatar through PostUrl as strings, then two flags, Tags, and finally IsPraise.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FId);
        dest.writeInt(this.PTId);
        dest.writeInt(this.TId);
        dest.writeInt(this.PId);
        dest.writeString(this.Author);
        dest.writeInt(this.AuthorId);
        dest.writeString(this.Avatar);
        dest.writeString(this.AvatarBg);
        dest.writeString(this.Title);
        dest.writeString(this.Summary);
        dest.writeString(this.ReplyTimes);
        dest.writeString(this.ScanTimes);
        dest.writeString(this.Img);
        dest.writeString(this.AddTime);
        dest.writeString(this.PostUrl);
        // Each flag is packed as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.ISPlacedTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRemmend ? (byte) 1 : (byte) 0);
        dest.writeString(this.Tags);
        dest.writeByte(this.IsPraise ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values back in the exact sequence of writeToParcel; swapping two adjacent string reads
     * would not fail but would silently exchange their contents.
     */
    protected ClanIndexPostBean(Parcel in) {
        this.FId = in.readInt();
        this.PTId = in.readInt();
        this.TId = in.readInt();
        this.PId = in.readInt();
        this.Author = in.readString();
        this.AuthorId = in.readInt();
        this.Avatar = in.readString();
        this.AvatarBg = in.readString();
        this.Title = in.readString();
        this.Summary = in.readString();
        this.ReplyTimes = in.readString();
        this.ScanTimes = in.readString();
        this.Img = in.readString();
        this.AddTime = in.readString();
        this.PostUrl = in.readString();
        // Nonzero means true, matching the 1 written for true.
        this.ISPlacedTop = in.readByte() != 0;
        this.IsRemmend = in.readByte() != 0;
        this.Tags = in.readString();
        this.IsPraise = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild posts from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<ClanIndexPostBean> CREATOR = new Creator<ClanIndexPostBean>() {
        @Override
        public ClanIndexPostBean createFromParcel(Parcel source) {
            return new ClanIndexPostBean(source);
        }

        @Override
        public ClanIndexPostBean[] newArray(int size) {
            return new ClanIndexPostBean[size];
        }
    };

    @Override
    public String toString() {
        return "ClanIndexPostBean{" +
                "ScanTimes='" + ScanTimes + '\'' +
                ", Img='" + Img + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Summary='" + Summary + '\'' +
                ", ReplyTimes='" + ReplyTimes + '\'' +
                ", FId=" + FId +
                ", IsRemmend=" + IsRemmend +
                ", Tags='" + Tags + '\'' +
                ", IsPraise=" + IsPraise +
                ", Title='" + Title + '\'' +
                ", PostUrl='" + PostUrl + '\'' +
                ", ISPlacedTop=" + ISPlacedTop +
                ", PId=" + PId +
                ", Author='" + Author + '\'' +
                ", AuthorId=" + AuthorId +
                ", PTId=" + PTId +
                ", TId=" + TId +
                '}';
    }

    /**
     * Two posts are equal only when all nineteen fields match. The eight primitives are compared
     * first with ==, then the eleven strings through Objects.equals, which treats two nulls as
     * equal and a null against a value as different.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ClanIndexPostBean))
            return false;
        ClanIndexPostBean bean = (ClanIndexPostBean) obj;
        return getFId() == bean.getFId() && isRemmend() == bean.isRemmend() && isPraise() == bean.isPraise() && isISPlacedTop() == bean.isISPlacedTop() && getPId() == bean.getPId() && getAuthorId() == bean.getAuthorId() && getPTId() == bean.getPTId() && getTId() == bean.getTId()
                && Objects.equals(getScanTimes(), bean.getScanTimes())
                && Objects.equals(getImg(), bean.getImg())
                && Objects.equals(getAddTime(), bean.getAddTime())
                && Objects.equals(getAvatar(), bean.getAvatar())
                && Objects.equals(getAvatarBg(), bean.getAvatarBg())
                && Objects.equals(getSummary(), bean.getSummary())
                && Objects.equals(getReplyTimes(), bean.getReplyTimes())
                && Objects.equals(getTags(), bean.getTags())
                && Objects.equals(getTitle(), bean.getTitle())
                && Objects.equals(getPostUrl(), bean.getPostUrl())
                && Objects.equals(getAuthor(), bean.getAuthor());
    }

    /**
     * Feeds the same nineteen fields to Objects.hash, so equal posts share a hash; changing one
     * field list without the other breaks their use as map keys or set elements.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getScanTimes(), getImg(), getAddTime(), getAvatar(), getAvatarBg(), getSummary(), getReplyTimes(), getFId(), isRemmend(), getTags(), isPraise(), getTitle(), getPostUrl(), isISPlacedTop(), getPId(), getAuthor(), getAuthorId(), getPTId(), getTId());
    }
}
