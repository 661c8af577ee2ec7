/*
 * Wraps the first occurrence of a search keyword in a highlight font tag so the text can be shown
 * as HTML, and lets callers test whether text already carries that tag. highlightKeyword picks one
 * of two paths depending on whether isContainsJunkText finds combining or non-spacing marks
 * anywhere in the text.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtil {

    public static int getColor(androidx.fragment.app.Fragment fragment, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(fragment.requireContext(), colorResId);
    }

    /**
     * Looks for the class marker that highlightKeyword writes into its tags, so only text
     * highlighted by that method is recognised.
     */
    public static boolean isHighlighted(String text) {
        if (TextUtils.isEmpty(text))
            return false;

        return text.contains("class='highlight'");
    }

    public static String highlightKeyword(String text, String keyword, Context context) {

        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }

        String originalStr = text;
        keyword = keyword.trim();

        // Alpha is masked off so the colour formats as six hex digits, e.g. 0xFF1A2B3C becomes
        // 0x1A2B3C and the string "#1A2B3C".
        int color = context.getResources().getColor(R.color.tby) & 0x00ffffff;
        String hexColorCode = String.format("#%06X", color);

        if(isContainsJunkText(text)) {
            // The match is case-insensitive, but the text's own casing is cut out below so the
            // highlighted word keeps its original letters; only the first match is looked at.
            int keywordPosition = originalStr.toLowerCase().indexOf(keyword.toLowerCase());
            int nextKeywordPosition = keywordPosition + keyword.length();

            if(keywordPosition < 0 || nextKeywordPosition < 0)
                return originalStr;

            String originalKeyword = originalStr.substring(keywordPosition, nextKeywordPosition);
            char[] nextChars = null;

            // If the keyword ends the text there is no next character; the exception is logged and
            // nextChars stays null, which still lets the highlight go ahead.
            try {
                String nextStr = originalStr.substring(nextKeywordPosition, nextKeywordPosition + 1);
                nextChars = nextStr.toCharArray();
            } catch (IndexOutOfBoundsException e) {
                MLog.error("no char next of " + originalKeyword);
            }

            //추출하려고 한 키가 카타카나 조합이거나 temporaryNumber(한글)의 중간에 포함될 경우는 하이라이트 하지 않는다.
            if (nextChars == null ||(Character.getType(nextChars[0]) != Character.NON_SPACING_MARK && Character.getType(nextChars[0]) != Character.COMBINING_SPACING_MARK)) {
                // This path writes the fixed colour literal into the tag, not the resource colour
                // computed above; quoting keeps any regex characters in the keyword literal.
                return originalStr.replaceFirst(Pattern.quote(originalKeyword), "<font class='highlight' color=#00b3e3>" + Matcher.quoteReplacement(originalKeyword) + "</font>");
            }

        } else {
            //올바르치 않은 케이스 (일본어 종성자모나 Korean temproaryNumber가 섞인 경우)를 제외한 나머지
            String matchedStr = "(?i)(" + Pattern.quote(keyword) + ")";
            // (?i) makes the match case-insensitive and $1 reinserts the matched text, so the
            // original casing is kept inside the tag.
            String replaceStr = String.format("<font class='highlight' color=%s>$1</font>", hexColorCode);
            return originalStr.replaceFirst(matchedStr, replaceStr);
        }

        // Reached only from the mark path when the character after the keyword is a combining
        // mark, leaving the text unchanged.
        return originalStr;
    }

    /**
     * Returns true as soon as any character is a non-spacing or combining spacing mark;
     * highlightKeyword returns before calling this when the text is empty.
     */
    private static boolean isContainsJunkText(String text) {
        char[] textChar = text.toCharArray();
        boolean result = false;

        for (char value : textChar) {
            if(Character.getType(value) == Character.NON_SPACING_MARK || Character.getType(value) == Character.COMBINING_SPACING_MARK) {
                result = true;
                break;
            }
        }

        return result;
    }
}
