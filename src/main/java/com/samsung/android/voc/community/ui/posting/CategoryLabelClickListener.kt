/*
 * Toggles a category label chip on each click and keeps the fragment model's labels matching the
 * chip's selected state, logging a usage event only when a label becomes selected.
 */
package com.samsung.android.voc.community.ui.posting

import android.view.LayoutInflater
import android.view.View

import com.google.android.flexbox.FlexboxLayout
import com.samsung.android.voc.common.usabilitylog.UserEventLog

internal class CategoryLabelClickListener(private val label: String, private val fragment: PostingFragment,
                                         private val inflater: LayoutInflater, private val layout: FlexboxLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Flipping the flag first means the branch below tests the new state, so an unselected
        // chip becomes selected and its label is added.
        v!!.isSelected = !v.isSelected
        if (v.isSelected) {
            fragment.model.addLabel(label)
            fragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_SELECT_LABEL)
        } else {
            fragment.model.removeLabel(label)
        }
    }
}
