/*
 * Holds one list entry's data: author name and id, avatar strings, title, summary, image, post
 * URL, a tag array, several ids and flags, and counts, some kept both as strings and as ints. It
 * is a mutable bean with a getter and setter per field, declared in scattered order. equals,
 * hashCode and toString share one subset of nineteen fields. IReplyTimes, IScanTimes, IsCollected,
 * Collections and PraiseTimes are left out of all three, so instances differing only in those
 * compare equal and hash alike.
 */
package com.samsung.android.voc.club.bean.photo;

import java.util.Arrays;
import java.util.Objects;

public class PhotoForumListBean {
    /**
     * Integer counterpart of the string ReplyTimes. The two are separate fields and nothing here
     * converts one into the other, so each must be set on its own.
     */
    private int IReplyTimes;

    public int getIScanTimes() {
        return IScanTimes;
    }

    public void setIScanTimes(int IScanTimes) {
        this.IScanTimes = IScanTimes;
    }

    /**
     * Likewise an int held apart from the string ScanTimes, with no syncing between the two.
     */
    private int IScanTimes;


    public void setReplyTimes(String replyTimes) {
        ReplyTimes = replyTimes;
    }

    private String Author;

    public String getScanTimes() {
        return ScanTimes;
    }

    private int FId;


    public int getFId() {
        return FId;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }


    public void setAvatarBg(String avatarBg) {
        AvatarBg = avatarBg;
    }

    public String getTitle() {
        return Title;
    }

    private int AuthorId;


    private String Avatar;


    private String AvatarBg;


    private String Title;


    private String Summary;


    /**
     * Held as a String, not a number, so it keeps whatever text was set, and equals compares it as
     * text.
     */
    private String ScanTimes;


    private String Img;


    private String AddTime;


    private String PostUrl;


    private String ReplyTimes;


    private boolean ISPlacedTop;


    private boolean IsRemmend;


    /**
     * Stored and returned by reference: setTags keeps the caller's array and getTags hands back
     * that same array, so writing into it changes this bean's equality and hash.
     */
    private String[] Tags;


    private boolean IsPraise;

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

    private int PTId;
    private int TId;

    public int getPId() {
        return PId;
    }

    public void setAuthorId(int authorId) {
        AuthorId = authorId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    private int PId;

    public int getAuthorId() {
        return AuthorId;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getReplyTimes() {
        return ReplyTimes;
    }

    public String getAuthor() {
        return Author;
    }

    public void setScanTimes(String scanTimes) {
        ScanTimes = scanTimes;
    }

    public boolean isISPlacedTop() {
        return ISPlacedTop;
    }

    public void setISPlacedTop(boolean ISPlacedTop) {
        this.ISPlacedTop = ISPlacedTop;
    }

    public boolean isRemmend() {
        return IsRemmend;
    }

    public void setRemmend(boolean remmend) {
        IsRemmend = remmend;
    }

    private boolean IsCollected;

    public int getCollections() {
        return Collections;
    }

    public void setCollections(int collections) {
        Collections = collections;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }

    private int Collections;

    public int getPraiseTimes() {
        return PraiseTimes;
    }


    public void setPraiseTimes(int praiseTimes) {
        PraiseTimes = praiseTimes;
    }

    private int PraiseTimes;

    public String[] getTags() {
        return Tags;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setTags(String[] tags) {
        Tags = tags;
    }


    public boolean isPraise() {
        return IsPraise;
    }

    public String getImg() {
        return Img;
    }

    public String getSummary() {
        return Summary;
    }

    public int getIReplyTimes() {
        return IReplyTimes;
    }

    public void setIReplyTimes(int IReplyTimes) {
        this.IReplyTimes = IReplyTimes;
    }

    @Override
    public String toString() {
        // Tags goes through Arrays.toString, so it prints its elements, e.g. [a, b], rather than
        // an array identity string; a null array prints as null.
        return "PhotoForumListBean{" +
                "Author='" + Author + '\'' +
                ", AuthorId=" + AuthorId +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Title='" + Title + '\'' +
                ", Summary='" + Summary + '\'' +
                ", ScanTimes='" + ScanTimes + '\'' +
                ", Img='" + Img + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", PostUrl='" + PostUrl + '\'' +
                ", ReplyTimes='" + ReplyTimes + '\'' +
                ", ISPlacedTop=" + ISPlacedTop +
                ", IsRemmend=" + IsRemmend +
                ", Tags=" + Arrays.toString(Tags) +
                ", IsPraise=" + IsPraise +
                ", FId=" + FId +
                ", PTId=" + PTId +
                ", TId=" + TId +
                ", PId=" + PId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoForumListBean)) return false;
        PhotoForumListBean that = (PhotoForumListBean) o;
        // Numeric and boolean fields are compared first, then strings via Objects.equals (null
        // matches only null), then Tags via Arrays.equals. That compares elements in order: two
        // null arrays match, but a null array and an empty one do not.
        return !(getAuthorId() != that.getAuthorId() ||
                isISPlacedTop() != that.isISPlacedTop() ||
                isRemmend() != that.isRemmend() ||
                isPraise() != that.isPraise() ||
                getFId() != that.getFId() ||
                getPTId() != that.getPTId() ||
                getTId() != that.getTId() ||
                getPId() != that.getPId() ||
                !Objects.equals(getAuthor(), that.getAuthor()) ||
                !Objects.equals(getAvatar(), that.getAvatar()) ||
                !Objects.equals(getAvatarBg(), that.getAvatarBg()) ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getSummary(), that.getSummary()) ||
                !Objects.equals(getScanTimes(), that.getScanTimes()) ||
                !Objects.equals(getImg(), that.getImg()) ||
                !Objects.equals(getAddTime(), that.getAddTime()) ||
                !Objects.equals(getPostUrl(), that.getPostUrl()) ||
                !Objects.equals(getReplyTimes(), that.getReplyTimes()) ||
                !Arrays.equals(getTags(), that.getTags()));
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the eighteen non-array fields. Tags is left out here because
        // Objects.hash would use the array's identity hash, which would not agree with the
        // content-based Arrays.equals in equals.
        int result = Objects.hash(getAuthor(), getAuthorId(), getAvatar(), getAvatarBg(), getTitle(), getSummary(), getScanTimes(), getImg(), getAddTime(), getPostUrl(), getReplyTimes(), isISPlacedTop(), isRemmend(), isPraise(), getFId(), getPTId(), getTId(), getPId());
        // Folds in the content hash of Tags with the usual 31 multiplier. A null array hashes to
        // 0, so the result becomes 31 times the first hash, e.g. 31 * 5 = 155 when that hash is 5.
        result = 31 * result + Arrays.hashCode(getTags());
        return result;
    }
}
