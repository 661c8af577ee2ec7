/*
 * Holds one page of the user's beta test posts as the club server sends it: a total count and a
 * list of ListBean rows. Gson fills the fields by name, so the capitalised field names must match
 * the reply's keys exactly.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of my beta test posts and their total.
 */
public class MyBetaTestBean implements Serializable {
    private int total;
    /**
     * Null when the reply omits the list, since Gson leaves absent fields unset.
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
     * One post of the page. It is Serializable like its outer class, so a whole page, rows
     * included, can be written as a Serializable.
     */
    public static class ListBean implements Serializable {
        /**
         * An Integer rather than an int, so it is null, not 0, when the reply lacks PId.
         */
        private Integer PId;
        private String Title;
        private String Author;
        private String AuthorId;
        private String Avatar;
        private String AvatarBg;
        private long PuhlishTime;
        private int ImgNum;
        private String Img;
        private int ScanTimes;
        private int Collections;
        private int Replys;
        private int Praises;
        private boolean IsCollected;
        private boolean IsPraised;
        private String Url;

        public Integer getPId() {
            return PId;
        }

        public String getTitle() {
            return Title;
        }

        public String getAuthor() {
            return Author;
        }

        public String getAuthorId() {
            return AuthorId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public long getPuhlishTime() {
            return PuhlishTime;
        }

        public int getImgNum() {
            return ImgNum;
        }

        public String getImg() {
            return Img;
        }

        public int getScanTimes() {
            return ScanTimes;
        }

        public int getCollections() {
            return Collections;
        }

        /**
         * Only the praise and collection counts and flags have setters, so these four are the only
         * values code can change on a row after Gson fills it.
         */
        public void setCollections(int collections) {
            Collections = collections;
        }

        public int getReplys() {
            return Replys;
        }

        public int getPraises() {
            return Praises;
        }

        public void setPraises(int praises) {
            Praises = praises;
        }

        public boolean getIsCollected() {
            return IsCollected;
        }

        public void setIsCollected(boolean isCollected) {
            IsCollected = isCollected;
        }

        public boolean getIsPraised() {
            return IsPraised;
        }

        public void setIsPraised(boolean isPraised) {
            IsPraised = isPraised;
        }

        public String getUrl() {
            return Url;
        }
    }
}
