/*
 * Callback for one answer of a poll question being selected or deselected, with that question's
 * current selected-answer count.
 */
package com.samsung.android.community.ui.detail.poll;

public interface PollDataChangedListener {
    void onVoteDataChanged(int questionId, int answerId, boolean voteStatus, int totalAnswerCount);
}
