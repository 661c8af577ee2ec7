/*
 * Holds one level history row made of a level name, a cause text and a date, built either from
 * plain strings or from a LevelHistoryVO. The VO constructor keeps only the date text before the
 * separator held in cache slot 0. Strings are cached through cachedString and xorDecode.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import com.samsung.android.loyalty.network.model.membership.LevelHistoryVO;
import com.samsung.android.voc.common.util.Log;

public class LevelHistoryData {

    /**
     * Declared before any use; slot 0 is the date separator and slot 1 the error message.
     */
    public static final String[] STRING_CACHE = new String[2];

    private String mLevel;
    private String mCause;
    private String mDate;

    public String getCause() {
        return mCause;
    }

    public String getDate() {
        return mDate;
    }

    public String getLevel() {
        return mLevel;
    }

    public LevelHistoryData(String level, String cause, String date) {
        mLevel = level;
        mCause = cause;
        mDate = date;
    }

    public LevelHistoryData(LevelHistoryVO levelHistoryItem) {
        mLevel = levelHistoryItem.getLevelName();
        mCause = levelHistoryItem.getDetail();
        String strDate = levelHistoryItem.getDate();
        // If the separator is missing, an error is logged and mDate stays null, so getDate returns
        // null. Otherwise the text before its first occurrence is kept: a separator at index 10
        // keeps the first ten chars. The VO date must not be null, since indexOf is called on it.
        if (strDate.indexOf(cachedString(0, "", new char[]{})) < 0) {
            Log.error(cachedString(1, "", new char[]{}));
        } else {
            mDate = strDate.substring(0, strDate.indexOf(cachedString(0, "", new char[]{})));
        }
    }

    // Decodes a string once and keeps it in STRING_CACHE.
    private static String cachedString(int index, String encoded, char[] key) {
        String s = STRING_CACHE[index];
        if (s == null) {
            char[] cs = xorDecode(encoded.toCharArray(), key);
            s = new String(cs).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    /**
     * Same cycling in-place XOR as the other classes: each char is XORed with the key char at its
     * position modulo the key length.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }
}
