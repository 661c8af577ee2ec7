/*
 * Holds one page of post results: a total count and a list of post entries. Each entry carries
 * ids, author, topic, post-type, image and URL fields exposed through plain getter and setter
 * pairs. OSPostAdapter reads the topic name, post-type title, add time, title, view and reply
 * counts, and post URL from each entry.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import java.util.List;

public class OSPostBean {

    /**
     * The overall count reported with the page, kept separate from the size of list.
     */
    private int total;
    /**
     * May be null if never set, since it has no default value.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Field names start with a capital letter, and each getter or setter reads or writes its field
     * directly with no checks.
     */
    public static class ListBean {

        private String Author;
        private int TId;
        private int FId;
        /**
         * An empty or null value makes OSPostAdapter hide the topic label.
         */
        private String TopicName;
        private String TopicUrl;
        private int PTId;
        private int PId;
        /**
         * Passed as is to RouterManager when a row is tapped.
         */
        private String PostUrl;
        private String Avatar;
        /**
         * Shown as "999+" by OSPostAdapter when above 999.
         */
        private int ScanTimes;
        private String AvatarBg;
        /**
         * An empty or null value makes OSPostAdapter hide the post-type label.
         */
        private String PostTypeTitle;
        private String PostTypeUrl;
        /**
         * A long passed straight to DateUtil.checkTimeMun for display.
         */
        private long AddTime;
        private boolean IsRemmend;
        private String Img;
        private String Title;
        /**
         * Capped at "999+" for display, like ScanTimes.
         */
        private int ReplyTimes;
        private int AuthorId;

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getTId() {
            return TId;
        }

        public void setTId(int TId) {
            this.TId = TId;
        }

        public int getFId() {
            return FId;
        }

        public int getReplyTimes() {
            return ReplyTimes;
        }

        public void setReplyTimes(int replyTimes) {
            ReplyTimes = replyTimes;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public String getTopicName() {
            return TopicName;
        }
        public int getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(int authorId) {
            AuthorId = authorId;
        }

        public void setTopicName(String topicName) {
            TopicName = topicName;
        }

        public String getTopicUrl() {
            return TopicUrl;
        }

        public void setTopicUrl(String topicUrl) {
            TopicUrl = topicUrl;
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

        public String getPostUrl() {
            return PostUrl;
        }

        public void setPostUrl(String postUrl) {
            PostUrl = postUrl;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public int getScanTimes() {
            return ScanTimes;
        }

        public void setScanTimes(int scanTimes) {
            ScanTimes = scanTimes;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public void setAvatarBg(String avatarBg) {
            AvatarBg = avatarBg;
        }

        public String getPostTypeTitle() {
            return PostTypeTitle;
        }

        public void setPostTypeTitle(String postTypeTitle) {
            PostTypeTitle = postTypeTitle;
        }

        public String getPostTypeUrl() {
            return PostTypeUrl;
        }

        public void setPostTypeUrl(String postTypeUrl) {
            PostTypeUrl = postTypeUrl;
        }

        public long getAddTime() {
            return AddTime;
        }

        public void setAddTime(long addTime) {
            AddTime = addTime;
        }

        /**
         * The getter name keeps the field's "Is" prefix after the usual boolean "is".
         */
        public boolean isIsRemmend() {
            return IsRemmend;
        }

        public void setIsRemmend(boolean isRemmend) {
            IsRemmend = isRemmend;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

    }
}
