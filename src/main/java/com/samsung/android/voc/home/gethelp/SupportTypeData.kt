/*
 * Pairs a support type with an optional click handler, wrapped in an OnSingleClickListener that
 * forwards the clicks it lets through.
 */
package com.samsung.android.voc.home.gethelp

import android.view.View
import com.samsung.android.voc.common.widget.OnSingleClickListener

data class SupportTypeData(
    val type: SupportTypeEnum,
    private val _onClick: View.OnClickListener?
) {

    /**
     * Built once per instance and not part of the data class equality. When _onClick is null,
     * clicks do nothing.
     */
    val onClick = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            _onClick?.onClick(v)
        }
    }
}
