/*
 * A drawer layout that sets the status bar background color and adds its drawer listener when
 * attached to the window, and removes that listener when detached. After each layout pass, it
 * reopens the start drawer without animation if the drawer is open but the content view's left
 * edge is still at zero. After state is restored, it makes the activity window's status bar
 * transparent while the drawer is open and otherwise uses the separator background color.
 */
package com.samsung.android.voc.home

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.samsung.android.voc.R
import unnamed.CustomDrawerListener
import unnamed.findActivity

class CustomDrawerLayout(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {

    /**
     * Kept in a field so that the instance added on attach is the same one removed on detach.
     */
    private val drawerListener = CustomDrawerListener()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setStatusBarBackgroundColor(ContextCompat.getColor(context, R.color.sep_background))
        addDrawerListener(drawerListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeDrawerListener(drawerListener)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The drawer is marked open but the content has not been shifted yet
        if (isOpen && mContentView?.left == INITIAL_STATE) {
            // open it again without animation
            openDrawer(Gravity.START, false)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)

        context.run {
            val isDrawerOpen = isOpen
            findActivity()?.window?.statusBarColor = getColor(
                if (isDrawerOpen) android.R.color.transparent else R.color.sep_background,
            )
        }
    }

    companion object {
        /**
         * Left offset of the content view when the drawer has not shifted it.
         */
        const val INITIAL_STATE = 0
    }

}
