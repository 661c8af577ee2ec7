/*
 * Holds a post's poll questions with int start and end times; isAlreadyVoted is true only when
 * myPollVoteFlag equals 1.
 */
package com.samsung.android.community.network.model.community;

import java.io.Serializable;
import java.util.ArrayList;

public class PollResponseVO implements Serializable {
    public int myPollVoteFlag;
    public int startTime;
    public int endTime;
    public ArrayList<PollVO> pollQuestions;

    public boolean isAlreadyVoted() {
        return myPollVoteFlag == 1;
    }
}
