/*
 * Records the path taken through a step-by-step document as an ordered list of step id and answer
 * index pairs, plus an enable flag that starts false. Each proceedStep call appends one pair, and
 * the getter returns the live list. Equality and hashing depend on pair order, so the same steps
 * in another order give a different history.
 */
package com.samsung.android.voc.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StepByStepHistory implements Serializable {

    protected final int _stepByStepDocumentId;

    protected boolean _enable;

    protected final List<StepHistoryItem> _stepHistoryItemList = new ArrayList<>();

    public StepByStepHistory(int stepByStepDocumentId) {
        _stepByStepDocumentId = stepByStepDocumentId;
        _enable = false;
    }

    public int getStepByStepDocumentId() {
        return _stepByStepDocumentId;
    }

    public boolean isEnable() {
        return _enable;
    }

    public void setEnable(boolean enable) {
        _enable = enable;
    }

    public List<StepHistoryItem> getStepHistoryItemList() {
        return _stepHistoryItemList;
    }

    /**
     * Appends rather than replaces, so revisiting a step adds a second entry for it.
     */
    public void proceedStep(int stepId, int answerIndex) {
        StepHistoryItem item = new StepHistoryItem(stepId, answerIndex);

        _stepHistoryItemList.add(item);
    }

    public boolean isEmpty() {
        return _stepHistoryItemList.size() == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StepByStepHistory) {
            StepByStepHistory target = (StepByStepHistory) obj;

            // Requires the same hash, document id and length, then compares pairs position by
            // position; the enable flag is not compared.
            if (hashCode() == target.hashCode()
                    && getStepByStepDocumentId() == target.getStepByStepDocumentId()
                    && getStepHistoryItemList() != null
                    && target.getStepHistoryItemList() != null
                    && getStepHistoryItemList().size() == target.getStepHistoryItemList().size()) {
                for (int i = 0; i < getStepHistoryItemList().size(); i++) {
                    if (!getStepHistoryItemList().get(i).equals(target.getStepHistoryItemList().get(i))) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the pairs, not the document id or enable flag. Items (2,0) then (5,1) give
        // the text "(2/0)(5/1)", and null items are skipped.
        int hashCode = 0;

        StringBuilder sb = new StringBuilder();
        if (getStepHistoryItemList() != null) {
            for (StepHistoryItem item : getStepHistoryItemList()) {
                if (item != null) {
                    sb.append("(")
                            .append(item.getStepId())
                            .append("/")
                            .append(item.getAnswerIndex())
                            .append(")");
                }
            }

            hashCode = sb.toString().hashCode();
        }

        return hashCode;
    }

    /**
     * One immutable pair of step id and answer index; equality requires both values to match.
     */
    public static class StepHistoryItem implements Serializable {

        protected final int _stepId;

        protected final int _answerIndex;

        public StepHistoryItem(int stepId, int answerIndex) {
            _stepId = stepId;
            _answerIndex = answerIndex;
        }

        public int getStepId() {
            return _stepId;
        }

        public int getAnswerIndex() {
            return _answerIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof StepHistoryItem) {
                StepHistoryItem target = (StepHistoryItem) obj;
                if (hashCode() == target.hashCode()
                        && _stepId == target.getStepId()
                        && _answerIndex == target.getAnswerIndex()) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // The slash keeps the pair 1 and 23 apart from 12 and 3 in the hashed text.
            return (_stepId
                    + "/"
                    + _answerIndex
                    ).hashCode();
        }
    }
}
