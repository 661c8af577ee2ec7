/*
 * Toolbar that resolves its style attribute in each constructor and draws any title at a fixed
 * size by wrapping it in an absolute-size span.
 */
package com.samsung.android.voc.common.web

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import com.samsung.android.voc.R
import com.samsung.android.voc.common.widget.V26Toolbar

class CommonWebToolbar : V26Toolbar {
    constructor(ctx: Context) : super(ctx) {
        resolveAttribute(ctx, null, R.attr.toolbarStyle)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        resolveAttribute(ctx, attrs, R.attr.toolbarStyle)
    }

    /**
     * This constructor uses the caller's defStyleAttr instead of the toolbarStyle attribute.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        resolveAttribute(ctx, attrs, defStyleAttr)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title is still passed to the superclass, but no span is applied.
        if (title == null) return

        val spannable = SpannableString(title)
        // With dip set to true, 20 means 20 density-independent pixels, so the title size ignores
        // the user's font scale.
        val sizeSpan = AbsoluteSizeSpan(20, true)
        spannable.setSpan(sizeSpan, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Replaces the text the superclass set with the sized copy; nothing happens while there is
        // no title view.
        mTitleTextView?.setText(spannable)
    }
}
