/*
 * Touch listener returning true for every event, so touches never reach the view's own handling.
 */
package com.samsung.android.voc.community.myprofile

import android.view.MotionEvent
import android.view.View

internal object TouchConsumingListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?) = true
}
