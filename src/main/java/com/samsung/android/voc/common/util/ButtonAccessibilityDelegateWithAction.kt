/*
 * Extends the button delegate by attaching a labelled click action to the node, so services can
 * speak a custom action name. Without an action lambda it behaves like its parent.
 */
package com.samsung.android.voc.common.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class ButtonAccessibilityDelegateWithAction(
    getContentDescription: (() -> CharSequence)? = null,
    getClickedDescription: (() -> CharSequence)? = null,
    private val getActionDescription: (() -> CharSequence)? = null
) : ButtonAccessibilityDelegate(getContentDescription, getClickedDescription) {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        getActionDescription?.let {
            // The label is computed each time node info is built, so it tracks current state.
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    getActionDescription.invoke()
                )
            )
        }
    }
}
