/*
 * Closed set of events a view reports, as data-free singleton objects plus two data classes
 * carrying a save's optional file and a picked avatar; being sealed, a when over it can be
 * exhaustive.
 */
package com.samsung.android.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

import java.io.File

sealed class ViewEvent {
    object GALLERY_CLICK : ViewEvent()
    object CANCEL_CLICK : ViewEvent()
    object CAMERA_START : ViewEvent()
    object CAMERA_CHANGE : ViewEvent()
    object CAMERA_SHUTTER : ViewEvent()
    object AVATAR_LIST_MORE : ViewEvent()
    object AVATAR_FULL_LIST_CLOSE : ViewEvent()
    object IMAGE_CANCEL : ViewEvent()
    object BITMAP_SET : ViewEvent()
    object CAMERA_OPEN_FAILED_MDM : ViewEvent()
    data class SaveClick(val file: File?) : ViewEvent()
    data class AvatarClick(val info: Avatar) : ViewEvent()
}
