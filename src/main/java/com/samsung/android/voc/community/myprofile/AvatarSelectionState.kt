/*
 * Two-valued enum that separates a SIMPLE from a FULL avatar selection.
 */
package com.samsung.android.voc.community.myprofile

enum class AvatarSelectionState {
    SIMPLE,

    FULL
}
