/*
 * Data model for the star-space feed: a Serializable container with a total count, a list of topic
 * tabs, a list of post items and a list of navigation entries. Besides its post fields, StarItem
 * carries layout state set by the app. That state is an image scale from StarSpaceAdapter, a
 * measured width and height, and lazily computed content segments. StarItem also has two praise
 * flags, which setHasPraised and setCancelPraised keep in step.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import com.samsung.android.voc.club.ui.zircle.home.zmes.adapter.ZmesItemShowBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ContentSegments;

import java.io.Serializable;
import java.util.List;

/**
 * The fields default to 0 and null until set, so each list getter can return null.
 */
public class StarSpaceBean implements Serializable {

    private int total;
    private List<Topic> topics;
    private List<StarItem> datalist;
    private List<Nav> navlist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public List<StarItem> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<StarItem> datalist) {
        this.datalist = datalist;
    }

    public List<Nav> getNavList() {
        return navlist;
    }

    public void setNavList(List<Nav> navlist) {
        this.navlist = navlist;
    }

    /**
     * A navigation entry with separate images for fold and ordinary screen models, a target URL, a
     * monitoring code, and target and link type codes.
     */
    public static class Nav {
        private int ID;
        private String FoldModelImg;
        private String OrdinaryModelImg;
        private String Url;
        private String MonitoringCode;
        private int TargetType;
        private int LinkType;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getFoldModelImg() {
            return FoldModelImg;
        }

        public void setFoldModelImg(String FoldModelImg) {
            this.FoldModelImg = FoldModelImg;
        }

        public String getOrdinaryModelImg() {
            return OrdinaryModelImg;
        }

        public void setOrdinaryModelImg(String OrdinaryModelImg) {
            this.OrdinaryModelImg = OrdinaryModelImg;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String MonitoringCode) {
            this.MonitoringCode = MonitoringCode;
        }

        public int getTargetType() {
            return TargetType;
        }

        public void setTargetType(int TargetType) {
            this.TargetType = TargetType;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType;
        }
    }

    /**
     * A topic tab with an id and a title.
     */
    public static class Topic {

        private int TId;
        private String Title;

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    /**
     * One post in the feed. Besides its post fields it caches layout data (scale4Image, width,
     * height and contentSegments), and clearWidthContentCalc resets all of it except the scale.
     */
    public static class StarItem {

        private int FId;
        private int PId;
        private int TId;
        private String Author;
        private String AuthorId;
        private String Avatar;
        private String AvatarBg;
        private int Praises;
        private int Replys;
        private String Content;
        private String Url;
        private List<String> ImgList;
        /**
         * Two praise flags. checkIsPraised is true if either flag is set, while isPraised and
         * setPraised touch only IsPraised. After setHasPraised then setPraised(false), isPraised
         * is false but checkIsPraised is still true.
         */
        private boolean IsParse;
        private boolean IsPraised;
        private String WatermarkImg;
        private String Tags;
        private String IsRecommenData;

        /**
         * The ratio chosen by StarSpaceAdapter.setTopicItemScale from the screen size and row
         * position; it stays zero until that runs.
         */
        private double scale4Image;

        /**
         * Measured size cached on the item; clearWidthContentCalc resets both to zero.
         */
        private float height, width;

        // Computed lazily and cached until clearWidthContentCalc() is called
        public ContentSegments getContentSegments(ZmesItemShowBean mZmesItemShowBean) {
            // A null result is not cached, so it is recomputed on every call.
            if (contentSegments != null) {
                return contentSegments;
            }
            contentSegments = mZmesItemShowBean.getContentSegments(this);
            return contentSegments;
        }
        /**
         * Resets the cached size and segments together, so the next getContentSegments call asks
         * ZmesItemShowBean again and callers see zero width and height meanwhile.
         */
        public void clearWidthContentCalc() {
            width = 0;
            height = 0;
            contentSegments = null;
        }
        private ContentSegments contentSegments;

        public double getScale4Image() {
            return scale4Image;
        }

        public void setScale4Image(double scale4Image) {
            this.scale4Image = scale4Image;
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

        public boolean isPraised() {
            return IsPraised;
        }

        public void setPraised(boolean praised) {
            IsPraised = praised;
        }

        /**
         * Sets both flags, so isPraised and checkIsPraised both report true.
         */
        public void setHasPraised() {
            IsParse = true;
            IsPraised = true;
        }

        /**
         * Clears both flags; in this class it is the only way to make checkIsPraised false again
         * once IsParse is set.
         */
        public void setCancelPraised() {
            IsParse = false;
            IsPraised = false;
        }

        public boolean checkIsPraised() {
            return IsParse || IsPraised;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(String AuthorId) {
            this.AuthorId = AuthorId;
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

        public int getPraises() {
            return Praises;
        }

        public void setPraises(int Praises) {
            this.Praises = Praises;
        }

        public int getReplys() {
            return Replys;
        }

        public void setReplys(int Replys) {
            this.Replys = Replys;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> ImgList) {
            this.ImgList = ImgList;
        }

        public String getWatermarkImg() {
            return WatermarkImg;
        }

        public void setWatermarkImg(String watermarkImg) {
            WatermarkImg = watermarkImg;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String tags) {
            Tags = tags;
        }

        public String getIsRecommenData() {
            return IsRecommenData;
        }

        public void setIsRecommenData(String isRecommenData) {
            IsRecommenData = isRecommenData;
        }
    }
}
