/*
 * Lists the three floating action button display modes: HIDDEN, STANDARD and EXPANDABLE.
 */
package com.samsung.android.voc.community.ui

enum class FabDisplayMode {
    HIDDEN, STANDARD, EXPANDABLE
}
