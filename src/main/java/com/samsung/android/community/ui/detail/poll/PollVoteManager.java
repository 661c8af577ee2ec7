/*
 * Tracks which answers the user has picked for each question of a poll, keyed by question id, and
 * reports each change to listeners. Answers for a question are stored as a comma-wrapped id string
 * such as ",3,7,", so a whole id is found by searching for ",id,", and "7" never matches inside
 * "17". addVoteData and removeVoteData change one answer and send every PollDataChangedListener
 * the new count. clearVoteData drops a whole question. The PollStateListener is told when all
 * questions hold an answer, when one no longer does, and when a limit blocks a pick.
 * getPollsVoteVO exports copies with the outer commas removed.
 */
package com.samsung.android.community.ui.detail.poll;

import android.text.TextUtils;

import com.samsung.android.community.network.model.community.PollVoteVO;
import com.samsung.android.community.network.model.community.PollsVoteVO;

import java.util.ArrayList;
import java.util.HashMap;

public class PollVoteManager {

    private PollStateListener mPollStateListener;
    /**
     * Number of questions that need at least one answer before the poll counts as fully voted.
     */
    private int mPollItemCount;
    private ArrayList<PollDataChangedListener> mPollDataChangedListeners;

    /**
     * Question id to that question's current selection; an entry exists only while the question
     * has at least one answer.
     */
    private HashMap<Integer, PollVoteVO> pollVoteDataMap;

    public PollVoteManager(int pollItemsCount, PollStateListener pollStateListener) {
        this.mPollStateListener = pollStateListener;
        mPollDataChangedListeners = new ArrayList<>();
        mPollItemCount = pollItemsCount;
        for(int i = 0; i < pollItemsCount; i++){
            pollVoteDataMap = new HashMap<>(pollItemsCount);
        }
        // The state listener is called here without a null check, so it must be non-null at
        // construction; the poll starts as not fully voted.
        mPollStateListener.onVoteStateChanged(false);
    }

    public void addPollDataChangedListener(PollDataChangedListener listener) {
        synchronized(mPollDataChangedListeners) {
            mPollDataChangedListeners.add(listener);
        }
    }

    public void addVoteData(int questionId, int answerId, int maximumCount) {

        PollVoteVO previousPollVoteVO = pollVoteDataMap.get(questionId);
        PollVoteVO pollVoteVO = previousPollVoteVO != null ? previousPollVoteVO : new PollVoteVO();
        pollVoteVO.questionId = questionId;

        // First answer for the question: it is stored without checking maximumCount and reported
        // with a count of 1.
        if (TextUtils.isEmpty(pollVoteVO.answerIds)) {
            pollVoteVO.answerIds = "," + answerId + ",";

            for (PollDataChangedListener pollDataChangedListener : mPollDataChangedListeners) {
                pollDataChangedListener.onVoteDataChanged(questionId, answerId, true, 1);
            }
        } else if (!pollVoteVO.answerIds.contains("," + answerId + ",")) {
            // An answer that is already selected skips this branch and nothing is notified. With
            // maximumCount 2, ",3,7," counts 2, so adding 9 fires onMaximumNumberReached and the
            // string stays unchanged.
            int totalAnswerCount = getTotalAnswerCount(pollVoteVO.answerIds);
            if (totalAnswerCount < maximumCount) {
                pollVoteVO.answerIds += answerId + ",";
                totalAnswerCount++;

                for (PollDataChangedListener pollDataChangedListener : mPollDataChangedListeners) {
                    pollDataChangedListener.onVoteDataChanged(questionId, answerId, true, totalAnswerCount);
                }
            } else {
                if (mPollStateListener != null) {
                    mPollStateListener.onMaximumNumberReached(questionId, answerId, maximumCount);
                }
            }
        }

        // Stored even when nothing changed, so the all-voted check below runs on every call and
        // can fire onVoteStateChanged(true) repeatedly.
        pollVoteDataMap.put(questionId, pollVoteVO);

        if (pollVoteDataMap.size() >= mPollItemCount) {
            if (mPollStateListener != null) {
                mPollStateListener.onVoteStateChanged(true);
            }
        }
    }

    /**
     * Counts the non-empty pieces between commas: ",3,7," splits to "", "3", "7" (split drops
     * trailing empties), giving 2.
     */
    private int getTotalAnswerCount(String pollAnswerId) {
        String[] answerIds = pollAnswerId.split(",");
        int totalAnswerCount = 0;
        for (String id : answerIds) {
            if (!TextUtils.isEmpty(id)) {
                totalAnswerCount++;
            }
        }

        return totalAnswerCount;
    }

    /**
     * Returns true whenever the answer was selected, including when removing it empties the
     * question.
     */
    public boolean removeVoteData(int questionId, int answerId) {
        boolean isRemoved = false;
        PollVoteVO previousPollVoteVO = pollVoteDataMap.get(questionId);

        if (previousPollVoteVO != null) {
            if (previousPollVoteVO.answerIds.contains("," + answerId + ",")) {
                // Replacing ",7," with "," keeps the wrapping, so ",3,7," becomes ",3,". Removing
                // the only answer leaves ",", which goes to clearVoteData instead.
                String replacedAnswerIds = previousPollVoteVO.answerIds.replace("," + answerId + ",", ",");

                if (!TextUtils.isEmpty(replacedAnswerIds) && !",".equals(replacedAnswerIds)) {
                    previousPollVoteVO.answerIds = replacedAnswerIds;

                    int totalAnswerCount = getTotalAnswerCount(previousPollVoteVO.answerIds);
                    for (PollDataChangedListener listener : mPollDataChangedListeners) {
                        listener.onVoteDataChanged(questionId, answerId, false, totalAnswerCount);
                    }
                } else {
                    // The stored string still holds the removed id here, so clearVoteData reports
                    // it with count 0 and drops the question.
                    clearVoteData(questionId);
                }
                isRemoved = true;
            }
        }
        return isRemoved;
    }

    public void clearVoteData(int questionId) {
        PollVoteVO deleteTargetVO = pollVoteDataMap.get(questionId);
        if(deleteTargetVO != null) {
            String[] answerIds = deleteTargetVO.answerIds.split(",");

            for (String answerId : answerIds) {
                if (!TextUtils.isEmpty(answerId)) {
                    for (PollDataChangedListener pollDataChangedListener : mPollDataChangedListeners) {
                        // Each stored id is parsed back to an int and reported as deselected with
                        // a count of 0.
                        pollDataChangedListener.onVoteDataChanged(questionId, Integer.parseInt(answerId), false, 0);
                    }
                }
            }
            pollVoteDataMap.remove(questionId);

            // Once a question is removed, the poll reverts to not fully voted whenever fewer
            // entries than mPollItemCount remain.
            if (pollVoteDataMap.size() < mPollItemCount){
                if (mPollStateListener != null) {
                    mPollStateListener.onVoteStateChanged(false);
                }
            }
        }
    }

    public PollsVoteVO getPollsVoteVO(){

        ArrayList<PollVoteVO> pollVoteVOsList = new ArrayList<>();
        for (PollVoteVO pollVoteVO : pollVoteDataMap.values()){
            // The clones are edited below so the stored comma-wrapped strings keep the format the
            // other methods match on. Order follows HashMap iteration, which is not defined.
            pollVoteVOsList.add(pollVoteVO.clone());
        }

        for (PollVoteVO pollVoteVO : pollVoteVOsList){
            int lastIndex = pollVoteVO.answerIds.length()-1;
            char firstChar = pollVoteVO.answerIds.charAt(0);
            char lastChar = pollVoteVO.answerIds.charAt(lastIndex);
            // Strips one comma from each end, so ",3,7," becomes "3,7".
            if (firstChar == ',' && lastChar == ','){
                pollVoteVO.answerIds = pollVoteVO.answerIds.substring(1, pollVoteVO.answerIds.length()-1);
            }
        }

        PollsVoteVO pollsVoteVO = new PollsVoteVO();
        pollsVoteVO.polls = pollVoteVOsList;

        return pollsVoteVO;
    }
}
