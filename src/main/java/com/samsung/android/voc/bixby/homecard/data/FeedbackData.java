/*
 * Immutable holder for one feedback item on the home card. The package-private constructor means
 * only code in this package builds it. HomeCardDataManager creates one for each response entry
 * that has a non-empty hash id and body, a main type, a sub type and an answer date other than -1.
 */
package com.samsung.android.voc.bixby.homecard.data;

import com.samsung.android.voc.common.constant.HistoryDetailType;

public class FeedbackData {
    /**
     * Matched case-sensitively against the response's "subType" string by constant name. A string
     * that matches no constant drops the entry instead of mapping to NONE.
     */
    public enum FeedbackSubType {
        NONE, APPFEEDBACK, APPBETA, OSBETA, OSBETA_APP,
    }

    private final String mParentHashId;
    private final HistoryDetailType mMainType;
    private final FeedbackSubType mSubType;
    private final String mBody;
    /**
     * Null when the response had no "writeDateTime" or its value was zero or negative.
     */
    private final String mWriteDateText;
    /**
     * Never -1 for instances built by HomeCardDataManager, because -1 marks a missing
     * "answerDateTime" and such entries are rejected.
     */
    private final long mAnswerDate;

    FeedbackData(String parentHashId, HistoryDetailType type, FeedbackSubType subType, String body, String writeDateText, long answerDate) {
        mParentHashId = parentHashId;
        mMainType = type;
        mSubType = subType;
        mBody = body;
        mWriteDateText = writeDateText;
        mAnswerDate = answerDate;
    }

    public String getParentHashId() {
        return mParentHashId;
    }

    public HistoryDetailType getMainType() {
        return mMainType;
    }

    public FeedbackSubType getSubType() {
        return mSubType;
    }

    public String getBody() {
        return mBody;
    }

    public String getWriteDateText() {
        return mWriteDateText;
    }

    public long getAnswerDate() {
        return mAnswerDate;
    }
}
