/*
 * Describes one item of an index list, which may wrap a post, and carries it between components as
 * a Parcel. The constructor and writeToParcel exchange nine values in one fixed order, with the
 * nested post written as its own Parcelable in the middle of the sequence. Only the Parcel
 * constructor is declared, so fields come either from a Parcel or from the setters afterwards.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

public class ClanIndexListItemBean implements Parcelable {
    private String Title;
    private String Url;
    private String Picture;
    private int TargetTypel;
    private int LinkType;
    private String MonitoringCode;
    /**
     * Nested post; when it is null, writeParcelable writes a null marker and readParcelable
     * returns null.
     */
    private ClanIndexPostBean Post;
    private int Credits;
    private String Desc;

    /**
     * Field order here must stay identical to writeToParcel; one extra or missing read shifts all
     * later values.
     */
    protected ClanIndexListItemBean(Parcel in) {
        Title = in.readString();
        Url = in.readString();
        Picture = in.readString();
        TargetTypel = in.readInt();
        LinkType = in.readInt();
        MonitoringCode = in.readString();
        // Uses the post class's own class loader so the nested object's class can be resolved
        // while unparcelling.
        Post = in.readParcelable(ClanIndexPostBean.class.getClassLoader());
        Credits = in.readInt();
        Desc = in.readString();
    }

    public String getTitle() {
        return Title;
    }

    public int getTargetTypel() {
        return TargetTypel;
    }

    public void setTargetTypel(int targetTypel) {
        TargetTypel = targetTypel;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public String getMonitoringCode() {
        return MonitoringCode;
    }

    public void setMonitoringCode(String monitoringCode) {
        MonitoringCode = monitoringCode;
    }

    public ClanIndexPostBean getPost() {
        return Post;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPost(ClanIndexPostBean post) {
        Post = post;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public int getCredits() {
        return Credits;
    }

    public void setCredits(int credits) {
        Credits = credits;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(Title);
        parcel.writeString(Url);
        parcel.writeString(Picture);
        parcel.writeInt(TargetTypel);
        parcel.writeInt(LinkType);
        parcel.writeString(MonitoringCode);
        // Writes the post's class name ahead of its contents, which lets readParcelable pick the
        // matching CREATOR.
        parcel.writeParcelable(Post, flags);
        parcel.writeInt(Credits);
        parcel.writeString(Desc);
    }

    public static final Creator<ClanIndexListItemBean> CREATOR = new Creator<ClanIndexListItemBean>() {
        @Override
        public ClanIndexListItemBean createFromParcel(Parcel in) {
            return new ClanIndexListItemBean(in);
        }

        @Override
        public ClanIndexListItemBean[] newArray(int size) {
            return new ClanIndexListItemBean[size];
        }
    };
}
