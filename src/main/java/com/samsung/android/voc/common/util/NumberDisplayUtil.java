/*
 * Formats an int as text. Arabic-locale digits are used only when the configuration language is
 * "ar"; every other language gets plain decimal digits.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberDisplayUtil {
    public static String convertNumberAsLocale(Context context, int number) {
        if (context.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            return NumberFormat.getInstance(new Locale("ar")).format(number);
        }
        return number + "";
    }
}
