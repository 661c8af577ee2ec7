/*
 * A RecyclerView that reads corner, fill-bottom and go-to-top settings from its XML attributes and
 * paints rounded corners over its content on every draw. Go-to-top is applied at once. Fill-bottom
 * waits in a queue until a layout manager exists, because setLayoutManager runs queued actions
 * once and then clears them. The two extension functions apply the same platform switches to any
 * RecyclerView directly, with no queuing.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.RoundHelper
import com.samsung.android.voc.common.log.SCareLog
import stubs.platform.SeslRecyclerView

open class RoundedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Actions deferred until a layout manager exists. The list is emptied the first time
     * setLayoutManager runs them.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    private val roundedHelper = RoundHelper(context)

    companion object {
        const val TAG = "RoundedRecyclerView"
    }

    init {
        // The corner flags default to 0 when the attribute is absent and are passed to the helper
        // unchanged.
        var corners = context.resources.obtainAttributes(attrs, R.styleable.RoundedLayout).run {
            getInt(R.styleable.RoundedLayout_roundedCorner, 0)
        }
        var fillBottom = false
        var gotoTop = false

        context.resources.obtainAttributes(attrs, R.styleable.OneUiRecyclerView).apply {
            fillBottom = getBoolean(R.styleable.OneUiRecyclerView_fillBottom, false)
            gotoTop = getBoolean(R.styleable.OneUiRecyclerView_goToTop, false)
        }

        SeslRecyclerView.seslSetGoToTopEnabled(this, gotoTop)
        roundedHelper.setRoundCorners(corners)
        // Waits for a layout manager. When the attribute is false, nothing is called, so the
        // platform default stays.
        doOnLayoutManagerReady {
            if (fillBottom)
                SeslRecyclerView.seslSetFillBottomEnabled(this, fillBottom)
        }
        SCareLog.d(TAG, "init RoundedRecyclerView corners[$corners], fillBottom[$fillBottom], gotoTop[$gotoTop]")
    }

    fun setRoundedCorners(corners: Int, @ColorRes color: Int?) {
        roundedHelper.setRoundedCorners(corners)
        // A null color leaves the corner color untouched. Otherwise the resource id is resolved to
        // a color int through the view's context.
        color?.let { roundedHelper.setRoundedCornerColor(corners, ContextCompat.getColor(context, it)) }
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // The queue is cleared after running, so swapping the layout manager later does not repeat
        // the actions. A layout manager named in the layout XML arrives from RecyclerView's
        // constructor, before this class's fields exist.
        @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
        if (pendingActions != null && pendingActions.isNotEmpty()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn after super.draw, so the corners paint over children and scrolled content at the
        // edges.
        roundedHelper.draw(canvas)
    }

    private fun doOnLayoutManagerReady(action: () -> Unit) {
        // Runs at once when a layout manager is already set, for example one named in the layout
        // XML. Otherwise the action is queued for setLayoutManager.
        if (layoutManager != null)
            action.invoke()
        else
            pendingActions.add(action)
    }
}

/**
 * Takes effect immediately on any RecyclerView, unlike the deferred XML path in
 * RoundedRecyclerView.
 */
fun RecyclerView.setFillBottomEnabled(enabled: Boolean) {
    SeslRecyclerView.seslSetFillBottomEnabled(this, enabled)
}

fun RecyclerView.setGoToTopEnabled(enabled: Boolean) {
    SeslRecyclerView.seslSetGoToTopEnabled(this, enabled)
}
