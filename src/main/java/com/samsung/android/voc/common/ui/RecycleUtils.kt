package com.samsung.android.voc.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Lets go of what a view tree holds once its screen is done with it: each view's background and
 * image view's drawable, then the same for the group's children.
 */
object RecycleUtils {
    @JvmStatic
    fun recursiveRecycle(root: View?) {
        if (root == null) {
            return
        }
        root.background = null
        if (root is ImageView) {
            root.setImageDrawable(null)
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                recursiveRecycle(root.getChildAt(i))
            }
        }
    }
}
