/*
 * Callback for whether every poll question has a vote, and for a question whose answer limit
 * blocked a selection.
 */
package com.samsung.android.community.ui.detail.poll;

public interface PollStateListener {
    void onVoteStateChanged(boolean isAllItemVoted);
    void onMaximumNumberReached(int questionId, int answerId, int maximumCount);
}
