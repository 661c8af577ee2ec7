/*
 * Serializable holder for an int id, a title, content, normal and fold image URLs and an H5 URL.
 * The single constructor sets all six, and setters can change them afterwards.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.io.Serializable;

public class ZircleShareBean implements Serializable {

    private int pId;
    private String title;
    private String content;
    private String normalImgUrl;
    private String foldImgUrl;
    private String h5Url;

    /**
     * The only constructor, so every value must be given here; null strings are stored as they
     * are.
     */
    public ZircleShareBean(int pId, String title, String content, String normalImgUrl, String foldImgUrl, String h5Url) {
        this.pId = pId;
        this.title = title;
        this.content = content;
        this.normalImgUrl = normalImgUrl;
        this.foldImgUrl = foldImgUrl;
        this.h5Url = h5Url;
    }

    /**
     * Getter for pId; its lowercase p follows the field name.
     */
    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public void setNormalImgUrl(String normalImgUrl) {
        this.normalImgUrl = normalImgUrl;
    }

    public String getFoldImgUrl() {
        return foldImgUrl;
    }

    public void setFoldImgUrl(String foldImgUrl) {
        this.foldImgUrl = foldImgUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Writes the field that getH5Url returns.
     */
    public void setH5Ur(String h5Ur) {
        h5Url = h5Ur;
    }
}
