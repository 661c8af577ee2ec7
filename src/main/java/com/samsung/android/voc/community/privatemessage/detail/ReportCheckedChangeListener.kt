/*
 * Passes each radio-group change to a new ReportCheckedChangeHandler, whose message runs 225 ms
 * later rather than at once.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.content.Context
import android.widget.RadioGroup

internal class ReportCheckedChangeListener(val dialogFragment: ReportDialogFragment, val context: Context) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        ReportCheckedChangeHandler(this, checkedId).sendEmptyMessageDelayed(0, 225)
    }
}
