/*
 * Models a response made of four parts: a paged list with topics, a single deep-link entry, a list
 * of banners and a list of videos. The outer class offers only getters for these parts. Among the
 * nested types, only PgclistBean.DatalistBean implements Routeable, and it keeps its target and
 * link types as strings. BannerBean, VideoBean and DeepLinkBean hold those types as ints.
 * TopicsBean nests SubTopics, which is declared on the outer class rather than inside PgclistBean.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.util.List;

public class ZircleHomeBean1 {

    /**
     * The four outer fields have getters but no setters, so they stay null unless set through
     * reflection.
     */
    private PgclistBean pgclist;
    private DeepLinkBean deeplinkdata;
    private List<BannerBean> banners;
    private List<VideoBean> video;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public PgclistBean getPgclist() {
        return pgclist;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    /**
     * Returns the deeplinkdata field; the getter name differs from the field name.
     */
    public DeepLinkBean getDeepLinkBean() {
        return deeplinkdata;
    }

    /**
     * A banner entry. Unlike PgclistBean.DatalistBean, it does not implement Routeable and stores
     * TargetType and LinkType as ints.
     */
    public static class BannerBean {

        private int ID;
        private String FoldModelImg;
        private String OrdinaryModelImg;
        private String Title;
        private String Url;
        private String MonitoringCode;
        private int TargetType;
        private int LinkType;
        /**
         * Read and written through isAllowComments and setAllowComments; it is false until set.
         */
        private boolean IsAllowComments;

        public boolean isAllowComments() {
            return IsAllowComments;
        }

        public void setAllowComments(boolean allowComments) {
            IsAllowComments = allowComments;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getFoldModelImg() {
            return FoldModelImg;
        }

        public void setFoldModelImg(String foldModelImg) {
            FoldModelImg = foldModelImg;
        }

        public String getOrdinaryModelImg() {
            return OrdinaryModelImg;
        }

        public void setOrdinaryModelImg(String ordinaryModelImg) {
            OrdinaryModelImg = ordinaryModelImg;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }

        public int getTargetType() {
            return TargetType;
        }

        public void setTargetType(int targetType) {
            TargetType = targetType;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType ;
        }
    }

    /**
     * A paged list whose total is stored as given. datalist and topics are two separate lists.
     */
    public static class PgclistBean {

        /**
         * Nothing ties it to datalist.size().
         */
        private int total;
        private List<DatalistBean> datalist;
        /**
         * Independent of datalist; either list may be null or empty on its own.
         */
        private List<TopicsBean> topics;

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

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }


        /**
         * A topic with an int id, a title and a list of the outer class's SubTopics.
         */
        public static class TopicsBean {

            private int TId;
            private String Title;
            /**
             * Lowercase, unlike the capitalised fields around it. It is null until setSubTopics is
             * called.
             */
            private List<SubTopics> subTopics;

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

            public List<SubTopics> getSubTopics() {
                return subTopics;
            }

            public void setSubTopics(List<SubTopics> subTopics) {
                this.subTopics = subTopics;
            }

        }

        /**
         * Implements Routeable: getTargetType, getUrl and getLinkType return the string fields as
         * stored, with no conversion.
         */
        public static class DatalistBean implements Routeable {

            private int ID;
            private String Title;
            private String FoldModelImg;
            private String OrdinaryModelImg;
            private String Url;
            private String TargetType;
            private String LinkType;
            private String MonitoringCode;
            /**
             * An int with no meaning attached here; it defaults to 0.
             */
            private int ShowType;
            /**
             * Read and written through isAllowComments and setAllowComments; it is false until
             * set.
             */
            private boolean IsAllowComments;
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
            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            @Override
            public String getTargetType() {
                return TargetType;
            }

            public void setTargetType(String targetType) {
                TargetType = targetType;
            }

            @Override
            public String getLinkType() {
                return LinkType;
            }

            public void setLinkType(String linkType) {
                LinkType = linkType;
            }

            public String getMonitoringCode() {
                return MonitoringCode;
            }

            public void setMonitoringCode(String MonitoringCode) {
                this.MonitoringCode = MonitoringCode;
            }

            public int getShowType() {
                return ShowType;
            }

            public void setShowType(int showType) {
                ShowType = showType;
            }

            public boolean isAllowComments() {
                return IsAllowComments;
            }

            public void setAllowComments(boolean allowComments) {
                IsAllowComments = allowComments;
            }
        }

    }

    /**
     * Has the same fields as ZircleHomeBean.VideoBean but is a separate type, so neither can be
     * assigned to the other.
     */
    public static class VideoBean {

        private int ID;
        private String Title;
        private String FoldVideoUrl;
        private String OrdinaryModelVideoUrl;
        private int TargetType;
        private int LinkType;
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

    /**
     * Has getters only, so PTId and Title stay 0 and null unless written through reflection.
     */
    public static class SubTopics{

        private int PTId;
        private String Title;

        public int getPTId() {
            return PTId;
        }

        public String getTitle() {
            return Title;
        }
    }

    /**
     * The single deep-link entry returned by getDeepLinkBean. Like BannerBean, it has both image
     * fields, the comment flag and int TargetType and LinkType, and it does not implement
     * Routeable.
     */
    public static class DeepLinkBean{

        private int ID;
        private String Title;
        private int TargetType;
        private int LinkType;
        private String Url;
        private String MonitoringCode;
        private boolean IsAllowComments;
        private String FoldModelImg;
        private String OrdinaryModelImg;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getTargetType() {
            return TargetType;
        }

        public void setTargetType(int targetType) {
            TargetType = targetType;
        }

        public int getLinkType() {
            return LinkType;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }

        public boolean isAllowComments() {
            return IsAllowComments;
        }

        public void setAllowComments(boolean allowComments) {
            IsAllowComments = allowComments;
        }

        public String getFoldModelImg() {
            return FoldModelImg;
        }

        public void setFoldModelImg(String foldModelImg) {
            FoldModelImg = foldModelImg;
        }

        public String getOrdinaryModelImg() {
            return OrdinaryModelImg;
        }

        public void setOrdinaryModelImg(String ordinaryModelImg) {
            OrdinaryModelImg = ordinaryModelImg;
        }
    }

}
