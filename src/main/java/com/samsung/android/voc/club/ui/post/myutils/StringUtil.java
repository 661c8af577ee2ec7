package com.samsung.android.voc.club.ui.post.myutils;

/**
 * Text checks of the post editors: an empty text, and the checks used when a text is cut to its
 * length limit.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when the text holds a broken character: half of a surrogate pair on its own, or the
     * replacement character.
     */
    public static boolean isMessyCode(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFFFD') {
                return true;
            }
            if (Character.isHighSurrogate(c)) {
                if (i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                    i++;
                } else {
                    return true;
                }
            } else if (Character.isLowSurrogate(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the text holds an emoji: a character outside the basic plane, or one of the
     * symbol and dingbat blocks.
     */
    public static boolean isHasEmoji(String text) {
        return text.codePoints().anyMatch(cp -> cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF));
    }
}
