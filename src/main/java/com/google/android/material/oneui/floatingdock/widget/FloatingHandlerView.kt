/*
 * Image view that accessibility services report as a button, so the handle is announced as
 * something to activate.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView

class FloatingHandlerView(context : Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs){
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
