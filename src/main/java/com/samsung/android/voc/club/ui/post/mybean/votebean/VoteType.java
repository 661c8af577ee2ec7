/*
 * Lists the two vote kinds, single-choice and multiple-choice, each paired with a fixed string
 * value.
 */
package com.samsung.android.voc.club.ui.post.mybean.votebean;

public enum VoteType {
    /**
     * 单项
     */
    SINGLE_VOTE("single_vote"),
    /**
     * 多项
     */
    MUTIL_VOTE("mutil_vote");

    String value = "";

    VoteType(String value) {
        this.value = value;
    }
}
