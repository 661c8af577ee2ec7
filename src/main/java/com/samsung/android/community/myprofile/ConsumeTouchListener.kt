package com.samsung.android.community.myprofile

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view underneath gets none
internal object ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true marks every event as handled, including a null one.
     */
    override fun onTouch(view: View?, event: MotionEvent?) = true
}
