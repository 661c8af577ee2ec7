/*
 * Small View helpers that set a bottom margin, find the hosting Activity and show a Snackbar.
 */
package com.samsung.android.voc.extension

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * Does nothing when layoutParams is not MarginLayoutParams, and requests no new layout.
 */
fun View.setMarginBottom(marginBottom: Int) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.apply {
        bottomMargin = marginBottom
    }
}

/**
 * Same ContextWrapper walk as getActivity; null when no Activity is in the chain.
 */
val View.activity: Activity?
    get() = this.context.let {
        var context = it
        while (context is ContextWrapper) {
            if (context is Activity) {
                return@let context
            }
            context = context.baseContext
        }
        null
    }

fun View.snack(text: CharSequence, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, text, duration).show()
}

fun View.snack(resId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, resId, duration).show()
}
