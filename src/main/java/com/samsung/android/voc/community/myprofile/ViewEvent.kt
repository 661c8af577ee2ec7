/*
 * Events sent from the profile edit screen to the view model through viewEventSubject. Object
 * cases carry no data; AvatarClick carries an Avatar, and SaveClick carries the avatar file, or
 * null when none was produced.
 */
package com.samsung.android.voc.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

import java.io.File

sealed class ViewEvent {
    object GALLERY_CLICK : ViewEvent()
    object AR_EMOJI_CLICK : ViewEvent()
    data class AvatarClick(val info: Avatar) : ViewEvent()
    object AVATAR_LIST_MORE : ViewEvent()
    object AVATAR_FULL_LIST_CLOSE : ViewEvent()
    object IMAGE_CANCEL : ViewEvent()
    object BITMAP_SET : ViewEvent()
    object CAMERA_START : ViewEvent()
    object CAMERA_OPEN_FAILED_MDM : ViewEvent()
    data class SaveClick(val file: File?) : ViewEvent()
    object CANCEL_CLICK : ViewEvent()
}
