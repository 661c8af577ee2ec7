package br.org.elmetec.butler.communication.model.enums;

/**
 * Enumerator that represent the feedback status
 */
public enum FeedbackStatus {
    /**
     * The requested feedback status
     */
    requested,
    /**
     * The responded feedback status
     */
    responded,
    /**
     * Invalid feedback status
     */
    invalid;

    /**
     * Returns the {@code FeedbackStatus} object related to the value from parameter
     *
     * @param feedbackStatusValue the value to find the respective {@code FeedbackStatus}.
     * @return the {@code FeedbackStatus} conforme the feedbackStatusValue or {@code FeedbackStatus.invalid} if the feedbackStatusValue is invalid
     */
    public static FeedbackStatus valueOf(int feedbackStatusValue) {

        // Matching is by ordinal: 0 gives requested and 1 gives responded. Anything else,
        // including 2, gives invalid. Reordering constants changes this mapping.
        if(feedbackStatusValue == requested.ordinal()) {
            return requested;
        } else if(feedbackStatusValue == responded.ordinal()) {
            return responded;
        } else {
            return invalid;
        }

    }
}
