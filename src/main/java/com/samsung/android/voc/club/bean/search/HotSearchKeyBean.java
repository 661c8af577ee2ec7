/*
 * Mutable holder of four strings (Title, MonitoringCode, Url, Picture) and two ints (LinkType,
 * TargetType), read and written through get/set pairs declared in no fixed order. equals, hashCode
 * and toString each cover all six fields. Unlike SearchHotKeyBean, which has the same fields, this
 * class is not Serializable.
 */
package com.samsung.android.voc.club.bean.search;

import java.util.Objects;

public class HotSearchKeyBean {

    private String Title;
    private int LinkType;
    private String MonitoringCode;
    private String Url;
    private String Picture;
    private int TargetType;

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPicture() {
        return Picture;
    }

    public void setTargetType(int targetType) {
        TargetType = targetType;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public int getTargetType() {
        return TargetType;
    }

    public String getTitle() {
        return Title;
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

    @Override
    public String toString() {
        return "HotSearchKeyBean{" +
                "Title='" + Title + '\'' +
                ", LinkType=" + LinkType +
                ", MonitoringCode='" + MonitoringCode + '\'' +
                ", Url='" + Url + '\'' +
                ", Picture='" + Picture + '\'' +
                ", TargetType=" + TargetType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HotSearchKeyBean)) return false;
        HotSearchKeyBean that = (HotSearchKeyBean) o;
        // Because of the instanceof test, a SearchHotKeyBean with identical values never equals an
        // instance of this class; within the class, the two ints are compared first and then the
        // four strings null-safely.
        return !(getLinkType() != ((HotSearchKeyBean) o).getLinkType() ||
                getTargetType() != ((HotSearchKeyBean) o).getTargetType() ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getMonitoringCode(), that.getMonitoringCode()) ||
                !Objects.equals(getUrl(), that.getUrl()) ||
                !Objects.equals(getPicture(), that.getPicture()));
    }

    @Override
    public int hashCode() {
        // Hash input follows declaration order rather than the order equals checks fields; only
        // the set of fields has to match equals to keep equal beans on equal hashes.
        return Objects.hash(getTitle(), getLinkType(), getMonitoringCode(), getUrl(), getPicture(), getTargetType());
    }
}
