/*
 * Describes one poll question, with the JSON key id read into questionId, together with its
 * answers.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PollVO implements Serializable {
    @SerializedName("id")
    public int questionId;
    public int totalVoteCount;
    public int answerCount;
    public String imageUrl;
    public int viewIndex;
    public String question;

    public ArrayList<PollAnswerVO> answers;

    /**
     * A question counts as an essay only if it has exactly one answer flagged as a short answer; a
     * null list, two answers or one ordinary answer all give false.
     */
    public boolean isEssay() {
        return answers != null && answers.size() == 1 && answers.get(0).isShortAnswer();
    }
}
