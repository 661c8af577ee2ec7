/*
 * Carries one message record: ids for the message, the user, the sender, the recipient and the
 * other party; the other party's name and avatar strings; the content, a type, a string id, a new
 * flag and an int add time. It is a plain mutable value object, and its setters store values
 * without checks. Equality and hashing cover all thirteen fields, so a difference in any one of
 * them, including the new flag, makes two records unequal.
 */
package com.samsung.android.voc.club.bean.msg;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class MsgBean implements Serializable {

    private int UId;
    private int MId;
    private boolean IsNew;
    private int MsgFromId;
    private int MsgToId;
    private int FriendId;
    private String FriendUserName;
    private String FriendAvatar;
    private String FriendAvatarBg;

    /**
     * The int MId and the String id are separate fields. Nothing keeps them in step, and equals
     * requires both to match.
     */
    private String id;
    private int AddTime;
    private String Content;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMId() {
        return MId;
    }

    public void setMId(int mId) {
        MId = mId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setAddTime(int addTime) {
        AddTime = addTime;
    }

    public int getUId() {
        return UId;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public int getMsgFromId() {
        return MsgFromId;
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

    public int getFriendId() {
        return FriendId;
    }

    public void setFriendId(int friendId) {
        FriendId = friendId;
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

    public void setFriendAvatar(String friendAvatar) {
        FriendAvatar = friendAvatar;
    }

    public String getFriendAvatarBg() {
        return FriendAvatarBg;
    }

    public void setFriendAvatarBg(String friendAvatarBg) {
        FriendAvatarBg = friendAvatarBg;
    }

    @Override
    public String toString() {
        return "MsgBean{" +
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
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Compares the seven primitive fields with == first, then the six strings with Objects.equals,
     * where null equals null. For example, two records that match in everything except IsNew (true
     * and false) are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgBean)) return false;
        MsgBean msgBean = (MsgBean) o;
        return getMsgToId() == msgBean.getMsgToId() &&
                getFriendId() == msgBean.getFriendId() &&
                getUId() == msgBean.getUId() &&
                getMsgFromId() == msgBean.getMsgFromId() &&
                getMId() == msgBean.getMId() &&
                getAddTime() == msgBean.getAddTime() &&
                isIsNew() == msgBean.isIsNew() &&
                Objects.equals(getFriendUserName(), msgBean.getFriendUserName()) &&
                Objects.equals(getFriendAvatar(), msgBean.getFriendAvatar()) &&
                Objects.equals(getFriendAvatarBg(), msgBean.getFriendAvatarBg()) &&
                Objects.equals(getContent(), msgBean.getContent()) &&
                Objects.equals(getType(), msgBean.getType()) &&
                Objects.equals(getId(), msgBean.getId());
    }

    /**
     * Hashes the same thirteen values that equals compares, so equal records always share a hash.
     * The argument order differs from equals, which does not affect that rule.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMsgToId(), getFriendId(), getFriendUserName(), getFriendAvatar(), getFriendAvatarBg(), getUId(), getMsgFromId(), getMId(), getAddTime(), getContent(), isIsNew(), getType(), getId());
    }
}
