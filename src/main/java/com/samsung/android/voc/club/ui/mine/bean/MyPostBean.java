/*
 * Serializable holder for one page of post results: a total and a list of ListBean entries, each a
 * flat set of post fields with plain getters and setters. MyInvatationItemModel formats an entry's
 * AddTime through DateUtil and uses its PostUrl as the click id. No serialVersionUID is declared,
 * so Java derives one from the class shape, and adding, removing or renaming fields makes
 * instances serialized earlier fail to deserialize.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MyPostBean implements Serializable {

    /**
     * Kept apart from list, so it can differ from list.size(); nothing here ties the two together.
     */
    private int total;
    /**
     * Null until set. getList returns this same reference, so callers that change the list change
     * this bean.
     */
    private List<ListBean> list;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }


    /**
     * Static nested, so instances need no enclosing MyPostBean and are serialized on their own.
     */
    public static class ListBean implements Serializable {

        /**
         * TId, PId, FId and PTId are plain ints that default to 0 when never set, so 0 cannot be
         * told apart from a missing value.
         */
        private int TId;
        private int PId;
        private String Title;
        private int FId;
        private String Author;
        private int AuthorId;
        private String Avatar;
        private String AvatarBg;
        /**
         * ScanTimes, ReplyTimes and PraiseTimes are ints here, but ScanTimes and ReplyTimes are
         * strings in MyPostPhotoBean.ListEntity, so values cannot be copied across without
         * conversion.
         */
        private int ScanTimes;
        private int ReplyTimes;
        private boolean ISPlacedTop;
        private boolean IsRemmend;
        /**
         * Img holds a single string, ImgNum is kept separately, and nothing here checks that the
         * two agree.
         */
        private String Img;
        /**
         * Becomes the item id that MyInvatationItemModel sends when the entry is clicked.
         */
        private String PostUrl;
        /**
         * A long, unlike the int AddTime of MyPostPhotoBean.ListEntity; this is the value
         * MyInvatationItemModel formats.
         */
        private long AddTime;
        private int PraiseTimes;
        private String Summary;
    /**
     * Its accessors are isPraise and setPraise, without the Is prefix of the field.
     */
    private boolean IsPraise;
        private boolean HaveVideo;   //是否包含视频
    private int ImgNum;                //多图使用
        private int PTId;
        private String PostTypeTitle;
        private String PostTypeUrl;
        private String TopicUrl;
        private String TopicName;

        public void setTopicName (String TopicName) {
            this.TopicName = TopicName;
        }
        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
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

        public void setTId(int TId) {
            this.TId = TId;
        }

        public void setTopicUrl (String  TopicUrl ) {
            this.TopicUrl = TopicUrl;
        }
        public int getPTId() {
            return PTId;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        public String getPostTypeTitle() {
            return PostTypeTitle;
        }

        public String getTopicName() {
            return TopicName;
        }

        public void setPostTypeTitle(String PostTypeTitle) {
            this.PostTypeTitle = PostTypeTitle;
        }

        public String getPostTypeUrl() {
            return PostTypeUrl;
        }

        public void setPostTypeUrl(String PostTypeUrl) {
            this.PostTypeUrl = PostTypeUrl;
        }

        public int getPId() {
            return PId;
        }

        public void setPId(int PId) {
            this.PId = PId;
        }

        public String getTopicUrl() {
            return TopicUrl;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public int getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(int AuthorId) {
            this.AuthorId = AuthorId;
        }

        public int getScanTimes() {
            return ScanTimes;
        }

        public void setScanTimes(int ScanTimes) {
            this.ScanTimes = ScanTimes;
        }

        public int getReplyTimes() {
            return ReplyTimes;
        }

        public void setReplyTimes(int ReplyTimes) {
            this.ReplyTimes = ReplyTimes;
        }

        /**
         * Boolean getters follow the field names, which gives the doubled prefix in isISPlacedTop
         * and isIsRemmend.
         */
        public boolean isISPlacedTop() {
            return ISPlacedTop;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public void setISPlacedTop(boolean ISPlacedTop) {
            this.ISPlacedTop = ISPlacedTop;
        }

        public boolean isIsRemmend() {
            return IsRemmend;
        }

        public void setIsRemmend(boolean IsRemmend) {
            this.IsRemmend = IsRemmend;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getPostUrl() {
            return PostUrl;
        }

        public void setPostUrl(String PostUrl) {
            this.PostUrl = PostUrl;
        }

        public long getAddTime() {
            return AddTime;
        }

        public void setAddTime(long AddTime) {
            this.AddTime = AddTime;
        }

        public int getPraiseTimes() {
            return PraiseTimes;
        }

        public void setPraiseTimes(int PraiseTimes) {
            this.PraiseTimes = PraiseTimes;
        }

        public boolean isPraise() {
            return IsPraise;
        }

        public void setPraise(boolean praise) {
            IsPraise = praise;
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

     public String getSummary() {
         return Summary;
        }

         public void setSummary(String summary) {
             Summary = summary;
            }
    }
}
