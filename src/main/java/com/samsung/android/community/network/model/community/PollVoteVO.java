/*
 * Carries one vote for a question: the question id, the answer ids held in a single string, and
 * per-answer info entries.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollVoteVO implements Cloneable {
    @SerializedName("id")
    public int questionId;
    @SerializedName("answerIds")
    public String answerIds;
    @SerializedName("info")
    public ArrayList<PollAnswerVoteVO> info;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PollVoteVO that = (PollVoteVO) o;

        if (questionId != that.questionId) return false;
        return answerIds != null ? answerIds.equals(that.answerIds) : that.answerIds == null;

    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal votes always hash alike.
        int result = answerIds != null ? answerIds.hashCode() : 0;
        result = 31 * result + questionId;
        return result;
    }

    @Override
    public PollVoteVO clone() {
        try {
            return (PollVoteVO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
