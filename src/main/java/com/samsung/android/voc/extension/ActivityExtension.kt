/*
 * Forwards snackbar requests from an Activity to snack on its window's decor view, doing nothing
 * when either is null.
 */
package com.samsung.android.voc.extension

import android.app.Activity
import androidx.annotation.StringRes

fun Activity.snack(@StringRes stringResId:Int) {
    window?.decorView?.snack(stringResId)
}

fun Activity.snack(text:CharSequence) {
    window?.decorView?.snack(text)
}
