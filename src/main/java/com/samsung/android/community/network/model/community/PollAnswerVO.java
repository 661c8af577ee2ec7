/*
 * Describes one poll answer with its vote count, display order and the viewer's vote flag;
 * isShortAnswer is true only when shortAnswerFlag equals 1.
 */
package com.samsung.android.community.network.model.community;

import java.io.Serializable;

public class PollAnswerVO implements Serializable {
    public int id;
    public String text;
    public int selectCount;
    public int viewIndex;
    public int shortAnswerFlag;
    public int myVoteFlag;
    public int checkIndex;

    public int selected = 0;

    public boolean isShortAnswer() {
        return shortAnswerFlag == 1;
    }
}
