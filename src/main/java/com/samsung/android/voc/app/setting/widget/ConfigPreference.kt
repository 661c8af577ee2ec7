/*
 * A preference that, after standard binding, passes its row view and extras bundle to
 * applyHighlight each time it is bound.
 */
package com.samsung.android.voc.app.setting.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class ConfigPreference : Preference {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Calling super first lets the base class fill the row before highlighting.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        applyHighlight(holder.itemView, extras)
    }
}
