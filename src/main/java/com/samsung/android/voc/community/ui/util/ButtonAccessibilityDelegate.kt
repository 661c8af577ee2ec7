package com.samsung.android.voc.community.ui.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * Makes a view announce itself as a Button and swaps its content description just before focus and
 * click accessibility events are sent. Each supplier is called on its own event. A null supplier
 * leaves the description as it is.
 */
class ButtonAccessibilityDelegate(
        private val getContentDescription: (() -> CharSequence)? = null,
        private val getClickedDescription: (() -> CharSequence)? = null
) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View?, eventType: Int) {
        when (eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                getContentDescription?.also {
                    host?.contentDescription = it.invoke()
                }
            }

            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                getClickedDescription?.also {
                    host?.contentDescription = it.invoke()
                }
            }
        }
        // super runs after the update, so the event that is sent carries the new description.
        super.sendAccessibilityEvent(host, eventType)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.className = Button::class.java.name
    }
}
