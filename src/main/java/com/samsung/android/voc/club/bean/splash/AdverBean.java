/*
 * Serializable value object for a splash advert, holding a title, a link URL, two picture
 * references and a monitoring code as plain Strings with getters and setters. Equality, hashing
 * and toString all cover the same five fields, and any of them may be null.
 */
package com.samsung.android.voc.club.bean.splash;

import java.io.Serializable;
import java.util.Objects;

public class AdverBean implements Serializable {

    private String Title;
    private String Url;
    private String Picture;
    private String LesserPicture;
    private String MonitoringCode;

    public String getLesserPicture() {
        return LesserPicture;
    }

    public void setMonitoringCode(String monitoringCode) {
        MonitoringCode = monitoringCode;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setLesserPicture(String lesserPicture) {
        LesserPicture = lesserPicture;
    }

    public String getMonitoringCode() {
        return MonitoringCode;
    }


    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, for example Title='null'.
        return "AdverBean{" +
                "Title='" + Title + '\'' +
                ", Url='" + Url + '\'' +
                ", Picture='" + Picture + '\'' +
                ", LesserPicture='" + LesserPicture + '\'' +
                ", MonitoringCode='" + MonitoringCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;

        // instanceof is false for null, so equals(null) returns false here, and subclasses of
        // AdverBean pass this check.
        if(!(o instanceof AdverBean)) return false;

        AdverBean that = (AdverBean) o;

        // Compares through the getters; Objects.equals treats two nulls as equal and a null and a
        // non-null as different.
        return Objects.equals(getTitle(),that.getTitle()) &&
                Objects.equals(getUrl(),that.getUrl()) &&
                Objects.equals(getPicture(),that.getPicture()) &&
                Objects.equals(getLesserPicture(),that.getLesserPicture()) &&
                Objects.equals(getMonitoringCode(),that.getMonitoringCode());

    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal beans always get equal
        // hashes; a field added to one method has to be added to the other.
        return Objects.hash(getTitle(),getUrl(),getPicture(),getLesserPicture(),getMonitoringCode());
    }
}
