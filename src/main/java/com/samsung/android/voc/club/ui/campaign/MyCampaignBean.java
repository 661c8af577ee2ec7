/*
 * Holds the campaign page data as one Serializable object graph: a user record, a list of hot
 * products, two lists of activity entries (current and history) that share one type, and share
 * details. Each nested type is a plain getter/setter holder with no logic or validation. Every
 * getter returns whatever was last set: null for unset references and 0 or false for unset
 * primitives, except rewards, which starts non-null.
 */
package com.samsung.android.voc.club.ui.campaign;

import java.io.Serializable;
import java.util.List;

/**
 * Every field type is Serializable or a List of Serializable types, which default Java
 * serialization needs across the whole graph. At run time each List field also needs a
 * serializable implementation, such as ArrayList.
 */
public class MyCampaignBean implements Serializable {


    /**
     * Each field shares its name with its type (UserInfo, HotProduct, ShareInfo, Activities). Java
     * keeps field and type names apart, so the setters can assign with a bare name and no this.
     * prefix. Renaming a field changes the serialized form.
     */
    private MyCampaignBean.UserInfo UserInfo;
    private List<MyCampaignBean.HotProduct> HotProduct;
    /**
     * Activities and HistoryActivities hold the same element type but are set independently;
     * nothing here merges them or removes duplicates.
     */
    private List<Activities> Activities;
    private List<Activities> HistoryActivities;
    private ShareInfo ShareInfo;

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    public List<HotProduct> getHotProduct() {
        return HotProduct;
    }

    public void setHotProduct(List<HotProduct> hotProduct) {
        HotProduct = hotProduct;
    }

    public List<Activities> getActivities() {
        return Activities;
    }

    public void setActivities(List<Activities> activities) {
        Activities = activities;
    }

    public List<Activities> getHistoryActivities() {
        return HistoryActivities;
    }

    /**
     * Takes the same parameter name as setActivities but writes HistoryActivities, so the two
     * lists stay separate.
     */
    public void setHistoryActivities(List<Activities> activities) {
        HistoryActivities = activities;
    }

    public ShareInfo getShareInfo() {
        return ShareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        ShareInfo = shareInfo;
    }

    /**
     * Three independent strings; nothing checks that any of them is set before use.
     */
    public static class ShareInfo implements Serializable {
        private String ShareTitle;
        private String SharePicture;
        private String ShareUrl;

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }

        public String getSharePicture() {
            return SharePicture;
        }

        public void setSharePicture(String sharePicture) {
            SharePicture = sharePicture;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }
    }

    public static class UserInfo implements Serializable {

        private int UserId;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        /**
         * Unlike the other strings here it starts non-null, so getRewards returns a non-null value
         * until setRewards(null) is called.
         */
        private String rewards="";
        /**
         * Defaults to false; the accessors follow the boolean naming pair isSign()/setSign().
         */
        private boolean isSign;

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public String getRewards() {
            return rewards;
        }

        public void setRewards(String rewards) {
            this.rewards = rewards;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getAvatarBg() {
            return AvatarBg;
        }

        public void setAvatarBg(String avatarBg) {
            AvatarBg = avatarBg;
        }
    }

    /**
     * Price and Point are ints. MyCampaignExchangeHolder shows Price as plain digits and Point
     * through a formatted string resource.
     */
    public static class HotProduct implements Serializable {

        private int ProductId;
        private int CategoryId;
        private String Picture;
        private String ProductName;
        private int Price;
        private int Point;
        private String Url;

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int categoryId) {
            CategoryId = categoryId;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int point) {
            Point = point;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }

    /**
     * TargetType and LinkType are plain ints with no named constants here. MonitoringCode is kept
     * as an opaque string.
     */
    public static class Activities implements Serializable {

        private int ID;
        private String Picture;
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

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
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


}
