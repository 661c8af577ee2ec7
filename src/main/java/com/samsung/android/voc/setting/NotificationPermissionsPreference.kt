/*
 * Preference row with its own layout that, on every bind, copies title and summary into the
 * layout's text views and attaches the two listeners to the hide and action buttons. Assign the
 * listeners before the row is bound; a later assignment only takes effect on the next bind.
 */
package com.samsung.android.voc.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.voc.R

class NotificationPermissionsPreference(
    context: Context,
    attrs: AttributeSet?
) : Preference(context, attrs) {
    var hideListener: View.OnClickListener? = null
    var actionListener: View.OnClickListener? = null

    init {
        layoutResource = R.layout.pref_notification_permission
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(android.R.id.title) as? TextView)?.text = title
        (holder.findViewById(R.id.summary) as? TextView)?.text = summary
        holder.findViewById(R.id.btn_hide)?.setOnClickListener(hideListener)
        holder.findViewById(R.id.btn_action)?.setOnClickListener(actionListener)
        // The row itself stops taking clicks, so only the two buttons respond to taps.
        holder.itemView.isClickable = false
    }
}
