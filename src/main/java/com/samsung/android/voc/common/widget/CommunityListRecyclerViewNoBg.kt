/*
 * Configures a rounded RecyclerView for a post list once, in its constructor. It sets a staggered
 * grid sized by the post_list_span_count resource, item spacing for multi-column layouts,
 * horizontal padding and a DisplayUtils background. On tablets a styled attribute can turn the
 * full-width background off. While it stays on, the background inset includes the screen width
 * beyond the 860 dp content cap, and onAttachedToWindow calls DisplayUtils.applyFullWidth with
 * true only for a single column.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.samsung.android.voc.R
import unnamed.AppContext
import unnamed.ConfigUtils
import unnamed.DisplayUtils
import unnamed.StyleableAttrs
import unnamed.ViewUtils

open class CommunityListRecyclerViewNoBg(context: Context, attrs: AttributeSet?) :
    RoundedRecyclerView(context, attrs, 0) {
    /**
     * Defaults to true and is read from attributes only on tablets; onAttachedToWindow checks it
     * again.
     */
    var fullWidthBackground: Boolean

    init {
        fullWidthBackground = true
        val lm = CustomStaggeredGridLayoutManager(postColumnCount)
        setLayoutManager(lm)

        if (ConfigUtils.isTablet(resources.configuration)) {
            val ta: TypedArray = getResources().obtainAttributes(attrs, StyleableAttrs.communityList)
            fullWidthBackground = ta.getBoolean(0, true)
            ta.recycle()
        }
        val itemSpacing: Int
        // A single column gets no item spacing, so decorations are removed instead of spaced.
        if (postColumnCount == 1) {
            itemSpacing = 0

            // 기존 아이템 데코레이션을 제거한다.
            val decorationCount = getItemDecorationCount()
            for (i in 0 until decorationCount) {
                removeItemDecorationAt(i)
            }
        } else {
            itemSpacing = getResources().getDimensionPixelSize(R.dimen.post_list_spacing_decoration)
            ViewUtils.setItemSpacing(this, itemSpacing)
        }
        val leftPadding = getResources().getDimensionPixelSize(R.dimen.post_list_padding_horizontal)
        setPadding(leftPadding, 0, leftPadding, 0)
        val background: Drawable
        if (fullWidthBackground) {
            val viewContext = getContext()
            // The offset is the side padding plus half the item spacing.
            val leftOffset = leftPadding + itemSpacing / 2
            // screen width minus the content width, which is capped at 860dp
            val displayMetrics = viewContext.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels.toFloat()
            val density = displayMetrics.density
            val widthDp = (widthPixels / density).toInt()
            background =
                DisplayUtils.createBackground(
                    viewContext,
                    Math.round(widthPixels - (if (widthDp > 860) 860 else widthDp) * density) + leftOffset
                )
        } else {
            background = DisplayUtils.createBackground(getContext(), itemSpacing / 2)
        }
        setBackground(background)
    }

    // androidx.recyclerview.widget.RecyclerView
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (fullWidthBackground) {
            if (postColumnCount == 1) {
                DisplayUtils.applyFullWidth(this, true)
            } else {
                DisplayUtils.applyFullWidth(this, false)
            }
        }
    }

    // android.view.View
    protected override fun onFinishInflate() {
        super.onFinishInflate()
        E0(true)
    }

    /**
     * Read from the application context's resources on each access rather than from this view's
     * context.
     */
    private val postColumnCount: Int
        get() = AppContext.get().getResources().getInteger(R.integer.post_list_span_count)
}
