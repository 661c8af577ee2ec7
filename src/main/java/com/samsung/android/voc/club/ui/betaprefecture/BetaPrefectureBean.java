/*
 * Carries one beta area response in four parts: user info, a KV list, hot betas and history betas.
 * The activity turns a non-null KV list into one banner row (type 2000), always adds one user info
 * row (2001), and adds one row per hot entry (2003) and per history entry (2004), each list under
 * its own header. It and every nested class implement Serializable, so the whole object graph can
 * be written with Java serialization.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import java.io.Serializable;
import java.util.List;

/**
 * 盖乐世内测专区
 */
public class BetaPrefectureBean implements Serializable {

    /**
     * May be null; the activity still adds a user info row whose data is null.
     */
    private UserInfo UserInfo;
    /**
     * A null list gives no banner row; a non-null list, even an empty one, becomes a single row
     * holding the whole list.
     */
    private List<Kv> KV;
    /**
     * Null or empty means no hot header and no hot rows; otherwise each entry becomes its own row
     * in list order.
     */
    private List<Hot> HotBeta;
    /**
     * Handled like HotBeta, under a second header and with show type 2004.
     */
    private List<History> HistoryBeta;

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    public List<Kv> getKV() {
        return KV;
    }

    public void setKV(List<Kv> KV) {
        this.KV = KV;
    }

    public List<Hot> getHotBeta() {
        return HotBeta;
    }

    public void setHotBeta(List<Hot> hotBeta) {
        HotBeta = hotBeta;
    }

    public List<History> getHistoryBeta() {
        return HistoryBeta;
    }

    public void setHistoryBeta(List<History> historyBeta) {
        HistoryBeta = historyBeta;
    }

    /**
     * The current user's details for the user info row; UserId and BetaJoinTimes are ints, so they
     * read 0 when unset rather than null.
     */
    public static class UserInfo implements Serializable{

        private int UserId;
        private String UserName;
        private String Avatar;
        private String AvatarBg;
        private int BetaJoinTimes;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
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

        public int getBetaJoinTimes() {
            return BetaJoinTimes;
        }

        public void setBetaJoinTimes(int BetaJoinTimes) {
            this.BetaJoinTimes = BetaJoinTimes;
        }
    }

    /**
     * One banner entry; the whole KV list is stored in a single row, so the adapter receives every
     * entry together. It holds two image strings, a Url and int type codes whose meanings are not
     * fixed here.
     */
    public static class Kv implements Serializable{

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
     * One hot beta entry, shown as a single row of type 2003 in list order.
     */
    public static class Hot implements Serializable{

        private int BetaId;
        private int State;
        private String Picture;
        private String Title;
        private String Url;
        private int TargetType;
        private int LinkType;
        private String MonitoringCode;

        public int getBetaId() {
            return BetaId;
        }

        public void setBetaId(int BetaId) {
            this.BetaId = BetaId;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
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
     * Same fields as Hot, but a separate type; the activity gives these rows show type 2004, so
     * the adapter can tell the two sections apart.
     */
    public static class History implements Serializable{

        private int BetaId;
        private int State;
        private String Picture;
        private String Title;
        private String Url;
        private int TargetType;
        private int LinkType;
        private String MonitoringCode;

        public int getBetaId() {
            return BetaId;
        }

        public void setBetaId(int BetaId) {
            this.BetaId = BetaId;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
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
