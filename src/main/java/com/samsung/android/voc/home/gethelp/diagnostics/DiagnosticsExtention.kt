/*
 * Sets a text view's color from a count: zero gets the description sub-text color, any other value
 * the need-action color, and a null count leaves the color as it was.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.samsung.android.voc.R

fun bindItemTextColor(textView: AppCompatTextView, count: Int?) {
    count?.let {
        // An IllegalArgumentException thrown here is swallowed, so the view keeps its previous
        // color.
        try {
            if (it == 0) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.gethelp_diagnostics_description_sub_text_color
                    )
                )
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.diagnosis_state_need_action))
            }
        } catch (e: IllegalArgumentException) {
        }
    }
}
