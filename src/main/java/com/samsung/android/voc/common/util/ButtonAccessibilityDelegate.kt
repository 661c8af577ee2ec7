/*
 * Replaces a view's content description just before some accessibility events go out, and reports
 * the view as a Button. Optional lambdas supply the text and run on every event, so the text can
 * follow current state. Focus events use the first lambda and clicks use the second; a null lambda
 * leaves the description unchanged.
 */
package com.samsung.android.voc.common.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

open class ButtonAccessibilityDelegate(
    private val getContentDescription: (() -> CharSequence)? = null,
    private val getClickedDescription: (() -> CharSequence)? = null
) :
    View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        when (eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                getContentDescription?.let { function ->
                    host.contentDescription = function.invoke()
                }
            }
            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                getClickedDescription?.let { function ->
                    host.contentDescription = function.invoke()
                }
            }
        }
        // Called last so the outgoing event already carries the new text.
        super.sendAccessibilityEvent(host, eventType)
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
    }
}
