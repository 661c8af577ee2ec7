/*
 * Holds a total count and a list of DatalistBean entries. Each entry carries author and avatar
 * strings, two ids, praise, reply and collection counts, text content, a URL and a list of image
 * strings. There are only getters and setters, so outside code fills and reads the beans field by
 * field.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.util.List;

public class TestBean {

    /**
     * Set separately from datalist. Nothing here keeps it equal to the list size.
     */
    private int total;
    private List<DatalistBean> datalist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * No constructor is declared. Until they are set, the strings and ImgList are null, the counts
     * are 0 and IsParse is false.
     */
    public static class DatalistBean {

        private String Author;
        /**
         * FId is an int, while PId and AuthorId are strings, so the ids are not handled the same
         * way.
         */
        private int FId;
        private String Avatar;
        private String AuthorId;
        private String AvatarBg;
        private boolean IsParse;
        private String PId;
        private int Praises;
        private int Replys;
        private int Collections;
        private String Content;
        private String Url;
        /**
         * May be null or empty; nothing here fills it by default.
         */
        private List<String> ImgList;

        public String getPId() {
            return PId;
        }

        public void setPId(String PId) {
            this.PId = PId;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getAuthor() {
            return Author;
        }

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getAuthorId() {
            return AuthorId;
        }

        public void setAuthorId(String AuthorId) {
            this.AuthorId = AuthorId;
        }

        public void setAvatarBg(String AvatarBg) {
            this.AvatarBg = AvatarBg;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        /**
         * Getter for IsParse; the doubled Is comes from the field name.
         */
        public boolean isIsParse() {
            return IsParse;
        }

        public int getReplys() {
            return Replys;
        }

        public void setPraises(int Praises) {
            this.Praises = Praises;
        }

        public void setIsParse(boolean IsParse) {
            this.IsParse = IsParse;
        }

        public int getPraises() {
            return Praises;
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

        public int getCollections() {
            return Collections;
        }

        public void setCollections(int Collections) {
            this.Collections = Collections;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public void setImgList(List<String> ImgList) {
            this.ImgList = ImgList;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getUrl() {
            return Url;
        }
    }
}
