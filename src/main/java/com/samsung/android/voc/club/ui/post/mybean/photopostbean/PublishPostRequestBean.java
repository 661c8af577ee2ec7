/*
 * Builds the request body for publishing a post. The constructor URL-encodes the title and
 * content, then copies the forum and thread ids, the image token and the cover image URL. The
 * annotated fields give the JSON key each value is sent under. create is a plain factory that
 * forwards its arguments in the same order.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.ui.post.mybase.BaseRequestBean;

import java.net.URLEncoder;

public class PublishPostRequestBean extends BaseRequestBean {
    public PublishPostRequestBean(String fid, String parentFid, String pTid, String tid, String postTitle, String postContent, String firstImgUrl, String imageToken) {
        super();
        // UTF-8 form encoding turns spaces into plus signs and escapes other reserved characters,
        // so a title "a b&c" becomes "a+b%26c". The fallback encodes with the platform default
        // charset instead.
        try {
            this.postTitle = URLEncoder.encode(postTitle, "utf-8");
        } catch (Exception e) {
            this.postTitle = URLEncoder.encode(postTitle);
        }
        this.parentFid = parentFid;
        this.tid = tid;
        this.pTid = pTid;
        this.fid = fid;
        try {
            this.postContent = URLEncoder.encode(postContent,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            this.postContent = URLEncoder.encode(postContent);
        }
        KLog.e("postTitle---------------------->"+postTitle);
        KLog.e("postContent---------------------->"+postContent);
        this.imageToken = imageToken;
        this.coverImageUrl = firstImgUrl;
    }

    public static PublishPostRequestBean create(String fid, String parentFid, String pTid, String tid, String postTitle, String postContent, String firstImgUrl, String imageToken) {
        return new PublishPostRequestBean(fid, parentFid, pTid, tid, postTitle, postContent, firstImgUrl, imageToken);
    }

    @SerializedName("TId")
    @Expose
    private String tid;

    /**
     * This empty default is assigned before the constructor body runs, so the constructor always
     * overwrites it, even with null.
     */
    @SerializedName("Img")
    @Expose
    private String coverImageUrl = "";

    @SerializedName("PTId")
    @Expose
    private String pTid;

    @SerializedName("FId")
    @Expose
    private String fid;

    @SerializedName("ParentFId")
    @Expose
    private String parentFid;

    @SerializedName("Title")
    @Expose
    private String postTitle;

    @SerializedName("Content")
    @Expose
    private String postContent;

    @SerializedName("PostToken")
    @Expose
    private String imageToken;

}
