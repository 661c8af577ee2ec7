package com.samsung.android.community.network.model.community;

import java.io.Serializable;

/**
 * Answer option of a poll question, serializable so it can be passed along with its poll.
 */
public class AnswerVO implements Serializable {
    private static final int VOTED = 1;

    public int id;
    // count : the number of voters who selected this answer
    public int selectCount;
    public int myVoteFlag;
    public String text;

    /**
     * Only a flag value of 1 counts as voted; 0 (the default) or any other value means not voted.
     */
    public boolean isMyVotedAnswer() {
        return myVoteFlag == VOTED;
    }
}
