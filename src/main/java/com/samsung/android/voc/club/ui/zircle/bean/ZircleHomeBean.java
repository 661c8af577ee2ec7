/*
 * Models a response with a paged list and a video list. PgclistBean holds a total and DatalistBean
 * entries, and VideoBean holds the video items. DatalistBean implements Routeable, so its target
 * type, URL and link type can be read through that interface. VideoBean does not implement it and
 * keeps its target and link types as ints instead of strings. Each image and video has two URL
 * fields, one for the fold model and one for the ordinary model.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.util.List;

public class ZircleHomeBean {
    /**
     * Null until setPgclist is called; no constructor fills it.
     */
    private PgclistBean pgclist;
    private List<VideoBean> video;

    public PgclistBean getPgclist() {
        return pgclist;
    }

    public void setPgclist(PgclistBean pgclist) {
        this.pgclist = pgclist;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public static class PgclistBean {

        /**
         * Set separately from datalist and not derived from the list size.
         */
        private int total;
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Routeable requires at least getTargetType, getUrl and getLinkType, and all three return
         * strings here.
         */
        public static class DatalistBean implements Routeable {

            private int ID;
            private String Title;
            private String FoldModelImg;
            private String OrdinaryModelImg;
            private String TargetType;
            private String Url;
            private String LinkType;
            private String MonitoringCode;
            /**
             * ivHeight and ivWidth start at 0 and change only through their setters.
             */
            private int ivHeight;
            private int ivWidth;

            public int getIvHeight() {
                return ivHeight;
            }

            public void setIvHeight(int ivHeight) {
                this.ivHeight = ivHeight;
            }

            public int getIvWidth() {
                return ivWidth;
            }

            public void setIvWidth(int ivWidth) {
                this.ivWidth = ivWidth;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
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

            @Override
            public String getTargetType() {
                return TargetType;
            }

            /**
             * The parameter is lowercase, so the assignment reaches the field TargetType without
             * this.
             */
            public void setTargetType(String targetType) {
                TargetType = targetType;
            }

            @Override
            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public void setLinkType(String linkType) {
                LinkType = linkType;
            }

            @Override
            public String getLinkType() {
                return LinkType;
            }

            public void setMonitoringCode(String MonitoringCode) {
                this.MonitoringCode = MonitoringCode;
            }

            public String getMonitoringCode() {
                return MonitoringCode;
            }
        }
    }

    /**
     * Not a Routeable. Its TargetType and LinkType are ints, so it cannot stand in where the
     * string values of DatalistBean are expected.
     */
    public static class VideoBean {

        private int ID;
        private String Title;
        private String FoldVideoUrl;
        private String OrdinaryModelVideoUrl;
        private int TargetType;
        private int LinkType;
        /**
         * Kept as a plain string with no handling here.
         */
        private String MonitoringCode;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getFoldVideoUrl() {
            return FoldVideoUrl;
        }

        public void setFoldVideoUrl(String FoldVideoUrl) {
            this.FoldVideoUrl = FoldVideoUrl;
        }

        public String getOrdinaryModelVideoUrl() {
            return OrdinaryModelVideoUrl;
        }

        public void setOrdinaryModelVideoUrl(String OrdinaryModelVideoUrl) {
            this.OrdinaryModelVideoUrl = OrdinaryModelVideoUrl;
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

        public void setLinkType(int LinkType) {
            this.LinkType = LinkType;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String MonitoringCode) {
            this.MonitoringCode = MonitoringCode;
        }
    }
}
