/*
 * Presents a view as a Button whose content description is rebuilt from the state and label
 * suppliers each time an accessibility event of type 32768 or 1 is sent.
 */
package com.samsung.android.voc.community.ui.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * This delegator concatenates the states and the label of the view's content description.
 */
class StateButtonAccessibilityDelegate(private val getContentDescription: () -> CharSequence,
                                       private val getState: () -> CharSequence,
                                       private val readOnClicked: Boolean = true)
    : View.AccessibilityDelegate() {

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        when (eventType) {
            // Type 32768 sets the state, a comma, then the label. Type 1 sets the state alone, but
            // only when readOnClicked is true; otherwise the previous description stays.
            32768 -> {
                host.contentDescription = "${getState().toString()}, ${getContentDescription()}"
            }
            1 -> {
                if (readOnClicked) {
                    host.contentDescription = getState()
                }
            }
        }
        super.sendAccessibilityEvent(host, eventType)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.className = Button::class.java.name
    }
}
