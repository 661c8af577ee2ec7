package com.samsung.android.voc.common.util.text;

/**
 * Text checks that need no Android context: empty, blank (b) and equal, each safe with null.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * True for null or a text of length 0.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty, or a text of white space only (a form field left blank).
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * True when both are null, or both hold the same characters.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }
}
