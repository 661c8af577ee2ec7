/*
 * Describes one poll question with its answers, an optional image and the number of answers
 * allowed.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PollQuestionsVO implements Serializable {
    /**
     * The JSON key id fills questionId.
     */
    @SerializedName("id") public int questionId;
    // answer count : count of possible answers of respondents
    public int answerCount;
    public String question;
    public String imageUrl;
    public ArrayList<AnswerVO> answers;
}
