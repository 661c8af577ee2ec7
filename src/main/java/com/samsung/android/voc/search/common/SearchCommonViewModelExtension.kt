/*
 * Re-runs a category's search when the user switches to its tab while it is in an error state;
 * call once with the observing lifecycle owner.
 */
package com.samsung.android.voc.search.common

import androidx.lifecycle.LifecycleOwner

import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.util.MLog

fun SearchCommonViewModel.setupCommonViewModelObserver(lifecycleOwner: LifecycleOwner) {
    searchTabChanged.observe(lifecycleOwner, EventObserver {
        if (it == categoryType) {
            //refresh for error state
            if (isInErrorState()) {
                MLog.debug("search for $it has error. refresh.")
                refresh()
            }
        }
    })
}
