/*
 * Holds one discovery-feed post as a mutable, Serializable value: identifiers, counts, flags,
 * text, image and author fields, each reached through a plain getter and setter with no checks or
 * conversion. equals, hashCode and toString cover the same 22 of the 24 fields and leave out
 * HaveVideo and ImgNum, so two posts that differ only in video flag or image count are equal and
 * hash alike. Every hashed field has a setter, so a bean changed after being put in a hash-based
 * collection can no longer be found there.
 */
package com.samsung.android.voc.club.bean.discovery;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DiscoveryBasicPostBean implements Serializable {
    private int FId; // 板块ID
    private int PTId; // 贴类ID
    private int TId; // 发布时所在板块的主题ID
    private int PId; // 主题贴ID
    /**
     * Reply and view counts are kept as text, so equals compares strings: "10" and "010" are
     * unequal even though they read as the same number.
     */
    private String ReplyTimes; // 回复次数
    private String ScanTimes; // 浏览次数
    /**
     * Holds the very list passed to setTags, not a copy, so later changes made through that list
     * also change this bean's equals and hashCode results.
     */
    private List<String> Tags; // 标签
    private boolean IsPraise; // 是否已赞
    private String SubTitle; // 副标题
    private int ContentType; // 内容类型
    private int LinkType; // 链接类型
    private String Img; //图片地址
    private String AddTime; // 发帖时间
    private boolean IsRemmend; //是否推荐
    private String PostUrl; //跳转的链接地址
    private boolean ISPlacedTop; // 是否置顶
    private String Author;
    private int AuthorId;
    private String Avatar;
    private String AvatarBg;
    private String Title;
    private String Summary;
    private boolean HaveVideo; // 是否有视频
    private int ImgNum; // 图片数量

    public void setAuthorId(int authorId) {
        AuthorId = authorId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public int getTId() {
        return TId;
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

    public void setTId(int TId) {
        this.TId = TId;
    }

    public String getScanTimes() {
        return ScanTimes;
    }

    public void setScanTimes(String scanTimes) {
        ScanTimes = scanTimes;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setISPlacedTop(boolean ISPlacedTop) {
        this.ISPlacedTop = ISPlacedTop;
    }

    /**
     * The boolean accessors drop the field's Is prefix for IsRemmend (isRemmend, setRemmend) and
     * IsPraise (isPraise, setPraise), while ISPlacedTop keeps it (isISPlacedTop, setISPlacedTop).
     */
    public boolean isRemmend() {
        return IsRemmend;
    }

    public void setRemmend(boolean remmend) {
        IsRemmend = remmend;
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

    public boolean isISPlacedTop() {
        return ISPlacedTop;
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

    public String getSubTitle() {
        return SubTitle;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public int getPTId() {
        return PTId;
    }

    public void setPTId(int PTId) {
        this.PTId = PTId;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getLinkType() {
        return LinkType;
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

    /**
     * Covers the same fields as equals. String fields are wrapped in single quotes, so a null
     * value prints as 'null', just like the text "null" would. Tags is printed through the list's
     * own toString, for example [a, b].
     */
    @Override
    public String toString() {
        return "DiscoveryBasicPostBean{" +
                "FId=" + FId +
                ", PTId=" + PTId +
                ", TId=" + TId +
                ", PId=" + PId +
                ", ReplyTimes='" + ReplyTimes + '\'' +
                ", ScanTimes='" + ScanTimes + '\'' +
                ", Tags=" + Tags +
                ", IsPraise=" + IsPraise +
                ", SubTitle='" + SubTitle + '\'' +
                ", ContentType=" + ContentType +
                ", LinkType=" + LinkType +
                ", Img='" + Img + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", IsRemmend=" + IsRemmend +
                ", PostUrl='" + PostUrl + '\'' +
                ", ISPlacedTop=" + ISPlacedTop +
                ", Author='" + Author + '\'' +
                ", AuthorId=" + AuthorId +
                ", Avatar='" + Avatar + '\'' +
                ", AvatarBg='" + AvatarBg + '\'' +
                ", Title='" + Title + '\'' +
                ", Summary='" + Summary + '\'' +
                '}';
    }

    /**
     * The ten int and boolean fields are compared with == first, so most mismatches end before any
     * string compare. The twelve reference fields go through Objects.equals, where two nulls count
     * as equal and null against non-null as different. Tags uses List.equals, which is
     * order-sensitive: [a, b] and [b, a] differ. The instanceof test accepts subclasses and
     * rejects a null argument.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscoveryBasicPostBean)) return false;
        DiscoveryBasicPostBean that = (DiscoveryBasicPostBean) o;
        return getFId() == that.getFId() &&
                getPTId() == that.getPTId() &&
                getTId() == that.getTId() &&
                getPId() == that.getPId() &&
                isPraise() == that.isPraise() &&
                getContentType() == that.getContentType() &&
                getLinkType() == that.getLinkType() &&
                isRemmend() == that.isRemmend() &&
                isISPlacedTop() == that.isISPlacedTop() &&
                getAuthorId() == that.getAuthorId() &&
                Objects.equals(getReplyTimes(), that.getReplyTimes()) &&
                Objects.equals(getScanTimes(), that.getScanTimes()) &&
                Objects.equals(getTags(), that.getTags()) &&
                Objects.equals(getSubTitle(), that.getSubTitle()) &&
                Objects.equals(getImg(), that.getImg()) &&
                Objects.equals(getAddTime(), that.getAddTime()) &&
                Objects.equals(getPostUrl(), that.getPostUrl()) &&
                Objects.equals(getAuthor(), that.getAuthor()) &&
                Objects.equals(getAvatar(), that.getAvatar()) &&
                Objects.equals(getAvatarBg(), that.getAvatarBg()) &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getSummary(), that.getSummary());
    }

    /**
     * Hashes exactly the fields equals compares, so equal beans get equal hashes; the value shifts
     * whenever one of those fields or the contents of the Tags list change.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getFId(), getPTId(), getTId(), getPId(), getReplyTimes(), getScanTimes(), getTags(), isPraise(), getSubTitle(), getContentType(), getLinkType(), getImg(), getAddTime(), isRemmend(), getPostUrl(), isISPlacedTop(), getAuthor(), getAuthorId(), getAvatar(), getAvatarBg(), getTitle(), getSummary());
    }
}
