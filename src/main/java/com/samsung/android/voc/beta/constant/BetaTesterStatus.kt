package com.samsung.android.voc.beta.constant

/**
 * JOINING and WITHDRAWING are the in-progress states between NOTJOINED and JOINED.
 */
enum class BetaTesterStatus {
    /**
     * Beta tester status is succeed to join
     */
    JOINED,

    /**
     * Beta tester status is not joined
     */
    NOTJOINED,

    /**
     * It's joining for beta progress
     */
    JOINING,

    /**
     * It's withdrawing for beta progress
     */
    WITHDRAWING;
}
