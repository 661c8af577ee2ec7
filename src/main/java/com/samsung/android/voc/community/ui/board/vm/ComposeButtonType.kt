/*
 * Three modes for the compose button: always shown, conditional, or none.
 */
package com.samsung.android.voc.community.ui.board.vm

enum class ComposeButtonType {
    ALWAYS_VISIBLE,
    CONDITIONAL,
    NONE
}
