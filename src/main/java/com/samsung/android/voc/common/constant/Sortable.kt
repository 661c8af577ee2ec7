/*
 * Lists the three sort modes a pager tab can have: always, conditional or none.
 */
package com.samsung.android.voc.common.constant

enum class Sortable {
    ALWAYS,
    CONDITIONAL,
    NONE
}
