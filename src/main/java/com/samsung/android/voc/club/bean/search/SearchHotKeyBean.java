/*
 * Serializable holder of four strings (MonitoringCode, Title, Url, Picture) and two ints
 * (TargetType, LinkType) with get/set pairs; equals, hashCode and toString each use all six
 * fields. It has the same fields as HotSearchKeyBean but declares them in a different order, so
 * its toString lists MonitoringCode first.
 */
package com.samsung.android.voc.club.bean.search;

import java.io.Serializable;
import java.util.Objects;

/**
 * 热门搜索关键字bean
 */
public class SearchHotKeyBean implements Serializable {

    private String MonitoringCode;
    private String Title;
    private String Url;
    private String Picture;
    private int TargetType;
    private int LinkType;

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getLinkType() {
        return LinkType;
    }

    public String getTitle() {
        return Title;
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

    public int getTargetType() {
        return TargetType;
    }

    public void setTargetType(int targetType) {
        TargetType = targetType;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not; a null Url prints as Url='null'.
        return "SearchHotKeyBean{" +
                "MonitoringCode='" + MonitoringCode + '\'' +
                ", Title='" + Title + '\'' +
                ", Url='" + Url + '\'' +
                ", Picture='" + Picture + '\'' +
                ", TargetType=" + TargetType +
                ", LinkType=" + LinkType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHotKeyBean)) return false;
        SearchHotKeyBean that = (SearchHotKeyBean) o;
        // The two ints are checked first, then the four strings null-safely; comparing with a
        // HotSearchKeyBean always gives false because of the instanceof test.
        return !(getTargetType() != ((SearchHotKeyBean) o).getTargetType() ||
                getLinkType() != ((SearchHotKeyBean) o).getLinkType() ||
                !Objects.equals(getMonitoringCode(), that.getMonitoringCode()) ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getUrl(), that.getUrl()) ||
                !Objects.equals(getPicture(), that.getPicture()));
    }

    @Override
    public int hashCode() {
        // A bean whose fields all still hold their defaults (null strings, zero ints) always
        // hashes to the same value, so many unfilled beans land in one hash bucket.
        return Objects.hash(getMonitoringCode(), getTitle(), getUrl(), getPicture(), getTargetType(), getLinkType());
    }
}
