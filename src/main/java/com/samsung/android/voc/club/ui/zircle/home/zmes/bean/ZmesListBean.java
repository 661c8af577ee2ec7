/*
 * Holds one post: its identifiers, author details, counters, image list, content and state flags,
 * for the zmes adapters and holders. Besides the post data it caches client-side layout: width,
 * height and content segments. ZmesAdapter fills these on bind, getContentSegments computes them
 * lazily through ZmesItemShowBean, and clearWidthContentCalc resets them. Two praise flags are
 * kept in step by setHasPraised and setCancelPraised and read together by checkIsPraised. getType
 * always reports NORMAL, so it renders as a normal post row.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

import com.samsung.android.voc.club.ui.zircle.home.zmes.adapter.ZmesItemShowBean;

import java.io.Serializable;
import java.util.List;

public class ZmesListBean implements ZmesMultiItem, Serializable {

    private int PuhlishTime;
    private int TId;
    private int PId;
    private int FId;
    private String Tags;
    private String Author;
    private String AuthorId;
    private String Avatar;
    private String AvatarBg;
    private int Replys;
    private int Praises;
    private int Collections;
    private List<String> ImgList;
    /**
     * Two praise flags exist. checkIsPraised counts the post as praised if either one is true.
     */
    private boolean IsParse;//是否点赞
    private boolean IsPraised;//是否点赞
    private boolean IsCollected;//是否收藏
    private boolean IsFollow;//是否关注

    private String Content;

    private String WatermarkImg;

    private String LevelIcon;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private int Status;

    public double getScale4Image() {
        return scale4Image;
    }

    public void setScale4Image(double scale4Image) {
        this.scale4Image = scale4Image;
    }

    private double scale4Image;
    private String Url;

    public int getPuhlishTime() {
        return PuhlishTime;
    }

    public void setPuhlishTime(int puhlishTime) {
        PuhlishTime = puhlishTime;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getWatermarkImg() {
        return WatermarkImg;
    }

    public void setWatermarkImg(String watermarkImg) {
        WatermarkImg = watermarkImg;
    }

    public String getLevelIcon() {
        return LevelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        LevelIcon = levelIcon;
    }

    @Override
    public int getType() {
        // Always NORMAL, so ZmesMineCenterAdapter builds a ZemsCenterHolder for this bean.
        return NORMAL;
    }

    /**
     * Layout size in pixels, set on the client and not part of the post. A value of 0 or less
     * means uncomputed, and ZmesAdapter fills it on bind.
     */
    private float height;
    private float width;
    /**
     * Lazy cache: the first call computes the segments through showBean and stores them. Later
     * calls return the stored value and ignore the argument, even when a different showBean is
     * passed.
     */
    public ContentSegments getContentSegments(ZmesItemShowBean showBean) {
        if (contentSegments != null) {
            return contentSegments;
        }
        contentSegments = showBean.getContentSegments(this);
        return contentSegments;
    }

    /**
     * 相同方式换行 emoji 计算下 height width宽高后存储到 当前 item
     */
    private ContentSegments contentSegments;

    /**
     * Resets all three cached values, so the next bind recomputes the size and text segments, for
     * example after the content or column width changes.
     */
    public void clearWidthContentCalc() {
        width = 0;
        height = 0;
        contentSegments = null;
    }

    /**
     * Sets both flags so that checkIsPraised, isParse and isPraised all agree. The Praises count
     * is not touched.
     */
    public void setHasPraised() {
        IsParse = true;
        IsPraised = true;
    }

    /**
     * Clears both flags, because if only one were cleared, checkIsPraised would still report the
     * post as praised.
     */
    public void setCancelPraised() {
        IsParse = false;
        IsPraised = false;
    }

    /**
     * True when either flag is set. Use this rather than a single getter.
     */
    public boolean checkIsPraised() {
        return (IsParse || IsPraised);
    }


    public boolean isParse() {
        return IsParse;
    }

    /**
     * Setting one flag alone can leave them out of step. For example, setParse(false) with
     * IsPraised still true keeps checkIsPraised true.
     */
    public void setParse(boolean parse) {
        IsParse = parse;
    }

    public boolean isPraised() {
        return IsPraised;
    }

    public void setPraised(boolean praised) {
        IsPraised = praised;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String AuthorId) {
        this.AuthorId = AuthorId;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getAvatarBg() {
        return AvatarBg;
    }

    public void setAvatarBg(String AvatarBg) {
        this.AvatarBg = AvatarBg;
    }

    /**
     * The getter name differs from the field Replys it reads.
     */
    public int getReplies() {
        return Replys;
    }

    public void setReplies(int Replies) {
        this.Replys = Replies;
    }

    public int getPraises() {
        return Praises;
    }

    public void setPraises(int Praises) {
        this.Praises = Praises;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public void setImgList(List<String> ImgList) {
        this.ImgList = ImgList;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getCollections() {
        return Collections;
    }

    public void setCollections(int Collections) {
        this.Collections = Collections;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int TId) {
        this.TId = TId;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }

    public boolean isFollow() {
        return IsFollow;
    }

    public void setFollow(boolean follow) {
        IsFollow = follow;
    }
}
