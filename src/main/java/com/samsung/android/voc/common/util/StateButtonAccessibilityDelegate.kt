/*
 * Describes a Button-classed view whose spoken text pairs a label with a changing state. On
 * Android R and later the state goes into stateDescription and the label into contentDescription.
 * Earlier versions lack stateDescription, so both are folded into contentDescription as the state,
 * then the label. The lambdas run on each event.
 */
package com.samsung.android.voc.common.util

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

class StateButtonAccessibilityDelegate(
    private val getContentDescription: () -> CharSequence,
    private val getState: () -> CharSequence,
    private val readOnClicked: Boolean = true
) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        when (eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    host.stateDescription = getState.invoke()
                    host.contentDescription = getContentDescription.invoke()
                } else {
                    host.contentDescription = getState.invoke().toString() + ", " +
                            getContentDescription.invoke().toString()
                }
            }
            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                // When readOnClicked is false, clicks leave the descriptions as the last focus
                // event set them.
                if (readOnClicked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        host.stateDescription = getState.invoke()
                    } else {
                        // Before R this replaces the whole description with the state alone,
                        // dropping the label until the next focus event rebuilds it.
                        host.contentDescription = getState.invoke()
                    }
                }
            }
        }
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
