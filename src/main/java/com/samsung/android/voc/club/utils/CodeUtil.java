package com.samsung.android.voc.club.utils;

/**
 * Text coding helpers of the club's notices.
 */
public class CodeUtil {

    /**
     * Turns the "\\uXXXX" escapes a notice's content arrives with into the characters they stand
     * for; other text stays as it is.
     */
    public static String unicodeToUtf8(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 6 <= text.length() && text.charAt(i + 1) == 'u') {
                try {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: keep the characters
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }
}
