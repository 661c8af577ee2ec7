/*
 * Returns, on each call, the on or off string for the text view's current selected state.
 */
package com.samsung.android.voc.community.ui.posting

import android.widget.TextView

import com.samsung.android.voc.R

internal class CategoryLabelText(private val tv: TextView) : () -> String{
    override fun invoke(): String {
        return tv.context.getString(if (tv.isSelected) R.string.on else R.string.off)
    }
}
