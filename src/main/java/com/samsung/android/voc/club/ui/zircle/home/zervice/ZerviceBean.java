/*
 * Holds one page of service entries as a total count and a list. Each entry carries a name, a
 * type, image addresses for folding and ordinary models, a monitoring code and link data. Entries
 * implement Routeable, so the link type and URL they hold can be handed to routing code. The
 * target type reported to routing is fixed rather than taken from the stored field.
 */
package com.samsung.android.voc.club.ui.zircle.home.zervice;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.io.Serializable;
import java.util.List;

public class ZerviceBean implements Serializable {

    private ZervicelistBean zervicelist;

    public ZervicelistBean getZervicelist() {
        return zervicelist;
    }

    public void setZervicelist(ZervicelistBean zervicelistBean) {
        this.zervicelist = zervicelistBean;
    }

    public static class ZervicelistBean {

        /**
         * Stored as given; nothing here ties it to the size of datalist. For example, a total of
         * 30 with 10 entries is allowed, so callers must not assume the two match.
         */
        private int total;
        private List<DatalistBean> datalist;

        public int getTotal() {
            return total;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public static class DatalistBean implements Routeable {

            /**
             * The field names keep their capitalised form as they stand; each field is reached
             * only through its getter and setter.
             */
            private String ZerviceType;
            private String ZerviceName;
            private String TargetType;
            private String MonitoringCode;
            private String Url;
            private String LinkType;
            private String FoldModelImg;
            private String OrdinaryModelImg;
            private String ID;

            public String getID() {
                return this.ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getZerviceType() {
                return ZerviceType;
            }

            public void setZerviceType(String zerviceType) {
                this.ZerviceType = zerviceType;
            }

            public String getZerviceName() {
                return ZerviceName;
            }

            public void setZerviceName(String zerviceName) {
                this.ZerviceName = zerviceName;
            }

            public String getFoldModelImg() {
                return FoldModelImg;
            }

            public void setFoldModelImg(String imgUrl) {
                this.FoldModelImg = imgUrl;
            }

            public String getOrdinaryModelImg() {
                return this.OrdinaryModelImg;
            }

            public void setOrdinaryModelImg(String ordinaryModelImg) {
                this.OrdinaryModelImg = ordinaryModelImg;
            }

            @Override
            public String getLinkType() {
                return this.LinkType;
            }

            @Override
            public String getUrl() {
                return this.Url;
            }

            public void setUrl(String url) {
                this.Url = url;
            }

            /**
             * Always reports "1" to routing, whatever setTargetType stored; the value passed to
             * that setter is kept in TargetType but never returned here.
             */
            @Override
            public String getTargetType() {
                return "1";
            }

            public void setTargetType(String targetType) {
                this.TargetType = targetType;
            }

            public void setLinkType(String linkType) {
                this.LinkType = linkType;
            }

            public String getMonitoringCode() {
                return this.MonitoringCode;
            }

            public void setMonitoringCode(String monitoringCode) {
                this.MonitoringCode = monitoringCode;
            }
        }
    }
}
