/*
 * Builds a comment request body from text and a parent id. The device type and HTML flags are
 * fixed at 0, and the file list defaults to empty.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SetCommentBodyVO {
    @SerializedName("body")
    private String mBody;
    @SerializedName("parentId")
    private int mParentId;
    @SerializedName("deviceTypeCode")
    private int mDeviceTypeCode = 0;
    @SerializedName("htmlFlag")
    private int mHtmlFlag = 0;
    @SerializedName("files")
    public ArrayList<WebFileVO> mWebFiles = new ArrayList<>();

    public SetCommentBodyVO(String body, int parentId) {
        this.mBody = body;
        this.mParentId = parentId;
    }

    /**
     * Replaces the list reference outright, so passing null makes files null instead of empty.
     */
    public void setWebFiles(ArrayList<WebFileVO> webFiles) {
        mWebFiles = webFiles;
    }

}
