/*
 * Carries the fields of one image upload, matching the JSON shape in the class comment, and can be
 * built in three ways. The one-argument constructor fills everything except urlPath with the empty
 * values shown in that shape. The full constructor sets each upload field explicitly. The
 * no-argument constructor leaves the strings null.
 */
package com.samsung.android.voc.club.ui.mine.bean;

public class UploadImageBean {

    /**
     * upload : {"urlPath":"","pathname":"","exif":"","iswater":false,"fid":0,"posttoken":""}
     */

    private String urlPath;
    private String pathname;
    private String exif;
    private boolean iswater;
    private int fid;
    private String posttoken;
    public String getUrlPath() {
        return urlPath;
    }
    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
    /**
     * Gives exif and posttoken empty strings instead of null, iswater false and fid 0; urlPath
     * stays null.
     */
    public UploadImageBean(String pathname){
        this.pathname=pathname;
        this.exif="";
        this.iswater=false;
        this.fid=0;
        this.posttoken="";
    }
    public UploadImageBean(String pathname, String exif, boolean iswater, int fid, String posttoken) {
        this.pathname = pathname;
        this.exif = exif;
        this.iswater = iswater;
        this.fid = fid;
        this.posttoken = posttoken;
    }
    /**
     * Leaves every String field null, unlike the one-argument constructor, which uses empty
     * strings.
     */
    public UploadImageBean(){}

    public String getPathname() {
        return pathname;
    }

    public void setPathname(String pathname) {
        this.pathname = pathname;
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    /**
     * The boolean getter uses a get prefix rather than is, so tools that look for isIswater will
     * not find it.
     */
    public boolean getIswater() {
        return iswater;
    }

    public void setIswater(boolean iswater) {
        this.iswater = iswater;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getPosttoken() {
        return posttoken;
    }

    public void setPosttoken(String posttoken) {
        this.posttoken = posttoken;
    }


}
