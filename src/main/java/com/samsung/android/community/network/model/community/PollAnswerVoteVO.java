/*
 * Pairs an answer id with short-answer text for one vote entry.
 */
package com.samsung.android.community.network.model.community;

public class PollAnswerVoteVO {
    public int answerId;
    public String shortAnswer;
}
