/*
 * Holds one message-list entry. Besides a message id, content, a new flag, an add time, a type and
 * a string id, it carries an answer, a count, beta-project fields, a product category, a status,
 * an avatar and other-party data. Accessors are plain and unchecked, and every field holds its
 * Java default (0, false or null) until it is set. Equality and hashing use all fifteen fields.
 */
package com.samsung.android.voc.club.bean.msg;

import java.io.Serializable;
import java.util.Objects;

public class MsgMineBean implements Serializable {

    private int MId;
    private String Content;
    private boolean IsNew;
    private int AddTime;
    private String type;
    private String id;
    private String answer;
    private int count;
    /**
     * isBeta and betaProjectId are independent. Setting one does not change the other, so a record
     * can hold a project id while isBeta is false.
     */
    private boolean isBeta;
    private int betaProjectId;
    private String productCategory;
    private String status;
    /**
     * Avatar sits beside FriendId and FriendAvatarBg. All three are set and compared separately.
     */
    private String Avatar;
    private int FriendId;
    private String FriendAvatarBg;

    public int getFriendId() {
        return FriendId;
    }

    public void setFriendId(int friendId) {
        FriendId = friendId;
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

    public void setContent(String content) {
        Content = content;
    }

    public int getMId() {
        return MId;
    }

    public void setMId(int MId) {
        this.MId = MId;
    }

    public void setAddTime(int addTime) {
        AddTime = addTime;
    }

    public String getType() {
        return type;
    }

    /**
     * The new flag is read through isNew and written through setNew. Getters and setters in this
     * class are not kept in pairs, so find each field's accessors by name.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean isNew) {
        IsNew = isNew;
    }

    public int getAddTime() {
        return AddTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCount() {
        return count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBeta(boolean beta) {
        isBeta = beta;
    }

    public int getBetaProjectId() {
        return betaProjectId;
    }

    public void setBetaProjectId(int betaProjectId) {
        this.betaProjectId = betaProjectId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getStatus() {
        return status;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    @Override
    public String toString() {
        return "MsgMineBean{" +
                "MId=" + MId +
                ", Content='" + Content + '\'' +
                ", IsNew=" + IsNew +
                ", AddTime=" + AddTime +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", answer='" + answer + '\'' +
                ", count=" + count +
                ", isBeta=" + isBeta +
                ", betaProjectId=" + betaProjectId +
                ", productCategory='" + productCategory + '\'' +
                ", status='" + status + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", FriendId=" + FriendId +
                ", FriendAvatarBg='" + FriendAvatarBg + '\'' +
                '}';
    }

    /**
     * Compares seven primitives with == and eight strings with Objects.equals. For example, two
     * entries equal in everything except count (3 and 4) are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgMineBean)) return false;
        MsgMineBean that = (MsgMineBean) o;
        return getMId() == that.getMId() &&
                isNew() == that.isNew() &&
                getAddTime() == that.getAddTime() &&
                getCount() == that.getCount() &&
                isBeta() == that.isBeta() &&
                getBetaProjectId() == that.getBetaProjectId() &&
                getFriendId() == that.getFriendId() &&
                Objects.equals(getContent(), that.getContent()) &&
                Objects.equals(getType(), that.getType()) &&
                Objects.equals(getId(), that.getId()) &&
                Objects.equals(getAnswer(), that.getAnswer()) &&
                Objects.equals(getProductCategory(), that.getProductCategory()) &&
                Objects.equals(getStatus(), that.getStatus()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getFriendAvatarBg(), that.getFriendAvatarBg());
    }

    /**
     * Hashes the same fifteen values that equals compares, so the equals/hashCode contract holds.
     * Changing a field after the object has gone into a HashSet or become a HashMap key changes
     * its hash, and lookups will then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMId(), getContent(), isNew(), getAddTime(), getType(), getId(), getAnswer(), getCount(), isBeta(), getBetaProjectId(), getProductCategory(), getStatus(), getAvatar(), getFriendId(), getFriendAvatarBg());
    }
}
