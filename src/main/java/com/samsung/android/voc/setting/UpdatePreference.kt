/*
 * Preference row with its own update layout: each bind writes title and summary into its text
 * views and hands the stored listeners to the hide and action buttons. Listeners set after binding
 * are picked up only when the row is bound again.
 */
package com.samsung.android.voc.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.voc.R

class UpdatePreference(
    context: Context,
    attrs: AttributeSet?,
) : Preference(context, attrs) {

    var hideListener: View.OnClickListener? = null
    var actionListener: View.OnClickListener? = null

    init {
        layoutResource = R.layout.pref_update
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(android.R.id.title) as? TextView)?.text = title
        (holder.findViewById(R.id.summary) as? TextView)?.text = summary
        holder.findViewById(R.id.btn_hide)?.setOnClickListener(hideListener)
        holder.findViewById(R.id.btn_action)?.setOnClickListener(actionListener)
        // Disables clicks on the whole row so taps reach only the buttons.
        holder.itemView.isClickable = false
    }
}
