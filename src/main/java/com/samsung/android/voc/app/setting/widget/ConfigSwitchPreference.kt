/*
 * A switch preference that, each time its row is bound, hands the row view and its own extras to
 * applyHighlight so a flagged row can briefly show a pressed state.
 */
package com.samsung.android.voc.app.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

class ConfigSwitchPreference : SwitchPreferenceCompat {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val view: View = holder.itemView ?: return
        // The extras bundle belongs to this preference, so the flag applyHighlight clears stays
        // cleared on later binds.
        applyHighlight(view, extras)
    }

}
