/*
 * Profile preview modes: three fixed states without data, and one that carries the preset avatar
 * to show.
 */
package com.samsung.android.voc.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

sealed class PreviewState {
    object DEFAULT_TEXT : PreviewState()
    object SAVED_IMAGE : PreviewState()
    object BITMAP_EDIT : PreviewState()
    data class AvatarPresetShow(val avatar: Avatar) : PreviewState()
}
