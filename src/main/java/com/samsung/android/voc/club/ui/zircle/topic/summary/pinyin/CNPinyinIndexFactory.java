/*
 * Matches typed letters against an array of syllable strings, using up whole entries from the
 * start.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CNPinyinIndexFactory {
    /**
     * Returns the index just after the entry where inStr ends as a case-insensitive prefix, or -1
     * if there is no match. For sArr {zhong, guo} and inStr zhongg, zhong is stripped off, g is a
     * prefix of guo, and the result is 2.
     */
    public static int matchIndex(int hanziIndex, String inStr, String[] sArr) {
        Pattern p;
        Matcher m;
        if (hanziIndex < sArr.length) {
            String s = sArr[hanziIndex];
            if (s.length() >= inStr.length()) {
                p = Pattern.compile(Pattern.quote(inStr), Pattern.CASE_INSENSITIVE);
                m = p.matcher(s);
                if (m.find() && m.start() == 0) {
                    return hanziIndex + 1;
                }
            } else {
                p = Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE);
                m = p.matcher(inStr);
                if (m.find() && m.start() == 0) {
                    inStr = m.replaceFirst("");
                    return matchIndex(hanziIndex + 1, inStr, sArr);
                }
            }
        }
        return -1;
    }
}
