/*
 * Strips search input down to allowed characters and sets a load-more label from a string
 * resource.
 */
package com.samsung.android.voc.club.ui.search.utils;

import android.widget.TextView;

import com.samsung.android.voc.club.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchStringUtils {

    /**
     * 替换掉所有特殊字符
     */
    public static String getFilterString(String value) {
        // Each character is tested on its own and kept only if it is a letter, digit, underscore
        // or in the pattern's CJK ideograph range; e.g. "a-b c" becomes "abc". Null input or any
        // exception returns an empty string.
        try {
            if (value != null) {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < value.length(); i++) {
                    char c = value.charAt(i);
                    if (isNetAllow(String.valueOf(c))) {
                        sb.append(c);
                    }
                }
                return sb.toString();
            } else {
                return "";
            }
        } catch (Exception pex) {
            pex.printStackTrace();
            return "";
        }
    }

    private static boolean isNetAllow(String value) throws PatternSyntaxException {
        // The pattern is compiled again on every call, so once per input character.
        Pattern pati = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
        Matcher mate = pati.matcher(value);
        return mate.matches();
    }

    /**
     * 设置列表显示资源字串
     */
    public static void setLoadMoreText(TextView textView, int msgTextResID) {
        // A resource id of 0 means no message, so the empty string resource is shown rather than
        // passing 0 as an id.
        if (msgTextResID == 0) {
            textView.setText(R.string.empty);
        } else {
            textView.setText(msgTextResID);
        }
    }

}
