/*
 * Serializable record made of a token string, six int fields (FId, ParentFId, PTId, TId, Title,
 * PostType) and an add-time string, each with a get/set pair. equals and hashCode use all eight
 * fields, and toString prints them in declaration order.
 */
package com.samsung.android.voc.club.bean.post;

import java.io.Serializable;
import java.util.Objects;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances written before that change can no longer be read
 * back.
 */
public class PostDraftListBean implements Serializable {

    private String PostToken;
    private int FId;
    private int ParentFId;
    private int PTId;
    private int TId;
    /**
     * Title is an int here, so toString prints it without quotes and equals compares it with !=
     * rather than Objects.equals.
     */
    private int Title;
    private int PostType;
    private String AddTime;
    public String getPostToken() {
        return PostToken;
    }

    public void setPostToken(String postToken) {
        PostToken = postToken;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public int getParentFId() {
        return ParentFId;
    }

    public void setParentFId(int parentFId) {
        ParentFId = parentFId;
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

    public void setTId(int TId) {
        this.TId = TId;
    }

    public int getTitle() {
        return Title;
    }

    public void setTitle(int title) {
        Title = title;
    }

    public int getPostType() {
        return PostType;
    }

    public void setPostType(int postType) {
        PostType = postType;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    @Override
    public String toString() {
        return "PostDraftListBean{" +
                "PostToken='" + PostToken + '\'' +
                ", FId=" + FId +
                ", ParentFId=" + ParentFId +
                ", PTId=" + PTId +
                ", TId=" + TId +
                ", Title=" + Title +
                ", PostType=" + PostType +
                ", AddTime='" + AddTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostDraftListBean)) return false;
        PostDraftListBean that = (PostDraftListBean) o;
        // The six ints are checked first with primitive inequality, then the two strings with
        // Objects.equals, where two nulls count as equal; the first mismatch makes the negated OR
        // chain return false.
        return !(getFId() != ((PostDraftListBean) o).getFId() ||
                getParentFId() != ((PostDraftListBean) o).getParentFId() ||
                getPTId() != ((PostDraftListBean) o).getPTId() ||
                getTId() != ((PostDraftListBean) o).getTId() ||
                getTitle() != ((PostDraftListBean) o).getTitle() ||
                getPostType() != ((PostDraftListBean) o).getPostType() ||
                !Objects.equals(getPostToken(), that.getPostToken()) ||
                !Objects.equals(getAddTime(), that.getAddTime()));
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each int and combines all eight values in order, so beans that are
        // equal under equals always get equal hashes.
        return Objects.hash(getPostToken(), getFId(), getParentFId(), getPTId(), getTId(), getTitle(), getPostType(), getAddTime());
    }
}
