/*
 * Lists the three states a paging load can report through PagingResult.
 */
package com.samsung.android.voc.ui.paging

enum class PagingState {
    SUCCESS, ERROR, LOADING
}
