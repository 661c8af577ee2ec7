/*
 * Carries one topic entry and can travel through an Android Parcel. writeToParcel writes every
 * field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must change together. Booleans travel as single bytes. equals,
 * hashCode and toString each cover all fields through the getters, so two entries are equal only
 * when every field matches.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ClanListTopicBean implements Parcelable {
    private int TId;
    private int FId;
    private String Icon;
    private String ReadPermission;
    private String Title;
    private boolean IsDisplay;
    private boolean IsForManager;
    private String LastPost;
    private int LastPostId;
    private String LastPoster;
    private int LastPosterId;
    private int Views;
    private int Replies;
    private int PostQty;
    private int Order;
    private String Highlight;
    private int Moderated;
    private int Closed;
    private int Magic;
    private boolean IsDeleted;
    /**
     * AddTime is kept here as a String and passes through the Parcel as one, unlike the long
     * AddTime of the post entry class.
     */
    private String AddTime;

    /**
     * Reads fields strictly in the order writeToParcel wrote them; a Parcel holds no field names,
     * so inserting, dropping or reordering a read on one side only would shift every later value
     * into the wrong field or read it with the wrong type.
     */
    protected ClanListTopicBean(Parcel in) {
        TId=in.readInt();
        FId=in.readInt();
        Icon=in.readString();
        ReadPermission=in.readString();
        Title=in.readString();
        // Booleans come back from one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads as true, so a written true gives byte 1, and 1 != 0 gives true
        // again.
        IsDisplay=in.readByte()!=0;
        IsForManager=in.readByte()!=0;
        LastPost=in.readString();
        LastPostId=in.readInt();
        LastPoster=in.readString();
        LastPosterId=in.readInt();
        Views=in.readInt();
        Replies=in.readInt();
        PostQty=in.readInt();
        Order=in.readInt();
        Highlight=in.readString();
        Moderated=in.readInt();
        Closed=in.readInt();
        Magic=in.readInt();
        IsDeleted=in.readByte()!=0;
        AddTime=in.readString();
    }

    /**
     * No-arg constructor with package access only; it leaves every int at 0, every boolean false
     * and every String null until the setters run.
     */
    ClanListTopicBean() {
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int TId) {
        this.TId = TId;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getReadPermission() {
        return ReadPermission;
    }

    public void setReadPermission(String readPermission) {
        ReadPermission = readPermission;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isDisplay() {
        return IsDisplay;
    }

    public void setDisplay(boolean display) {
        IsDisplay = display;
    }

    public boolean isForManager() {
        return IsForManager;
    }

    public void setForManager(boolean forManager) {
        IsForManager = forManager;
    }

    public String getLastPost() {
        return LastPost;
    }

    public void setLastPost(String lastPost) {
        LastPost = lastPost;
    }

    public int getLastPostId() {
        return LastPostId;
    }

    public void setLastPostId(int lastPostId) {
        LastPostId = lastPostId;
    }

    public String getLastPoster() {
        return LastPoster;
    }

    public void setLastPoster(String lastPoster) {
        LastPoster = lastPoster;
    }

    public int getLastPosterId() {
        return LastPosterId;
    }

    public void setLastPosterId(int lastPosterId) {
        LastPosterId = lastPosterId;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int views) {
        Views = views;
    }

    public int getReplies() {
        return Replies;
    }

    public void setReplies(int replies) {
        Replies = replies;
    }

    public int getPostQty() {
        return PostQty;
    }

    public void setPostQty(int postQty) {
        PostQty = postQty;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getHighlight() {
        return Highlight;
    }

    public void setHighlight(String highlight) {
        Highlight = highlight;
    }

    public int getModerated() {
        return Moderated;
    }

    public void setModerated(int moderated) {
        Moderated = moderated;
    }

    public int getClosed() {
        return Closed;
    }

    public void setClosed(int closed) {
        Closed = closed;
    }

    public int getMagic() {
        return Magic;
    }

    public void setMagic(int magic) {
        Magic = magic;
    }

    /**
     * Android rebuilds entries through this field, which must stay public static and named
     * CREATOR; createFromParcel hands the Parcel to the protected constructor above.
     */
    public static final Creator<ClanListTopicBean> CREATOR = new Creator<ClanListTopicBean>() {
        @Override
        public ClanListTopicBean createFromParcel(Parcel in) {
            return new ClanListTopicBean(in);
        }

        @Override
        public ClanListTopicBean[] newArray(int size) {
            return new ClanListTopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the flattened content holds no file descriptors, since each field is
        // written as an int, a String or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; the write order here is the contract that the Parcel
        // constructor reads against, with TId first and AddTime last.
        parcel.writeInt(TId);
        parcel.writeInt(FId);
        parcel.writeString(Icon);
        parcel.writeString(ReadPermission);
        parcel.writeString(Title);
        // Each boolean is written as one byte, 1 for true and 0 for false, matching the readByte()
        // != 0 checks on the read side.
        parcel.writeByte((byte) (IsDisplay ? 1 : 0));
        parcel.writeByte((byte) (IsForManager ? 1 : 0));
        parcel.writeString(LastPost);
        parcel.writeInt(LastPostId);
        parcel.writeString(LastPoster);
        parcel.writeInt(LastPosterId);
        parcel.writeInt(Views);
        parcel.writeInt(Replies);
        parcel.writeInt(PostQty);
        parcel.writeInt(Order);
        parcel.writeString(Highlight);
        parcel.writeInt(Moderated);
        parcel.writeInt(Closed);
        parcel.writeInt(Magic);
        parcel.writeByte((byte) (IsDeleted ? 1 : 0));
        parcel.writeString(AddTime);
    }

    @Override
    public String toString() {
        // Goes through the getters rather than the fields and puts the String values in quotes, so
        // a null one prints as null inside quotes.
        return "ClanListTopicBean{" +
                "TId=" + getTId() +
                ", FId=" + getFId() +
                ", Icon='" + getIcon() + '\'' +
                ", ReadPermission='" + getReadPermission() + '\'' +
                ", Title='" + getTitle() + '\'' +
                ", IsDisplay=" + isDisplay() +
                ", IsForManager=" + isForManager() +
                ", LastPost='" + getLastPost() + '\'' +
                ", LastPostId=" + getLastPostId() +
                ", LastPoster='" + getLastPoster() + '\'' +
                ", LastPosterId=" + getLastPosterId() +
                ", Views=" + getViews() +
                ", Replies=" + getReplies() +
                ", PostQty=" + getPostQty() +
                ", Order=" + getOrder() +
                ", Highlight='" + getHighlight() + '\'' +
                ", Moderated=" + getModerated() +
                ", Closed=" + getClosed() +
                ", Magic=" + getMagic() +
                ", IsDeleted=" + isDeleted() +
                ", AddTime='" + getAddTime() + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also turns away null and other types, so no separate null check is needed;
        // primitive fields are compared with == before the String fields, which go through
        // Objects.equals, where two nulls count as equal.
        if (!(o instanceof ClanListTopicBean)) return false;
        ClanListTopicBean that = (ClanListTopicBean) o;
        return getTId() == that.getTId() &&
                getFId() == that.getFId() &&
                isDisplay() == that.isDisplay() &&
                isForManager() == that.isForManager() &&
                getLastPostId() == that.getLastPostId() &&
                getLastPosterId() == that.getLastPosterId() &&
                getViews() == that.getViews() &&
                getReplies() == that.getReplies() &&
                getPostQty() == that.getPostQty() &&
                getOrder() == that.getOrder() &&
                getModerated() == that.getModerated() &&
                getClosed() == that.getClosed() &&
                getMagic() == that.getMagic() &&
                isDeleted() == that.isDeleted() &&
                Objects.equals(getIcon(), that.getIcon()) &&
                Objects.equals(getReadPermission(), that.getReadPermission()) &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getLastPost(), that.getLastPost()) &&
                Objects.equals(getLastPoster(), that.getLastPoster()) &&
                Objects.equals(getHighlight(), that.getHighlight()) &&
                Objects.equals(getAddTime(), that.getAddTime());
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal entries always hash alike;
        // Objects.hash boxes each primitive and accepts null Strings.
        return Objects.hash(getTId(), getFId(), getIcon(), getReadPermission(), getTitle(), isDisplay(), isForManager(), getLastPost(), getLastPostId(), getLastPoster(), getLastPosterId(), getViews(), getReplies(), getPostQty(), getOrder(), getHighlight(), getModerated(), getClosed(), getMagic(), isDeleted(), getAddTime());
    }


}
