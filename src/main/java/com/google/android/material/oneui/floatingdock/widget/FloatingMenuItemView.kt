/*
 * Image view for a floating menu item that takes a light or dark ripple background from the theme
 * and is reported to accessibility services as a button.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.appcompat.util.SeslMisc
import androidx.appcompat.widget.AppCompatImageView

import com.samsung.android.voc.R

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    init {
        // The background is picked only once, at construction, so a later theme change does not
        // swap it.
        background = context.getDrawable(if (SeslMisc.isLightTheme(context)) {
            R.drawable.sesl_floating_pane_menu_item_background_ripple
        } else {
            R.drawable.sesl_floating_pane_menu_item_background_ripple_dark
        })
    }
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
