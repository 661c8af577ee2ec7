/*
 * Lists the search view states; only NONE leaves the background shown.
 */
package com.samsung.android.voc.search

enum class SearchViewStatus(val hideBg: Boolean) {
    NONE(false),
    HAS_FOCUS(true),
    HAS_TEXT(true);
}
