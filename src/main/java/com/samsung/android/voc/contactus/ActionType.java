/*
 * Contact-us action kinds, which can be recovered from their ordinal.
 */
package com.samsung.android.voc.contactus;

public enum ActionType {
    CALL, FAQ, SEND_FEEDBACK, COMMUNITY, SEND_ERROR_REPORTS;

    public static ActionType toType(int ordinal) {
        // toType(-1) and toType(5) return null, while toType(4) returns SEND_ERROR_REPORTS.
        if ((ordinal < 0) || (values().length <= ordinal))
            return null;
        return values()[ordinal];
    }
}
