/*
 * Lists the home community pager tabs and whether each can be sorted; tabs that pass no argument
 * default to Sortable.ALWAYS.
 */
package com.samsung.android.voc.common.constant

enum class HomeCommunityViewPagerType(
    val sortable: Sortable = Sortable.ALWAYS
) {
    FEATURED(Sortable.NONE),
    LATEST,
    GALLERY,
    THEME(Sortable.CONDITIONAL),
    TIPS,
    SOLUTIONS;

    companion object {
         private const val PAGE_COUNT_KR = 6
    }
}
