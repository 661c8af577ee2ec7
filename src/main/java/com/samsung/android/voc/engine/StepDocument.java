/*
 * Step document type whose content is an ordered list of answers. Each answer carries an action
 * title, action link, additional link and description. Only this package adds answers, through
 * addAnswer, while callers get the live list.
 */
package com.samsung.android.voc.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StepDocument extends DocumentBase {

    protected final List<Answer> _answerList = new ArrayList<>();

    StepDocument(int id) {
        super(id, VocEngine.DocumentType.STEP);
    }

    public final List<Answer> getAnswerList() {
        return _answerList;
    }

    /**
     * Builds the answer field by field and appends it, so answers keep the order they were added
     * in.
     */
    void addAnswer(String actionTitle, String actionLink, String additionalLink, String actionDescription) {
        Answer answer = new Answer();
        answer._actionTitle = actionTitle;
        answer._actionLink = actionLink;
        answer._additionalLink = additionalLink;
        answer._actionDescription = actionDescription;

        _answerList.add(answer);
    }

    public static class Answer implements Serializable {
        protected String _actionTitle;

        protected String _actionLink;

        protected String _additionalLink;

        protected String _actionDescription;

        public String getActionTitle() {
            return _actionTitle;
        }

        public String getActionLink() {
            return _actionLink;
        }

        public String getAdditionalLink() {
            return _additionalLink;
        }

        public String getActionDescription() {
            return _actionDescription;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Answer) {
                Answer target = (Answer) obj;

                // A differing hash rejects at once; otherwise each field must match with
                // String.equals.
                if (hashCode() == target.hashCode()
                        && _actionTitle.equals(target.getActionTitle())
                        && _actionLink.equals(target.getActionLink())
                        && _additionalLink.equals(target.getAdditionalLink())
                        && _actionDescription.equals(target.getActionDescription())) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Fields are joined without separators, so title "ab" with link "c" hashes the same as
            // "a" with "bc". Equals tells such answers apart field by field.
            return (_actionTitle
                    +   _actionLink
                    +   _additionalLink
                    +   _actionDescription
                    ).hashCode();
        }
    }
}
