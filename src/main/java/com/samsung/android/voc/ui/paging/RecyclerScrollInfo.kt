/*
 * Holds a list's total item count and its last item position, both mutable.
 */
package com.samsung.android.voc.ui.paging

import androidx.annotation.Keep

@Keep
data class RecyclerScrollInfo(
    var totalCount: Int,
    var lastItemPosition: Int
)
