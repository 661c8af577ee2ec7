/*
 * Serializable holder for a comment's praise state. It keeps whether the comment is praised, the
 * praise count as a number and as display text, and an id. Getters and setters copy values without
 * checks.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import java.io.Serializable;

public class PraiseCommentBean implements Serializable {


    /**
     * IsPraiseComment : true
     * CommentPraiseTimes : 3
     * CommentPraiseTimesFormat : 3
     * PCid : 174739194
     */

    private boolean IsPraiseComment;
    private int CommentPraiseTimes;
    /**
     * Display text for the count. Nothing here derives it from CommentPraiseTimes, so callers must
     * set both to keep them in step.
     */
    private String CommentPraiseTimesFormat;
    private int PCid;

    /**
     * Accessor names drop the field's "Is" prefix: isPraiseComment and setPraiseComment.
     */
    public boolean isPraiseComment() {
        return IsPraiseComment;
    }

    public void setPraiseComment(boolean IsPraiseComment) {
        this.IsPraiseComment = IsPraiseComment;
    }

    public int getCommentPraiseTimes() {
        return CommentPraiseTimes;
    }

    public void setCommentPraiseTimes(int CommentPraiseTimes) {
        this.CommentPraiseTimes = CommentPraiseTimes;
    }

    public String getCommentPraiseTimesFormat() {
        return CommentPraiseTimesFormat;
    }

    public void setCommentPraiseTimesFormat(String CommentPraiseTimesFormat) {
        this.CommentPraiseTimesFormat = CommentPraiseTimesFormat;
    }

    public int getPCid() {
        return PCid;
    }

    public void setPCid(int PCid) {
        this.PCid = PCid;
    }
}
