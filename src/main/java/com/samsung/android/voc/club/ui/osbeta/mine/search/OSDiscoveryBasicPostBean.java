/*
 * Serializable holder for one post entry in a listing. It carries numeric ids for the link type,
 * author and related records, flags for pinned, recommended and praised, and display strings such
 * as title, summary, image and avatar URLs, plus a tag list. It has no logic; each field has a
 * plain getter and setter pair.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes that value, and instances serialized before the change can no longer be
 * read back.
 */
public class OSDiscoveryBasicPostBean implements Serializable {

    private int LinkType;
    private int AuthorId;

    private int TId;
    private int PTId;
    private int PId;
    private int FId;
    private int ContentType;
    /**
     * Reply and view counts are kept as strings, so they are shown as given and need parsing
     * before any arithmetic.
     */
    private String ReplyTimes;

    /**
     * Boolean accessors drop the leading Is of the field: IsPraise is read with isPraise and
     * written with setPraise. ISPlacedTop is the exception; its accessors keep the prefix, as
     * isISPlacedTop and setISPlacedTop.
     */
    private boolean ISPlacedTop;
    private boolean IsRemmend;
    private boolean IsPraise;

    private String AddTime;
    private String PostUrl;
    private String ScanTimes;
    private String SubTitle;
    private String Author;
    private String Title;
    private String Img;
    private String Avatar;
    private String AvatarBg;
    private String Summary;

    /**
     * setTags stores the list reference itself and getTags returns that same reference, so changes
     * made through either side show in the bean.
     */
    private List<String> Tags;

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int mFId) {
        FId = mFId;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getPTId() {
        return PTId;
    }

    public void setPTId(int mPTId) {
        PTId = mPTId;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int mTId) {
        TId = mTId;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int mPId) {
        PId = mPId;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public boolean isRemmend() {
        return IsRemmend;
    }

    public void setRemmend(boolean remmend) {
        IsRemmend = remmend;
    }

    public int getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(int authorId) {
        AuthorId = authorId;
    }

    public boolean isISPlacedTop() {
        return ISPlacedTop;
    }

    public void setISPlacedTop(boolean mISPlacedTop) {
        ISPlacedTop = mISPlacedTop;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String avatarBg) {
        AvatarBg = avatarBg;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getScanTimes() {
        return ScanTimes;
    }

    public void setScanTimes(String scanTimes) {
        ScanTimes = scanTimes;
    }

    public String getReplyTimes() {
        return ReplyTimes;
    }

    public void setReplyTimes(String replyTimes) {
        ReplyTimes = replyTimes;
    }
}
