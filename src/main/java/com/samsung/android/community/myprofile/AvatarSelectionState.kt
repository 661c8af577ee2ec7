/*
 * Names two avatar selection states, SIMPLE and FULL, with no data attached.
 */
package com.samsung.android.community.myprofile

enum class AvatarSelectionState {
    SIMPLE,
    FULL
}
