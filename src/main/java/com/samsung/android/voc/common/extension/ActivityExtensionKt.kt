package com.samsung.android.voc.common.extension

import android.app.Activity
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 *  Shows a snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param stringResId - The message will display.
 */
fun Activity.snack(@StringRes stringResId: Int){
    // Named arguments select the overload that takes onDismiss; null means no dismiss action.
    snack(stringResId = stringResId, onDismiss = null)
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param text - The message will display.
 */
fun Activity.snack(text: CharSequence) {
    // Null selects the two-argument overload with no dismiss action.
    snack(text, null)
}

/**
 *  Shows a long snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param stringResId - The message will display.
 */
fun Activity.snackLong(@StringRes stringResId: Int) {
    snackLong(stringResId = stringResId, onDismiss = null)
}

/**
 *  Shows a long snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param text - The message will display.
 */
fun Activity.snackLong(text: String) {
    // The String is passed to the CharSequence overload.
    snackLong(text, null)
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param stringResId - The message will display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun Activity.snack(@StringRes stringResId: Int, onDismiss: (() -> Unit)?) {
    // A destroyed or finishing activity gets no snack bar, and onDismiss is never called.
    if (isDestroyed || isFinishing) {
        return
    }

    // If the window or decor view is null, nothing is shown and onDismiss is never called.
    window?.decorView?.snack(stringResId, Snackbar.LENGTH_SHORT, {
        // Dismissal can arrive after the activity is gone, so onDismiss is skipped then.
        if (isDestroyed || isFinishing) {
            return@snack
        }

        onDismiss?.invoke()
    })
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param text - The message will display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun Activity.snack(text: CharSequence, onDismiss: (() -> Unit)?) {
    if (isDestroyed || isFinishing) {
        return
    }

    window?.decorView?.snack(text, Snackbar.LENGTH_SHORT, {
        if (isDestroyed || isFinishing) {
            return@snack
        }

        onDismiss?.invoke()
    })
}

/**
 *  Shows a long snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param stringResId - The message will display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun Activity.snackLong(@StringRes stringResId: Int, onDismiss: (() -> Unit)?) {
    if (isDestroyed || isFinishing) {
        return
    }

    window?.decorView?.snack(stringResId, Snackbar.LENGTH_LONG, {
        if (isDestroyed || isFinishing) {
            return@snack
        }

        onDismiss?.invoke()
    })
}

/**
 *  Shows a long snack bar.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param text - The message will display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun Activity.snackLong(text: CharSequence, onDismiss: (() -> Unit)?) {
    if (isDestroyed || isFinishing) {
        return
    }

    window?.decorView?.snack(text, Snackbar.LENGTH_LONG, {
        if (isDestroyed || isFinishing) {
            return@snack
        }

        onDismiss?.invoke()
    })
}

/**
 *  Shows a snack bar with a message and dismiss call back function.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param text - The message will display.
 *  @param callback - A snack bar dismiss call back function.
 */
fun Activity.snackWithCallback(text: String, callback: SnackBarOnDismissCallback) {
    // callback runs only if the activity is still alive and its decor view is still attached when
    // the bar is dismissed.
    this.snack(text) { callback.onDismiss() }
}

/**
 *  Shows a snack bar with a message and dismiss call back function.
 *  + Don't call this method if activity has destroyed.
 *
 *  @param stringResId - The message will display.
 *  @param callback - A snack bar dismiss call back function.
 */
fun Activity.snackWithCallback(@StringRes stringResId: Int, callback: SnackBarOnDismissCallback) {
    // Same as the text version: callback is skipped if the activity or its decor view is gone by
    // dismissal.
    this.snack(stringResId) { callback.onDismiss() }
}
