/*
 * Holds process-wide static values for a country code, a project id and a meta string, and loads
 * the country code from the default shared preferences when it is first needed. Fixed strings are
 * built on first use by passing a char array and a seed through xorChars and interning the result
 * into a numbered stringCache slot, so each slot is filled at most once. getCode reads the
 * preference only while no code is held, so setCode(null) makes the next call read it again.
 */
package com.samsung.android.community.util;

import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

public class CountryCodeHolder {
    /**
     * Slot 0 holds the preference key, slot 1 the message getCode logs, and slot 2 the starting
     * project id.
     */
    public static final String[] stringCache = new String[3];
    private static String mCountryCode = null;
    private static String mProjectId;
    private static String mMeta;

    static {
        if (stringCache[2] == null) {
            char[] encodeChar = "".toCharArray();
            char[] seed = new char[]{};
            stringCache[2] = (new String(xorChars(encodeChar, seed))).intern();
        }
        mProjectId = stringCache[2];
        mMeta = "";
    }

    public static String getCode() {
        try {
            // getClass() serves as the null test: a null code throws, and the catch loads the
            // stored value, while a non-null code, even an empty one, skips the read.
            mCountryCode.getClass();
        } catch (NullPointerException e) {
            if (stringCache[0] == null) {
                char[] encodeChar = "".toCharArray();
                char[] seed = new char[]{};
                stringCache[0] = (new String(xorChars(encodeChar, seed))).intern();
            }
            mCountryCode = CommonData.getInstance().readDefaultSharedPref(stringCache[0], "");
        }

        try {
            mCountryCode.getClass();
            if (mCountryCode.length() != 0) {
                return mCountryCode;
            }
        } catch (NullPointerException e) {
            // no stored code; fall through to the error log
        }

        if (stringCache[1] == null) {
            char[] encodeChar = "".toCharArray();
            char[] seed = new char[]{};
            stringCache[1] = (new String(xorChars(encodeChar, seed))).intern();
        }
        // This is reached when the code is empty or still null; the message is logged and that
        // same value is returned, so callers must handle an empty result.
        Log.error(stringCache[1]);
        return mCountryCode;
    }

    public static void setCode(String code) {
        mCountryCode = code;
    }

    public static String getMeta() {
        return mMeta;
    }

    public static void setMeta(String meta) {
        mMeta = meta;
    }

    public static String getProjectId() {
        return mProjectId;
    }

    public static void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    // XORs each char in place with the repeating seed
    static char[] xorChars(char[] encodedChar, char[] seed) {
        // decodedChar is the same array, so the input is changed in place; j wraps to 0 at the
        // seed length, e.g. a 5-char input with a 2-char seed uses seed indices 0,1,0,1,0.
        char[] decodedChar = encodedChar;

        for (int i = 0, j = 0; i < encodedChar.length; ++i, ++j) {
            if (j >= seed.length) {
                j = 0;
            }

            decodedChar[i] = (char) (seed[j] ^ decodedChar[i]);
        }

        return decodedChar;
    }

}
