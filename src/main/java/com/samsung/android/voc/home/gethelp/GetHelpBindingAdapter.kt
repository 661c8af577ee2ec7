/*
 * Defines the `getHelpCardVisible` binding attribute, which sets a view's visibility and collapses
 * its size when it is hidden.
 */
package com.samsung.android.voc.home.gethelp

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

@BindingAdapter("getHelpCardVisible")
fun setGetHelpCardVisible(view: View, visibility: Int?) {
    // A null value leaves the view unchanged.
    if (visibility == null) return

    view.visibility = visibility
    // workaround to hide card
    val lp = view.layoutParams
    // INVISIBLE or GONE also sets size 0x0; VISIBLE restores full width and wrap-content height,
    // overriding the XML values.
    if (visibility != View.VISIBLE) {
        lp.width = 0
        lp.height = 0
        view.layoutParams = lp
    } else {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = lp
    }
}
