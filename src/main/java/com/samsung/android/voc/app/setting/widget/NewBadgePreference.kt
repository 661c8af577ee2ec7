/*
 * A preference with its own layout that can show a badge text in its row. Binding keeps the holder
 * so updateBadgeView can be called again after badgeText changes, then passes the row and extras
 * to applyHighlight.
 */
package com.samsung.android.voc.app.setting.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.voc.R

class NewBadgePreference : Preference {
    var badgeText: String? = null
    /**
     * Holds the last bound holder; it stays null before the first bind, so updateBadgeView does
     * nothing until then.
     */
    var badgeViewHolder: PreferenceViewHolder? = null

    /**
     * The non-null assertion throws if a null context is passed.
     */
    constructor(context: Context?) : super(context!!) {
        layoutResource = R.layout.setting_preference_widget_new_flag
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        layoutResource = R.layout.setting_preference_widget_new_flag
    }

    // Shows the badge text when set, hides the badge view otherwise
    fun updateBadgeView() {
        badgeViewHolder?.let { viewHolder ->
            (viewHolder.findViewById(R.id.important_text_view) as? TextView)?.run {
                // Null and empty text both hide the badge.
                if (TextUtils.isEmpty(badgeText)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = badgeText
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        badgeViewHolder = holder
        updateBadgeView()
        badgeViewHolder?.let { viewHolder ->
            applyHighlight(viewHolder.itemView, extras)
        }
    }
}
