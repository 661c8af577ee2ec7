package br.org.elmetec.butler.communication.model.enums;

/**
 * Enum that represent Evaluation Reason possible values according API response
 */

public enum EvaluationReason {

    /**
     * The doubt promotion {@code EvaluationReason}.
     */
    doubtPromotion("doubt_promotion"),

    /**
     * The technical issue {@code EvaluationReason}.
     */
    technicalIssue("technical_issue"),

    /**
     * The other {@code EvaluationReason}.
     */
    other("other"),

    /**
     * There is no reason {@code EvaluationReason}.
     */
    noReason("noReason")
    ;

    /**
     * The variable that keep the user contact reason
     */
    private String mContactReason;

    /**
     * Sets the {@code contactReason}.
     *
     * @param aContactReason The contact reason.
     */
    EvaluationReason(String aContactReason) {
        mContactReason = aContactReason;
    }

    /**
     * Returns the wire string, which differs from name() for the first two constants, so
     * Enum.valueOf cannot parse it.
     */
    @Override
    public String toString() {
        return mContactReason;
    }

    /**
     * This method return a EvaluationReason based in tag String.
     *
     * @param reasonString : Received contact reason.
     */
    public static EvaluationReason getReason(String reasonString) {

        // Comparison is exact and case-sensitive against the wire strings, e.g. "technical_issue",
        // not the constant names. "technicalIssue", "noReason" and any unknown text give noReason.
        // A null argument throws NullPointerException.
        if (reasonString.equals(EvaluationReason.doubtPromotion.toString())) {
            return EvaluationReason.doubtPromotion;

        } else if (reasonString.equals(EvaluationReason.technicalIssue.toString())) {
            return EvaluationReason.technicalIssue;

        } else if (reasonString.equals(EvaluationReason.other.toString())) {
            return EvaluationReason.other;

        } else {
            return EvaluationReason.noReason;
        }
    }
}
