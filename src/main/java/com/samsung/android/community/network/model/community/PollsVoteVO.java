/*
 * Wraps a list of per-question PollVoteVO entries.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class PollsVoteVO {
    public ArrayList<PollVoteVO> polls;
}
