/*
 * Hosts Compose content in a view whose vertical scroll checks are answered by lambdas the caller
 * supplies. setContent stores the content in Compose state and sets hasContent. That flag decides
 * whether a composition is created on attach, and Content renders whatever is stored.
 */
package com.samsung.android.voc.common.ui.compose.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class ScrollAwareComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    var hasContent = false
    /**
     * Both lambdas default to true, so until they are replaced the view reports that it can scroll
     * either way.
     */
    var canScrollUp: () -> Boolean = { true }
    var canScrollDown: () -> Boolean = { true }
    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)

    // Creates the composition right away when the view is already attached.
    fun setContent(content: @Composable () -> Unit) {
        hasContent = true
        contentState.value = content
        // Attaching creates the composition on its own once hasContent is true, so this branch
        // matters only for views that are already attached.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // A negative direction means up; zero and positive values go to canScrollDown.
        return if (direction < 0) {
            canScrollUp()
        } else {
            canScrollDown()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ScrollAwareComposeView::class.java.name
    }

    public override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = hasContent

    @Composable
    override fun Content() {
        // Renders nothing while no content has been set.
        contentState.value?.invoke()
    }
}
