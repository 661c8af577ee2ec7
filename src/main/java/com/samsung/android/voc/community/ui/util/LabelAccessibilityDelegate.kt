package com.samsung.android.voc.community.ui.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Switch

/**
 * Reports the view as a Switch whose spoken text is the getText value followed by a comma and the
 * label, or only the label when getText returns null.
 */
class LabelAccessibilityDelegate(private val label: String, private val getText: () -> String?) :
    View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.className = Switch::class.java.name
        info?.text = getText()?.let { "$it, $label" } ?: label
    }
}
