/*
 * Maps a JSON popup response with Gson. The top-level key Popup fills one nested Popup object,
 * whose fields carry an id, name, type, image, URL, monitoring code, and link and target types.
 * Both classes are Serializable, and the nested one is static, so the pair can be serialized
 * together.
 */
package com.samsung.android.voc.club.bean.popup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClubPopupBean implements Serializable {


    /**
     * Null until Gson reads a Popup key or setPopup is called.
     */
    @SerializedName("Popup")
    private Popup popup;

    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    public static class Popup implements Serializable {
        @SerializedName("PopupId")
        private Integer popupId;

        public void setPopupId(Integer popupId) {
            this.popupId = popupId;
        }

        @SerializedName("PopupName")
        private String popupName;
        /**
         * Has no SerializedName, so under Gson's default naming it is read from the key popupType,
         * unlike the capitalized keys of the other fields.
         */
        private String popupType;
        @SerializedName("PopupImg")
        private String popupImg;
        @SerializedName("PopupUrl")
        private String popupUrl;
        @SerializedName("MonitoringCode")
        private String monitoringCode;
        /**
         * Boxed Integer fields stay null when their key is absent, so unboxing them without a null
         * check throws NullPointerException.
         */
        @SerializedName("LinkType")
        private Integer linkType;
        @SerializedName("TargetType")
        private Integer targetType;

        public Integer getPopupId() {
            return popupId;
        }

        public String getPopupName() {
            return popupName;
        }

        public void setPopupName(String popupName) {
            this.popupName = popupName;
        }

        public String getPopupType() {
            return popupType;
        }

        public void setPopupType(String popupType) {
            this.popupType = popupType;
        }

        public String getPopupImg() {
            return popupImg;
        }

        public void setPopupImg(String popupImg) {
            this.popupImg = popupImg;
        }

        public String getPopupUrl() {
            return popupUrl;
        }

        public void setPopupUrl(String popupUrl) {
            this.popupUrl = popupUrl;
        }

        public String getMonitoringCode() {
            return monitoringCode;
        }

        public void setMonitoringCode(String monitoringCode) {
            this.monitoringCode = monitoringCode;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public void setLinkType(Integer linkType) {
            this.linkType = linkType;
        }

        public Integer getTargetType() {
            return targetType;
        }

        public void setTargetType(Integer targetType) {
            this.targetType = targetType;
        }
    }
}
