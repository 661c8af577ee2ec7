/*
 * Binding adapter that colors a text view by an abnormal-inspection count. Zero gets the
 * no-action-required color, and any other number, negative ones included, gets the need-action
 * color.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.samsung.android.voc.diagnosis.R

@BindingAdapter("setTextColor")
fun bindItemTextColor(textView: AppCompatTextView, isAbnormalInspectionCount: Int?) {
    // A null count returns at once and leaves the current text color unchanged.
    val errorCount = isAbnormalInspectionCount?.toInt() ?: return
    // An IllegalArgumentException raised while resolving or applying the color is swallowed, so
    // the text keeps its previous color.
    try {
        if (errorCount == 0) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.gethelp_diagnostics_no_action_required_color
                )
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.diagnosis_state_need_action
                )
            )
        }
    } catch (e: IllegalArgumentException) {
        // To avoid crash issue
    }
}
