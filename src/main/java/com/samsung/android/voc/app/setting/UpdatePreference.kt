/*
 * Shows an update card as a preference row with its own layout. On each bind it copies the title
 * and summary into the standard title and summary text views. It also attaches two stored click
 * listeners to the card's hide and action views. The listeners live in fields and are attached
 * only in onBindViewHolder, so a listener set after binding takes effect on the next bind.
 */
package com.samsung.android.voc.app.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.umeng.umzid.R

class UpdatePreference : Preference {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        layoutResource = R.layout.pref_update_card
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val title = holder.findViewById(android.R.id.title) as? TextView
        title?.text = getTitle()

        val summary = holder.findViewById(android.R.id.summary) as? TextView
        summary?.text = getSummary()

        holder.findViewById(R.id.update_card_hide)?.setOnClickListener(hideClickListener)
        holder.findViewById(R.id.update_card_action)?.setOnClickListener(actionClickListener)

        // The row itself is made non-clickable so that only the hide and action views respond to
        // taps.
        holder.itemView.isClickable = false
    }

    private var hideClickListener: View.OnClickListener? = null

    private var actionClickListener: View.OnClickListener? = null

    fun setHideClickListener(listener: View.OnClickListener?) {
        hideClickListener = listener
    }

    fun setActionClickListener(listener: View.OnClickListener?) {
        actionClickListener = listener
    }
}
