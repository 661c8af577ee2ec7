/*
 * Holds one clan navigation response as a plain serializable tree. The root has lists of banner
 * entries, forums and hot posts, two lists of the same SortBy type, and one Nearby object. Nothing
 * here computes anything: each getter returns the stored reference and each setter overwrites it.
 * Every list stays null until it is set, and a caller that changes a returned list changes the
 * bean too. The holders below read the banner list, the forum list and the hot-post list.
 */
package com.samsung.android.voc.club.ui.clan.navigation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field here or in a nested class changes that value, and data serialized
 * before the change can no longer be read back.
 */
public class ClanIndexBean implements Serializable {

    private List<Kv> KV;
    private List<Forum> Forums;
    private List<HotPost> HotPost;
    /**
     * SortByArea and SortByCity share the SortBy element type, so both lists carry the same fields
     * and differ only by which accessor pair is used.
     */
    private List<SortBy> SortByArea;
    private List<SortBy> SortByCity;

    /**
     * Unlike the capitalized list fields, nearbyBean uses a lower-case name and holds a single
     * Nearby object. Like every reference field here, it is null until its setter runs.
     */
    private Nearby nearbyBean;

    public Nearby getNearbyBean() {
        return nearbyBean;
    }

    public void setNearbyBean(Nearby nearbyBean) {
        this.nearbyBean = nearbyBean;
    }

    public List<Kv> getKV() {
        return KV;
    }

    public void setKV(List<Kv> KV) {
        this.KV = KV;
    }

    public List<Forum> getForums() {
        return Forums;
    }

    public void setForums(List<Forum> Forums) {
        this.Forums = Forums;
    }

    public List<HotPost> getHotPost() {
        return HotPost;
    }

    public void setHotPost(List<HotPost> HotPost) {
        this.HotPost = HotPost;
    }

    public List<SortBy> getSortByArea() {
        return SortByArea;
    }

    public void setSortByArea(List<SortBy> SortByArea) {
        this.SortByArea = SortByArea;
    }

    public List<SortBy> getSortByCity() {
        return SortByCity;
    }

    public void setSortByCity(List<SortBy> SortByCity) {
        this.SortByCity = SortByCity;
    }

    /**
     * ClanNavigationKvHolder turns each Kv into one banner page. It shows FoldModelImg when
     * ScreenUtil.isBigScreen is true and OrdinaryModelImg otherwise. It leaves the page unfilled
     * when either image is empty, and a click routes Url through RouterManager.routeAll.
     */
    public static class Kv implements Serializable{

        /**
         * Int fields read 0 when never set, so a 0 here cannot be told apart from an unset value.
         */
        private int ID;
        private String FoldModelImg;
        private String OrdinaryModelImg;
        private String Url;
        private int TargetType;
        private int LinkType;
        private String MonitoringCode;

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
     * The forum holder shows Title and Icon. It passes Domain to ClanCityActivity as the "domain"
     * extra unless Title equals the literal checked in ClanNavigationForumHolder.
     */
    public static class Forum implements Serializable{

        private int ID;
        private String Title;
        private String Icon;
        private String Domain;
        private int ClanType;

        /**
         * This accessor pair is getId/setId for the ID field, while Kv and HotPost expose
         * getID/setID. Code written against one of these types therefore does not compile against
         * the other.
         */
        public int getId() {
            return ID;
        }

        public void setId(int id) {
            this.ID = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public int getClanType() {
            return ClanType;
        }

        public void setClanType(int clanType) {
            ClanType = clanType;
        }
    }

    /**
     * ClanNavigationHotAdapter loads Picture as the cell image and routes Url when the image is
     * clicked.
     */
    public static class HotPost implements Serializable{

        private int ID;
        private String Title;
        private String Url;
        private String Picture;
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

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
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

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }
    }

    /**
     * Both int statuses read 0 until set. Serializing a Nearby whose cleanNearByUserBeanList is
     * non-null needs CleanNearByUserBean to be Serializable as well; otherwise ObjectOutputStream
     * throws NotSerializableException.
     */
    public static class Nearby implements Serializable{
        private int previousStatus;
        private int nearbyStatus;
        private CleanNearByUserBean cleanNearByUserBeanList;

        public int getPreviousStatus() {
            return previousStatus;
        }

        public void setPreviousStatus(int previousStatus) {
            this.previousStatus = previousStatus;
        }

        public int getNearbyStatus() {
            return nearbyStatus;
        }

        public void setNearbyStatus(int nearbyStatus) {
            this.nearbyStatus = nearbyStatus;
        }

        public CleanNearByUserBean getCleanNearByUserBeanList() {
            return cleanNearByUserBeanList;
        }

        public void setCleanNearByUserBeanList(CleanNearByUserBean cleanNearByUserBeanList) {
            this.cleanNearByUserBeanList = cleanNearByUserBeanList;
        }
    }

    public static class SortBy implements Serializable{

        /**
         * FId is spelled differently from the ID fields of the other nested types, and PostQty
         * reads 0 when unset.
         */
        private int FId;
        private String Title;
        private String Icon;
        private String Domain;
        private int PostQty;

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public int getPostQty() {
            return PostQty;
        }

        public void setPostQty(int PostQty) {
            this.PostQty = PostQty;
        }
    }
}
