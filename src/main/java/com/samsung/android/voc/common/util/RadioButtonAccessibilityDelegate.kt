/*
 * Makes a view act as a radio button for accessibility. On focus its description becomes the
 * state, then the label, joined by a comma; on click only the state is announced. Node info
 * reports the RadioButton class. Both lambdas are required and run at event time.
 */
package com.samsung.android.voc.common.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton

class RadioButtonAccessibilityDelegate(
    private val getContentDescription: () -> CharSequence,
    private val getState: () -> CharSequence
) :
    View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        when (eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                // Example: state "Selected" and label "Dark" give "Selected, Dark".
                host.contentDescription = getState.invoke().toString() + ", " +
                        getContentDescription.invoke().toString()
            }
            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                host.announceForAccessibility(getState.invoke())
            }
        }
        super.sendAccessibilityEvent(host, eventType)
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = RadioButton::class.java.name
    }
}
