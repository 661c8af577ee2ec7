/*
 * Pairs each solutions tab with its label string resource and the tag used when logging it.
 */
package com.samsung.android.voc.solution.constant

import androidx.annotation.StringRes
import com.samsung.android.voc.R

enum class SolutionTab(
    @StringRes val textResId: Int,
    val loggingTag: String
) {
    TRENDING(R.string.solutions_trending, "EFQ061"),
    BROWSER(R.string.solutions_browse, "EFQ062")
}
