/*
 * Matches search queries against text without regard to case, letting Hangul queries use bare
 * initial consonants in place of full syllables, and masks names. getMatchInfo does a plain
 * substring search unless the query contains an initial consonant. In that case it maps source and
 * query to initial-consonant strings and collects every source window whose initials match. It
 * then checks each position by exact character, by bare initial, or by the initial of a syllable.
 * hidePartOfHangulStr replaces the middle characters of a Hangul name with "*".
 */
package com.samsung.android.rewards.utils;

import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.ArrayList;

public class RewardsStringUtil {
    private static final String TAG = RewardsStringUtil.class.getSimpleName();

    /**
     * Result of getMatchInfo: start and end (end exclusive) of the match, the original source, and
     * the matched text. That text is the query itself for a plain match and the lowercased source
     * slice for an initial-sound match.
     */
    public static class StringMatchInfo {
        public int start;
        public int end;
        public String source;
        public String normalizedMatchedPartCandidate;

        public StringMatchInfo(int s, int e, String src, String matchedPartCandidate) {
            start = s;
            end = e;
            source = src;
            normalizedMatchedPartCandidate = matchedPartCandidate;
        }

        @Override
        public String toString() {
            return "{ start: " + start + ", end: " + end + ", source: " + source + " }";
        }
    }

    /**
     * The 19 initial consonants in syllable-block order, so an index from getHangulInitialSound
     * maps straight to its character; the array also serves as the set of bare initials.
     */
    private static final char[] INITIAL_SOUND = {
            0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139,
            0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147,
            0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d,
            0x314e};

    public static StringMatchInfo getMatchInfo(String source, String query) {
        if(TextUtils.isEmpty(source)) {
            LogUtil.d(TAG, "getMatchInfo. Invalid source.");
            return null;
        }

        if(TextUtils.isEmpty(query)) {
            LogUtil.e(TAG, "getMatchInfo. Invalid query.");
            return null;
        }

        // A query longer than the source can never match, so it is rejected early.
        if(source.length() < query.length()) {
            LogUtil.e(TAG, "getMatchInfo. query is longer than source.");
            return null;
        }

        String lowerSource = source.toLowerCase();
        String lowerQuery = query.toLowerCase();

        if(!hasHangulInitialSound(lowerQuery)) {
            // Plain path: start is the index in the lowercased source, and end adds the query's
            // length.
            int index = lowerSource.indexOf(lowerQuery);
            if(index == -1) {
                return null;
            } else {

                return new StringMatchInfo(index, index + query.length(), source, query);
            }
        }

        // getInitialSounds maps each character to exactly one, so positions in strInitials equal
        // positions in lowerSource. searchInitials is as long as the query, so the substring below
        // stays inside the source.
        String strInitials = getInitialSounds(lowerSource);
        if(TextUtils.isEmpty(strInitials)) {
            return null;
        }

        String searchInitials = getInitialSounds(lowerQuery);
        if(TextUtils.isEmpty(searchInitials)) {
            return null;
        }

        if(strInitials != null && !strInitials.contains(searchInitials)) {
            return null;
        }

        ArrayList<String> matchedStrArray = new ArrayList<>();

        // Every occurrence is collected, overlapping ones included, since each search resumes one
        // past the last hit. Example: initials "aaa" searched for "aa" yield windows at 0 and 1.
        int index = strInitials.indexOf(searchInitials);
        while(true) {
            if(index == -1) {
                break;
            }

            matchedStrArray.add(lowerSource.substring(index, index + query.length()));
            index = strInitials.indexOf(searchInitials, index + 1);
        }

        // There is no matched part. It means abnormal case.
        if(matchedStrArray.isEmpty()) {
            return null;
        }

        query = lowerQuery;
        for(String candidate : matchedStrArray) {
            boolean same = true;
            // At each position, a bare initial in the query matches the same bare initial or any
            // syllable starting with it; every other character must be equal.
            for(int i = 0; i < query.length(); i++) {
                if(isHangulInitialSound(query.charAt(i))) {
                    if(isHangulInitialSound(candidate.charAt(i))) {
                        if(query.charAt(i) != candidate.charAt(i)) {
                            same = false;
                            break;
                        }
                    } else {
                        if(isHangul(candidate.charAt(i))) {
                            char s = RewardsStringUtil.getHangulInitialSound(candidate.charAt(i));
                            if(query.charAt(i) != s) {
                                same = false;
                                break;
                            }
                        } else {
                            same = false;
                            break;
                        }
                    }
                } else {
                    if(query.charAt(i) != candidate.charAt(i)) {
                        same = false;
                        break;
                    }
                }
            }

            if(same) {
                // The start returned is the first place the candidate text occurs in lowerSource,
                // which can come before the window it was taken from when that text repeats.
                index = lowerSource.indexOf(candidate);
                return new StringMatchInfo(index, index + query.length(), source, candidate);
            }
        }

        return null;
    }

    /**
     * Only the first character is tested; an empty string gives false.
     */
    public static boolean isHangul(String ch) {
        if(ch.length() > 0) {
            return isHangul(ch.charAt(0));
        }

        return false;
    }

    private static boolean isHangulInitialSound(char ch) {
        if(isHangul(ch)) { // a composed Hangul syllable is not an initial sound
            return false;
        }

        for(char initial : INITIAL_SOUND) {
            if(initial == ch) {
                return true;
            }
        }

        return false;
    }

    private static boolean hasHangulInitialSound(String source) {
        if(TextUtils.isEmpty(source)) {
            LogUtil.e(TAG, "hasHangulInitialSound. Invalid source.");
            return false;
        }

        for(int i = 0; i < source.length(); i++) {
            if(isHangulInitialSound(source.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    private static boolean isHangul(char ch) {
        return 0xAC00 <= ch && ch <= 0xD7A3;
    }

    private static char getHangulInitialSound(char ch) {
        // Syllables from 0xAC00 are ordered by initial, each initial covering 21 × 28 = 588
        // syllables, so integer division gives the initial's index 0 to 18. Example: 0xAC00 + 600
        // gives 600 / 588 = 1.
        int num = (ch - 0xAC00) / (21 * 28);
        return INITIAL_SOUND[num];
    }

    /**
     * Returns null for an empty source; otherwise returns a string of the same length with each
     * syllable replaced by its initial and other characters kept.
     */
    private static String getInitialSounds(String source) {
        if(TextUtils.isEmpty(source)) {
            LogUtil.e(TAG, "getHangulInitialSounds. Invalid source.");
            return null;
        }

        StringBuilder sb = new StringBuilder(source.length());
        for(int i = 0; i < source.length(); i++) {
            if(isHangul(source.charAt(i))) {
                sb.append(getHangulInitialSound(source.charAt(i)));
            } else {
                sb.append(source.charAt(i));
            }
        }

        return sb.toString();
    }

    /**
     * Only the first character decides whether the name counts as Hangul. Examples: "XY" becomes
     * "X*", "XYZ" becomes "X*Z", and "WXYZ" becomes "W**Z". One-character and non-Hangul names
     * come back unchanged, and null or empty input gives "".
     */
    public static String hidePartOfHangulStr(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (isHangul(name) && name.length() > 1) {
            int length = name.length();
            // For two characters, lastIndex 2 lets the second one be masked; with length - 1 the
            // name would come back unmasked.
            int lastIndex = (length > 2) ? length - 1 : 2;
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i > 0 && i < lastIndex) {
                    stringBuffer.append("*");
                } else {
                    stringBuffer.append(name.charAt(i));
                }
            }
            name = stringBuffer.toString();
        }

        return name;
    }
}
