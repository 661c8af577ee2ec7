package com.samsung.android.voc.common.extension

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 *  Set view margin bottom.
 *
 *  @param marginBottom - target margin bottom.
 */
fun View.setMarginBottom(marginBottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin = marginBottom }
}

/**
 *  Returns the @Activity if the view (sub view) actually belongs to the activity or null.
 */
fun View.getActivity(): Activity? {
    // Contexts can be wrapped several times, so unwrap through baseContext until an Activity
    // appears.
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    // Reached when the wrapper chain ends without an Activity, for example when the view was
    // inflated with a non-activity context.
    return null
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param text - The message will display.
 */
fun View.snack(text: CharSequence) {
    snack(text, Snackbar.LENGTH_SHORT, null)
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param resId - The message will display.
 */
fun View.snack(@StringRes resId: Int) {
    snack(resId, Snackbar.LENGTH_SHORT, null)
}

/**
 *  Shows a long snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param resId - The message will display.
 */
fun View.snackLong(@StringRes resId: Int) {
    snack(resId, Snackbar.LENGTH_LONG, null)
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param resId - The message will display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun View.snack(@StringRes resId: Int, onDismiss: (() -> Unit)?) {
    snack(resId, Snackbar.LENGTH_SHORT, onDismiss)
}

/**
 *  Shows a snack bar with a message and dismiss call back function.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param stringResId - The message will display.
 *  @param callback - A snack bar dismiss call back function.
 */
fun View.snackWithCallback(@StringRes stringResId: Int, callback: SnackBarOnDismissCallback) {
    // callback runs only if this view is still attached when the bar is dismissed.
    this.snack(stringResId) { callback.onDismiss() }
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param text - The message will display.
 *  @param duration - The time to display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun View.snack(text: CharSequence, duration: Int, onDismiss: (() -> Unit)?) {
    // A detached view shows nothing, and onDismiss is never called.
    if (!isAttachedToWindow) { return }

    Snackbar.make(this, text, duration).apply {
        addDismissCallback(this, {
            // The view may be detached by the time the bar is dismissed, so onDismiss is skipped
            // then.
            if (this@snack.isAttachedToWindow.not()) { return@addDismissCallback }

            onDismiss?.invoke()
        })
    }.show()
}

/**
 *  Shows a snack bar.
 *  + Don't call this method if view is not attachedToWindow.
 *
 *  @param resId - The message will display.
 *  @param duration - The time to display.
 *  @param onDismiss - A snack bar has dismissed.
 */
fun View.snack(@StringRes resId: Int, duration: Int, onDismiss: (() -> Unit)?) {
    if (!isAttachedToWindow) { return }

    Snackbar.make(this, resId, duration).apply {
        addDismissCallback(this, {
            // The view may be detached by the time the bar is dismissed, so onDismiss is skipped
            // then.
            if (this@snack.isAttachedToWindow.not()) { return@addDismissCallback }

            onDismiss?.invoke()
        })
    }.show()
}

/**
 *  Add dismiss callback function to snack bar instance.
 *
 *  @param snackbar - The snack bar instance.
 *  @param onDismiss - A snack bar has dismissed.
 */
private fun addDismissCallback(snackbar: Snackbar, onDismiss: (() -> Unit)?) {
    // onDismissed fires for every dismiss event, such as timeout, swipe, action or being replaced
    // by another snack bar, so onDismiss is not limited to timeouts.
    snackbar.addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
}
