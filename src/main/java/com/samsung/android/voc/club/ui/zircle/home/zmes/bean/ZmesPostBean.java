package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

import java.io.Serializable;

/**
 * A change to one post, broadcast to the lists that show it (PostUpdateSender/Receiver): the
 * post id, the kind of change (praise, reply, delete, new counts ...), the page that made it
 * (which ignores its own broadcast), the reply concerned and the new counts.
 */
public class ZmesPostBean implements Serializable {
    private int pId;
    private String type;
    private String pageTag;
    private String replyId;
    private int collectCount;
    private int likeCount;
    private int replyCount;

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
