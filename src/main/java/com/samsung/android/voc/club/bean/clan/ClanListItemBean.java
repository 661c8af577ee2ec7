/*
 * Holds one post entry of a list and lets it be routed through Routeable: getUrl hands back the
 * stored PostUrl, while getLinkType and getTargetType give null. Values go in and out only through
 * plain getters and setters, with no checks or conversions between them. equals and hashCode agree
 * on the same set of fields. Both leave out ImgNum, the int counters, the video and collection
 * flags, PraiseTimes and Collections, so two entries that differ only in those compare equal and
 * hash alike; toString leaves the same fields out.
 */
package com.samsung.android.voc.club.bean.clan;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.util.Arrays;
import java.util.Objects;

public class ClanListItemBean implements Routeable {
    /**
     * FId, PTId, TId and PId are plain ints that stay 0 until set, and all four take part in
     * equals and hashCode.
     */
    private int FId;
    private int PTId;
    private String Summary;
    private boolean IsPraise;
    /**
     * ReplyTimes and ScanTimes keep counts as text, apart from the int fields IReplyTimes and
     * IScanTimes; this class never derives one form from the other, and only the text forms take
     * part in equals, hashCode and toString.
     */
    private String ReplyTimes;
    private String ScanTimes;
    private String Img;
    private int ImgNum;
    /**
     * AddTime is a long here; equals compares it through Objects.equals after boxing, which
     * matches on value.
     */
    private long AddTime;
    private String PostUrl;
    private boolean ISPlacedTop;
    private boolean IsRemmend;
    /**
     * Tags is compared by content with Arrays.equals and hashed with Arrays.hashCode; a null array
     * equals only another null array and hashes to 0.
     */
    private String[] Tags;
    private String AvatarBg;
    private String Title;
    private int TId;
    private int PId;
    private String Author;
    private int AuthorId;
    private String Avatar;
    private int IReplyTimes;
    private int IScanTimes;
    private boolean HaveVideo;
    private boolean IsCollected;
    //用户点赞数量
    private int PraiseTimes;
    //用户收藏数量
    private int Collections;

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public int getPTId() {
        return PTId;
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int TId) {
        this.TId = TId;
    }

    public int getPId() {
        return PId;
    }

    public void setPTId(int PTId) {
        this.PTId = PTId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public int getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(int authorId) {
        AuthorId = authorId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String avatarBg) {
        AvatarBg = avatarBg;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getReplyTimes() {
        return ReplyTimes;
    }

    public void setReplyTimes(String replyTimes) {
        ReplyTimes = replyTimes;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getScanTimes() {
        return ScanTimes;
    }

    public void setScanTimes(String scanTimes) {
        ScanTimes = scanTimes;
    }

    public void setISPlacedTop(boolean ISPlacedTop) {
        this.ISPlacedTop = ISPlacedTop;
    }

    public long getAddTime() {
        return AddTime;
    }

    public void setAddTime(long addTime) {
        AddTime = addTime;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public boolean isISPlacedTop() {
        return ISPlacedTop;
    }

    public boolean isRemmend() {
        return IsRemmend;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public void setRemmend(boolean remmend) {
        IsRemmend = remmend;
    }

    public String[] getTags() {
        return Tags;
    }

    /**
     * Stores the caller's array itself, so later changes to its elements change the results of
     * equals and hashCode, which matters while the entry sits in a hash-based collection.
     */
    public void setTags(String[] tags) {
        Tags = tags;
    }

    public int getIReplyTimes() {
        return IReplyTimes;
    }

    public void setIReplyTimes(int IReplyTimes) {
        this.IReplyTimes = IReplyTimes;
    }

    public int getIScanTimes() {
        return IScanTimes;
    }

    public void setIScanTimes(int IScanTimes) {
        this.IScanTimes = IScanTimes;
    }

    public int getPraiseTimes() {
        return PraiseTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        PraiseTimes = praiseTimes;
    }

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

    public boolean isHaveVideo() {
        return HaveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        HaveVideo = haveVideo;
    }

    public int getImgNum() {
        return ImgNum;
    }

    public void setImgNum(int imgNum) {
        ImgNum = imgNum;
    }

    @Override
    public String getUrl() {
        // Routing reads the post link from PostUrl, so an entry whose PostUrl was never set gives
        // null here.
        return PostUrl;
    }

    @Override
    public String toString() {
        return "ClanListItemBean{" +
                "FId=" + FId +
                ", PTId=" + PTId +
                ", Summary='" + Summary + '\'' +
                ", IsPraise=" + IsPraise +
                ", ReplyTimes='" + ReplyTimes + '\'' +
                ", ScanTimes='" + ScanTimes + '\'' +
                ", Img='" + Img + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", PostUrl='" + PostUrl + '\'' +
                ", ISPlacedTop=" + ISPlacedTop +
                ", IsRemmend=" + IsRemmend +
                ", Tags=" + Arrays.toString(Tags) +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Title='" + Title + '\'' +
                ", TId=" + TId +
                ", PId=" + PId +
                ", Author='" + Author + '\'' +
                ", AuthorId=" + AuthorId +
                ", Avatar='" + Avatar + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) gives false without a check of its own.
        if (!(o instanceof ClanListItemBean)) return false;
        ClanListItemBean that = (ClanListItemBean) o;
        // Primitive fields are compared first with ==, then object fields through Objects.equals,
        // which counts two nulls as equal.
        return getFId() == that.getFId() &&
                getPTId() == that.getPTId() &&
                isPraise() == that.isPraise() &&
                isISPlacedTop() == that.isISPlacedTop() &&
                isRemmend() == that.isRemmend() &&
                getTId() == that.getTId() &&
                getPId() == that.getPId() &&
                getAuthorId() == that.getAuthorId() &&
                Objects.equals(getSummary(), that.getSummary()) &&
                Objects.equals(getReplyTimes(), that.getReplyTimes()) &&
                Objects.equals(getScanTimes(), that.getScanTimes()) &&
                Objects.equals(getImg(), that.getImg()) &&
                Objects.equals(getAddTime(), that.getAddTime()) &&
                Objects.equals(getPostUrl(), that.getPostUrl()) &&
                Arrays.equals(getTags(), that.getTags()) &&
                Objects.equals(getAvatarBg(), that.getAvatarBg()) &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getAuthor(), that.getAuthor()) &&
                Objects.equals(getAvatar(), that.getAvatar());
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(getFId(), getPTId(), getSummary(), isPraise(), getReplyTimes(), getScanTimes(), getImg(), getAddTime(), getPostUrl(), isISPlacedTop(), isRemmend(), getAvatarBg(), getTitle(), getTId(), getPId(), getAuthor(), getAuthorId(), getAvatar());
        // Tags is folded in separately because Objects.hash would hash the array by identity; 31 *
        // result + Arrays.hashCode makes arrays with equal content give the same hash, matching
        // Arrays.equals in equals.
        result = 31 * result + Arrays.hashCode(getTags());
        return result;
    }

    @Override
    public String getLinkType() {
        // Gives null, as getTargetType does, which leaves PostUrl from getUrl as the only routing
        // value set here.
        return null;
    }

    @Override
    public String getTargetType() {
        return null;
    }
}
