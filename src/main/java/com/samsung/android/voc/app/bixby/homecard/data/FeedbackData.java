/*
 * Immutable record of one feedback item for the home card. It is filled only through the
 * package-private constructor, which HomeCardDataManager calls after checking that the item has a
 * parent hash id, a main type, a sub type, a body and an answer date.
 */
package com.samsung.android.voc.app.bixby.homecard.data;

import com.samsung.android.voc.report.constant.HistoryDetailType;

public class FeedbackData {
    /**
     * Each constant is matched by its exact, case-sensitive name against the server's "subType"
     * string, so renaming a constant changes which responses parse.
     */
    public enum FeedbackSubType {
        NONE,
        APPFEEDBACK,
        APPBETA,
        OSBETA,
        OSBETA_APP
    }

    private final String mParentHashId;
    private final HistoryDetailType mMainType;
    private final FeedbackSubType mSubType;
    private final String mBody;
    /**
     * Already formatted for display by the manager, and null when the server sent no write date or
     * a non-positive one.
     */
    private final String mWriteDateText;
    /**
     * Epoch value passed through unformatted; the manager never builds an instance while this is
     * still -1.
     */
    private final long mAnswerDate;

    FeedbackData(String parentHashId, HistoryDetailType mainType, FeedbackSubType subType, String body, String writeDateText, long answerDate) {
        mParentHashId = parentHashId;
        mMainType = mainType;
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
