/*
 * Holds the file URL returned for an uploaded image.
 */
package com.samsung.android.voc.club.ui.mine.bean;

public class UploadImgResultBean {


    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
