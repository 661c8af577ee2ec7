/*
 * Converts a feedback type string into a fixed integer code through exact, case-sensitive matches.
 */
package com.samsung.android.voc.history.constant;

public class FeedbackType {
    /**
     * A null argument or any unlisted string, such as "opinion" in lower case, falls through to 0.
     */
    public static int getType(String atype) {
        if ("OPINION".equals(atype)) {
            return 1;
        } else if ("ERROR".equals(atype)) {
            return 2;
        } else if ("INHOUSE".equals(atype)) {
            return 4;
        } else if ("QNA".equals(atype)) {
            return 3;
        } else if ("RETAIL".equals(atype)) {
            return 6;
        }
        return 0;
    }
}
