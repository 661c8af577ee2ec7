/*
 * Groups a poll's questions with an end time and whether this user has voted; only a flag of 1
 * counts as voted.
 */
package com.samsung.android.community.network.model.community;

import java.io.Serializable;
import java.util.ArrayList;

public class PollsVO implements Serializable {
    private static final int VOTED = 1;

    public int endTime;
    public int myPollVoteFlag;
    public ArrayList<PollQuestionsVO> pollQuestions;

    public boolean isAlreadyVoted() {
        return myPollVoteFlag == VOTED;
    }
}
