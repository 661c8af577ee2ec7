/*
 * Preference that, on each bind, sets the shared item background colour on its row, applies the
 * preference extras to the row view and can request accessibility focus once.
 */
package com.samsung.android.voc.setting.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.voc.R

import unnamed.ConfigViewUtils

class ConfigPreference : Preference {
    /**
     * Set to true to make the next bind request accessibility focus; the flag is cleared after
     * that bind, so later binds leave focus alone.
     */
    var pendingAccessibilityFocus = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    /**
     * Passes null attributes, so the row gets only default attribute values.
     */
    @SuppressLint("RestrictedApi")
    constructor(context: Context) : super(context, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        ConfigViewUtils.setItemBackground(context.getColor(R.color.sep_item_background), holder.itemView)
        ConfigViewUtils.applyExtras(holder.itemView, extras)
        if (pendingAccessibilityFocus) {
            holder.itemView.semRequestAccessibilityFocus()
            pendingAccessibilityFocus = false
        }
    }
}
