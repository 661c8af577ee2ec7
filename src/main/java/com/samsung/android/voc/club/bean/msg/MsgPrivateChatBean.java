/*
 * Holds one private-chat message: message, user, sender, recipient and other-party ids; the other
 * party's name and avatar strings; the content, a new flag and an int add time. It is a mutable
 * value object with unchecked setters, and its equality and hashing cover all eleven fields.
 */
package com.samsung.android.voc.club.bean.msg;

import java.util.Objects;

/**
 * Unlike MsgBean, which has these fields plus id and type, this class does not implement
 * Serializable, so Java object serialization cannot write its instances.
 */
public class MsgPrivateChatBean {

    private int MId;
    private int UId;
    private boolean IsNew;
    private int MsgFromId;
    private int MsgToId;
    private int FriendId;
    private String FriendUserName;
    private String FriendAvatar;
    private String FriendAvatarBg;

    private String Content;
    private int AddTime;

    public int getMId() {
        return MId;
    }

    public void setMId(int MId) {
        this.MId = MId;
    }

    public boolean isNew() {
        return IsNew;
    }

    /**
     * Writes the field IsNew, which isNew reads.
     */
    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public int getUId() {
        return UId;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public int getFriendId() {
        return FriendId;
    }

    public void setFriendId(int friendId) {
        FriendId = friendId;
    }

    public int getMsgFromId() {
        return MsgFromId;
    }

    public void setFriendAvatar(String FriendAvatar) {
        this.FriendAvatar = FriendAvatar;
    }

    public void setMsgFromId(int msgFromId) {
        MsgFromId = msgFromId;
    }

    public int getMsgToId() {
        return MsgToId;
    }

    public void setMsgToId(int msgToId) {
        MsgToId = msgToId;
    }

    public String getFriendUserName() {
        return FriendUserName;
    }

    public void setFriendUserName(String friendUserName) {
        FriendUserName = friendUserName;
    }

    public String getFriendAvatar() {
        return FriendAvatar;
    }

    public String getFriendAvatarBg() {
        return FriendAvatarBg;
    }

    public void setFriendAvatarBg(String FriendAvatarBg) {
        this.FriendAvatarBg = FriendAvatarBg;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setAddTime(int AddTime) {
        this.AddTime = AddTime;
    }

    @Override
    public String toString() {
        return "MsgPrivateChatBean{" +
                "MId=" + MId +
                ", Content='" + Content + '\'' +
                ", IsNew=" + IsNew +
                ", AddTime=" + AddTime +
                ", UId=" + UId +
                ", MsgFromId=" + MsgFromId +
                ", MsgToId=" + MsgToId +
                ", FriendId=" + FriendId +
                ", FriendUserName='" + FriendUserName + '\'' +
                ", FriendAvatar='" + FriendAvatar + '\'' +
                ", FriendAvatarBg='" + FriendAvatarBg + '\'' +
                '}';
    }

    /**
     * Compares the seven int and boolean fields with == first, then the four strings with
     * Objects.equals. For example, the same content and ids with AddTime 100 and 101 gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgPrivateChatBean)) return false;
        MsgPrivateChatBean that = (MsgPrivateChatBean) o;
        return getMId() == that.getMId() &&
                isNew() == that.isNew() &&
                getAddTime() == that.getAddTime() &&
                getUId() == that.getUId() &&
                getMsgFromId() == that.getMsgFromId() &&
                getMsgToId() == that.getMsgToId() &&
                getFriendId() == that.getFriendId() &&
                Objects.equals(getContent(), that.getContent()) &&
                Objects.equals(getFriendUserName(), that.getFriendUserName()) &&
                Objects.equals(getFriendAvatar(), that.getFriendAvatar()) &&
                Objects.equals(getFriendAvatarBg(), that.getFriendAvatarBg());
    }

    /**
     * Hashes the same eleven values that equals compares, so equal objects always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMId(), getContent(), isNew(), getAddTime(), getUId(), getMsgFromId(), getMsgToId(), getFriendId(), getFriendUserName(), getFriendAvatar(), getFriendAvatarBg());
    }
}
