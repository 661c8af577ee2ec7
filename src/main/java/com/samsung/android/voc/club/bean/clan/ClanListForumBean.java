/*
 * Holds one forum-level entry and the list of clan entries under it, using an outer bean and a
 * nested per-clan bean with nearly the same fields. Neither class implements Parcelable; both are
 * plain holders whose equals and hashCode cover every field. The outer bean's equality compares
 * its clan list element by element, so it relies on the nested class's equals. Field types differ
 * between the two: the add time is a String outside and an int inside, and the nested flags use
 * isIs/setIs accessor names.
 */
package com.samsung.android.voc.club.bean.clan;

import java.util.List;
import java.util.Objects;

public class ClanListForumBean {
    private String Title;
    private int FId;
    private String AddTime;
    private String Domain;
    private int UserCount;
    private int PostQty;
    private boolean IsJoined;
    private boolean IsClanCheif;
    /**
     * Per-clan entries; null unless set, and getClanList hands back this same list object.
     */
    private List<ClanListBean> clanList;

    public String getTitle() {
        return Title;
    }


    public void setTitle(String Title) {
        this.Title = Title;
    }

    public boolean isJoined() {
        return IsJoined;
    }

    public void setJoined(boolean joined) {
        IsJoined = joined;
    }

    public int getFId() {
        return FId;
    }


    public int getUserCount() {
        return UserCount;
    }


    public void setUserCount(int UserCount) {
        this.UserCount = UserCount;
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


    public boolean isClanCheif() {
        return IsClanCheif;
    }


    public void setClanCheif(boolean IsClanCheif) {
        this.IsClanCheif = IsClanCheif;
    }


    public void setFId(int FId) {
        this.FId = FId;
    }


    public String getAddTime() {
        return AddTime;
    }


    public void setAddTime(String AddTme) {
        this.AddTime = AddTme;
    }


    public List<ClanListBean> getClanList() {
        return clanList;
    }


    public void setClanList(List<ClanListBean> clanList) {
        this.clanList = clanList;
    }

    /**
     * Includes clanList through the list's toString, which prints each ClanListBean with its own
     * toString.
     */
    @Override
    public String toString() {
        return "ClanListForumBean{" +
                "Title='" + Title + '\'' +
                ", FId=" + FId +
                ", AddTime='" + AddTime + '\'' +
                ", Domain='" + Domain + '\'' +
                ", UserCount=" + UserCount +
                ", PostQty=" + PostQty +
                ", IsJoined=" + IsJoined +
                ", IsClanCheif=" + IsClanCheif +
                ", clanList=" + clanList +
                '}';
    }

    /**
     * Primitives are compared first, then four references with Objects.equals; clanList equality
     * is List equality, which needs the same ClanListBean elements in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ClanListForumBean))
            return false;
        ClanListForumBean bean = (ClanListForumBean) obj;
        return getFId() == bean.getFId() && getUserCount() == bean.getUserCount() && getPostQty() == bean.getPostQty() && isJoined() == bean.isJoined() && isClanCheif() == bean.isClanCheif()
                && Objects.equals(getTitle(), bean.getTitle())
                && Objects.equals(getAddTime(), bean.getAddTime())
                && Objects.equals(getDomain(), bean.getDomain())
                && Objects.equals(getClanList(), bean.getClanList());
    }

    /**
     * Hashes the same nine fields as equals, so equal beans get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getFId(), getAddTime(), getDomain(), getUserCount(), getPostQty(), isJoined(), isClanCheif(), getClanList());
    }

    /**
     * Static nested, so it can be created without an outer instance; it holds one clan's title,
     * id, add time, domain, user and post counts and two flags.
     */
    public static class ClanListBean {
        private String Title;
        private int FId;
        /**
         * An int here, unlike the outer bean's String AddTime, so values from the two classes
         * cannot be copied across directly.
         */
        private int AddTme;
        private String Domain;
        private int UserCount;
        private int PostQty;
        private boolean IsJoined;
        private boolean IsClanCheif;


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


        public int getAddTme() {
            return AddTme;
        }


        public void setAddTme(int AddTme) {
            this.AddTme = AddTme;
        }


        public String getDomain() {
            return Domain;
        }


        public void setDomain(String Domain) {
            this.Domain = Domain;
        }


        public int getUserCount() {
            return UserCount;
        }


        public void setUserCount(int UserCount) {
            this.UserCount = UserCount;
        }


        public int getPostQty() {
            return PostQty;
        }


        public void setPostQty(int PostQty) {
            this.PostQty = PostQty;
        }


        /**
         * Accessor named isIsJoined rather than isJoined; any code that finds properties by
         * accessor name must use this spelling.
         */
        public boolean isIsJoined() {
            return IsJoined;
        }


        public void setIsJoined(boolean IsJoined) {
            this.IsJoined = IsJoined;
        }


        public boolean isIsClanCheif() {
            return IsClanCheif;
        }


        public void setIsClanCheif(boolean IsClanCheif) {
            this.IsClanCheif = IsClanCheif;
        }

        @Override
        public String toString() {
            return "ClanListBean{" +
                    "Title='" + Title + '\'' +
                    ", FId=" + FId +
                    ", AddTme=" + AddTme +
                    ", Domain='" + Domain + '\'' +
                    ", UserCount=" + UserCount +
                    ", PostQty=" + PostQty +
                    ", IsJoined=" + IsJoined +
                    ", IsClanCheif=" + IsClanCheif +
                    '}';
        }

        /**
         * Equal only when all eight fields match: ints and booleans by ==, Title and Domain
         * through Objects.equals, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ClanListBean))
                return false;
            ClanListBean bean = (ClanListBean) obj;
            return getFId() == bean.getFId() && getAddTme() == bean.getAddTme() && getUserCount() == bean.getUserCount() && getPostQty() == bean.getPostQty() && isIsJoined() == bean.isIsJoined() && isIsClanCheif() == bean.isIsClanCheif()
                    && Objects.equals(getTitle(), bean.getTitle())
                    && Objects.equals(getDomain(), bean.getDomain());
        }

        /**
         * Uses the same eight fields as equals, which keeps the outer list's hash consistent with
         * its equality.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getTitle(), getFId(), getAddTme(), getDomain(), getUserCount(), getPostQty(), isIsJoined(), isIsClanCheif());
        }
    }
}
