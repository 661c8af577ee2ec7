/*
 * Serializable bean whose @SerializedName annotations tell Gson which capitalised JSON key fills
 * each camelCase field. Because of this, renaming a field keeps the mapping, while changing an
 * annotation value changes the key that is read. All values are held as received, with no parsing
 * or checks.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZpremierGroupTitlePopupBean implements Serializable {

    /**
     * Integer rather than int, so a missing ID key leaves null instead of 0. Callers that unbox it
     * must handle null.
     */
    @SerializedName("ID")
    private Integer id;
    @SerializedName("PopupTitle")
    private String popupTitle;
    @SerializedName("Message")
    private String message;
    @SerializedName("GroupTitle")
    private String groupTitle;
    @SerializedName("AvatarBg")
    private String avatarBg;
    @SerializedName("Remark")
    private String remark;
    /**
     * GetTime and PeriodOfValidity are kept as strings, and no date parsing is done here.
     */
    @SerializedName("GetTime")
    private String getTime;
    @SerializedName("PeriodOfValidity")
    private String periodOfValidity;
    @SerializedName("GroupTitleRemark")
    private String groupTitleRemark;
    /**
     * The link is stored as a plain string and is not validated.
     */
    @SerializedName("ZpremierGroupTitleRemarkLink")
    private String zpremierGroupTitleRemarkLink;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getAvatarBg() {
        return avatarBg;
    }

    public void setAvatarBg(String avatarBg) {
        this.avatarBg = avatarBg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    public void setPeriodOfValidity(String periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public String getGroupTitleRemark() {
        return groupTitleRemark;
    }

    public void setGroupTitleRemark(String groupTitleRemark) {
        this.groupTitleRemark = groupTitleRemark;
    }

    public String getZpremierGroupTitleRemarkLink() {
        return zpremierGroupTitleRemarkLink;
    }

    public void setZpremierGroupTitleRemarkLink(String zpremierGroupTitleRemarkLink) {
        this.zpremierGroupTitleRemarkLink = zpremierGroupTitleRemarkLink;
    }
}
