/*
 * A plain holder for one header entry: picture and fold-picture strings, a title and URL, two int
 * type codes, a monitoring code, and a width and height. It is neither Serializable nor overrides
 * equals or hashCode, so instances compare by identity, and every setter stores its argument
 * without checks.
 */
package com.samsung.android.voc.club.bean.home;

public class HeaderBean {
    private String Picture;
    /**
     * TargetType and LinkType are raw ints with no range checks, so any value given to their
     * setters is stored unchanged.
     */
    private int TargetType;
    private String Title;
    private String Url;
    private int LinkType;
    private String MonitoringCode;
    private String FoldPicture;

    /**
     * Width and height stay 0 until setWidth or setHeight is called, and negative values are
     * accepted as given.
     */
    private int width = 0;
    private int height = 0;

    public void setPicture(String picture) {
        Picture = picture;
    }

    public int getTargetType() {
        return TargetType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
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

    public void setUrl(String url) {
        Url = url;
    }

    public String getPicture() {
        return Picture;
    }

    public String getMonitoringCode() {
        return MonitoringCode;
    }

    public void setMonitoringCode(String monitoringCode) {
        MonitoringCode = monitoringCode;
    }

    public String getFoldPicture() {
        return FoldPicture;
    }

    public void setFoldPicture(String foldPicture) {
        FoldPicture = foldPicture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
