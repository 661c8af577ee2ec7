/*
 * Lists the contact-us action kinds and maps an int index to its constant, or null when out of
 * range.
 */
package com.samsung.android.voc.app.contactus.data;

public enum ActionType {
    CALL,
    FAQ,
    SEND_FEEDBACK,
    COMMUNITY,
    SEND_ERROR_REPORTS;

    public static ActionType toType(int val) {
        if (val < 0 || values().length <= val) {
            return null;
        }

        return values()[val];
    }
}
