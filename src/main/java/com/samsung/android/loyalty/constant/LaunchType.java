/*
 * Integer page constants for launch, plus a string KEY that is decoded once during class
 * initialization through xorChars into stringCache slot 0.
 */
package com.samsung.android.loyalty.constant;

public class LaunchType {
    public static final String[] stringCache = new String[1];
    public static final int DEFAULT_MAIN_PAGE = 1;
    /**
     * This shares the value 1 with DEFAULT_MAIN_PAGE, so a value of 1 cannot tell the two apart.
     */
    public static final int LEVEL_MAIN_PAGE = 1;
    public static final int BENEFIT_MAIN_PAGE = 2;
    public static final int VOUCHER_MAIN_PAGE = 3;
    public static final int MEMBER_INFO_DETAIL_PAGE = 4;
    public static final String KEY;

    static {
        if (LaunchType.stringCache[0] == null) {
            final char[] chars = "".toCharArray();
            final char[] values = new char[]{};
            LaunchType.stringCache[0] = new String(xorChars(chars, values)).intern();
        }
        KEY = LaunchType.stringCache[0];
    }

    // XORs each char in place with the repeating seed
    static char[] xorChars(final char[] encodedChars, final char[] seed) {
        int i = 0;
        int j = 0;
        // The loop ends when i reaches the input length; j wraps at the seed length, and the input
        // array itself is changed and returned.
        while (true) {
            final int length = encodedChars.length;
            if (i >= length) {
                break;
            }
            if (j >= seed.length) {
                j = 0;
            }
            encodedChars[i] = (char)(seed[j] ^ encodedChars[i]);
            ++i;
            ++j;
        }
        return encodedChars;
    }
}
