package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * File model of the WEB server
 */
public class WebFileVO implements Serializable {
    /**
     * unique id
     */
    public int id;

    /**
     * original file name
     */
    @SerializedName("fileName")
    public String orinalName;

    /**
     * hashed file name
     */
    @SerializedName("fileHash")
    public String hashedName;

    /**
     * file extension
     */
    @SerializedName("fileExt")
    public String extension;

    /**
     * file mime type
     */
    @SerializedName("mimeType")
    public String mimeType;

    /**
     * file directory
     */
    @SerializedName("fileDirectory")
    public String directory;

    /**
     * file size
     */
    @SerializedName("size")
    public int size;

    /**
     * image width(if image file)
     */
    @SerializedName("width")
    public int width;

    /**
     * image height(if image file)
     */
    @SerializedName("height")
    public int height;

    /**
     * rotation(if image file)
     */
    @SerializedName("rotation")
    public int orientation;

    /**
     * delete flag
     */
    public int deleteFlag;
}
