/*
 * Base JSON body for saving a post draft. It holds ids, title, content and post token, each mapped
 * to a server field name through @SerializedName, with the token sent as PostToken. The
 * constructor stores the ids as given and URL-encodes title and content once, so the serialized
 * values are percent-encoded text; create is a plain factory wrapper around the constructor.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.ui.post.mybase.BaseRequestBean;

import java.net.URLEncoder;

public class PublishPostDraftRequestBean extends BaseRequestBean {
    @Expose
    @SerializedName("FId")
    private int fid;
    @Expose
    @SerializedName("ParentFId")
    private int parentFid;
    @Expose
    @SerializedName("PTId")
    private int pTid;
    @Expose
    @SerializedName("TId")
    private int tid;
    @Expose
    @SerializedName("Title")
    private String postTitle;
    @Expose
    @SerializedName("Content")
    private String postContent;
    @Expose
    @SerializedName("PostToken")
    private String imageToken;

    public PublishPostDraftRequestBean(int fid, int parentFid, int pTid, int tid, String postTitle, String postContent, String imageToken) {

        this.fid = fid;
        this.parentFid = parentFid;
        this.pTid = pTid;
        this.tid = tid;

        // Tries the UTF-8 form first; if that throws, the one-argument encode falls back to the
        // platform default charset. Example: "café au lait" becomes "caf%C3%A9+au+lait".
        try {
            this.postTitle = URLEncoder.encode(postTitle, "utf-8");
        } catch (Exception e) {
            this.postTitle = URLEncoder.encode(postTitle);
        }
        try {
            this.postContent = URLEncoder.encode(postContent, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            this.postContent = URLEncoder.encode(postContent);
        }
        // These log the parameters rather than the fields, so the output shows the text before
        // encoding.
        KLog.e("postTitle---------------------->" + postTitle);
        KLog.e("postContent---------------------->" + postContent);
        this.imageToken = imageToken;
    }

    public static PublishPostDraftRequestBean create(int fid, int parentFid, int pTid, int tid, String postTitle, String postContent, String imageToken) {
        return new PublishPostDraftRequestBean(fid, parentFid, pTid, tid, postTitle, postContent, imageToken);
    }

}
