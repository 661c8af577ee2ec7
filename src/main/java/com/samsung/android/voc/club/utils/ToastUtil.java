/*
 * Each helper builds a toast with Toast.makeText and shows it at once. The overloads differ only
 * in length (LENGTH_SHORT or LENGTH_LONG) and in whether they take text or a string resource id.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts of the club screens.
 */
public class ToastUtil {

    public static void toastS(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastS(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastL(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void toastL(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * The duration is passed to Toast.makeText as given, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int duration, CharSequence text) {
        Toast.makeText(context, text, duration).show();
    }
}
