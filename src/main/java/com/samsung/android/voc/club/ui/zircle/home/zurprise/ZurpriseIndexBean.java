/*
 * Holds the Zurprise index data as Serializable objects: a list of Hotactivity banner entries, a
 * Zfoldactivitylist of State options and Data cards, a Deeplinkdata record, and a private list of
 * ZurpriseIndex rows of the kind ZurpriseAdapter.setData takes. ZurpriseAdapter reads Hotactivity,
 * Data and State through their getters when binding and on clicks, choosing FoldModelImg or
 * OrdinaryModelImg by screen size. Fields are public, except those of Deeplinkdata and mData, and
 * are also reachable through plain getters and setters, so both access paths see the same value.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import java.io.Serializable;
import java.util.List;

/**
 * 数据
 */
public class ZurpriseIndexBean implements Serializable {
    /**
     * Not read by ZurpriseAdapter; its own fields are private and reachable only through its
     * accessors.
     */
    public Deeplinkdata deeplinkdata;
    /**
     * Read and written through getHotactivitylist and setHotactivitylist, whose names differ from
     * the field name.
     */
    public List<Hotactivity> hotactivity;
    public Zfoldactivitylist zfoldactivitylist;
    /**
     * Private, so only getmData and setmData reach it; each entry's payload must match its type
     * code, because the adapter casts payloads by that code.
     */
    private List<ZurpriseIndex> mData;


    /**
     * One banner entry: the adapter loads a banner image from it and opens the detail screen with
     * its Url, image, ID and ActivityName.
     */
    public static class Hotactivity implements Serializable {

        public String MonitoringCode;
        /**
         * Stored as a String, but the banner click runs it through Integer.parseInt, so it must
         * hold a decimal value within int range.
         */
        public String ID;
        public String ActivityName;
        /**
         * Used when ScreenUtil.isBigScreen is false; FoldModelImg is used when it is true.
         */
        public String OrdinaryModelImg;
        public String FoldModelImg;
        public Integer TargetType;
        public Integer LinkType;
        /**
         * May be null; the banner click replaces null with an empty string before bundling.
         */
        public String Url;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getOrdinaryModelImg() {
            return OrdinaryModelImg;
        }

        public void setOrdinaryModelImg(String ordinaryModelImg) {
            OrdinaryModelImg = ordinaryModelImg;
        }

        public String getFoldModelImg() {
            return FoldModelImg;
        }

        public void setFoldModelImg(String foldModelImg) {
            FoldModelImg = foldModelImg;
        }

        public Integer getTargetType() {
            return TargetType;
        }

        public void setTargetType(Integer targetType) {
            TargetType = targetType;
        }

        public Integer getLinkType() {
            return LinkType;
        }

        public void setLinkType(Integer linkType) {
            LinkType = linkType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }
    }

    public static class Zfoldactivitylist implements Serializable {
        public List<State> statelist;
        /**
         * A primitive int, so it reads 0 when never set, while the Integer fields elsewhere stay
         * null.
         */
        public int total;
        public List<Data> datalist;


        public List<State> getStatelist() {
            return statelist;
        }

        public void setStatelist(List<State> statelist) {
            this.statelist = statelist;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Data> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<Data> datalist) {
            this.datalist = datalist;
        }

        /**
         * One activity card bound by initMoreActivityView; its ID is an Integer, unlike the String
         * ID of Hotactivity.
         */
        public static class Data implements Serializable {

            public String MonitoringCode;
            public Integer ID;
            /**
             * Serves both as the card title and as the title passed to the detail screen.
             */
            public String Title;
            public String FoldModelImg;
            public String OrdinaryModelImg;
            public String Url;
            /**
             * Unboxed and switched on by the adapter: 1, 2 and 3 select the ongoing, to-begin and
             * closed labels, and any other value sets no label.
             */
            public Integer State;
            /**
             * Shown as-is in the card's time view, with no formatting.
             */
            public String ActivityTime;
            public Integer TargetType;
            public Integer LinkType;


            public Integer getID() {
                return ID;
            }

            public void setID(Integer ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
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

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }

            public Integer getState() {
                return State;
            }

            public void setState(Integer state) {
                State = state;
            }


            public void setTargetType(Integer targetType) {
                TargetType = targetType;
            }

            public Integer getLinkType() {
                return LinkType;
            }

            public String getActivityTime() {
                return ActivityTime;
            }

            public void setActivityTime(String activityTime) {
                ActivityTime = activityTime;
            }

            public Integer getTargetType() {
                return TargetType;
            }

            public void setLinkType(Integer linkType) {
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
         * An option whose Key becomes the tab label in the adapter, blank when the key is empty;
         * the adapter never reads Value.
         */
        public static class State implements Serializable {
            public String Key;
            public Integer Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String key) {
                Key = key;
            }

            public Integer getValue() {
                return Value;
            }

            public void setValue(Integer value) {
                Value = value;
            }

        }
    }


    /**
     * Unlike the other nested classes, its fields are private and its image fields are named
     * FoldImgUrl and OrdinaryModelImgUrl rather than FoldModelImg and OrdinaryModelImg, so code
     * that copies between them must map the names.
     */
    public static class Deeplinkdata implements Serializable {

        private Integer ID;
        private String Title;
        private String FoldImgUrl;
        private String OrdinaryModelImgUrl;
        private String MonitoringCode;
        private String Url;
        private Integer TargetType;
        private Integer LinkType;
        private Integer State;
        private String ActivityTime;

        public Integer getID() {
            return ID;
        }

        public void setID(Integer iD) {
            ID = iD;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getFoldImgUrl() {
            return FoldImgUrl;
        }

        public void setFoldImgUrl(String foldImgUrl) {
            FoldImgUrl = foldImgUrl;
        }

        public String getOrdinaryModelImgUrl() {
            return OrdinaryModelImgUrl;
        }

        public void setOrdinaryModelImgUrl(String ordinaryModelImgUrl) {
            OrdinaryModelImgUrl = ordinaryModelImgUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            this.Url = url;
        }

        public Integer getState() {
            return State;
        }

        public void setState(Integer state) {
            State = state;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String activityTime) {
            ActivityTime = activityTime;
        }

        public Integer getTargetType() {
            return TargetType;
        }

        public void setTargetType(Integer targetType) {
            TargetType = targetType;
        }

        public Integer getLinkType() {
            return LinkType;
        }

        public void setLinkType(Integer linkType) {
            LinkType = linkType;
        }

        public String getMonitoringCode() {
            return MonitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            MonitoringCode = monitoringCode;
        }
    }

    public Deeplinkdata getDeeplinkdata() {
        return deeplinkdata;
    }

    public void setDeeplinkdata(Deeplinkdata deeplinkdata) {
        this.deeplinkdata = deeplinkdata;
    }

    /**
     * Returns the hotactivity field despite the longer name.
     */
    public List<Hotactivity> getHotactivitylist() {
        return hotactivity;
    }

    public void setHotactivitylist(List<Hotactivity> hotactivitylist) {
        this.hotactivity = hotactivitylist;
    }

    public Zfoldactivitylist getZfoldactivitylist() {
        return zfoldactivitylist;
    }

    public void setZfoldactivitylist(Zfoldactivitylist zfoldactivitylist) {
        this.zfoldactivitylist = zfoldactivitylist;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by later
     * readers.
     */
    public List<ZurpriseIndex> getmData() {
        return mData;
    }

    public void setmData(List<ZurpriseIndex> mData) {
        this.mData = mData;
    }
}
