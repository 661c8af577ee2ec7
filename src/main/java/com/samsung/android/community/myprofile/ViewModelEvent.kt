/*
 * Plain enum of payload-free events; unlike ViewEvent, none of its constants carry data.
 */
package com.samsung.android.community.myprofile

enum class ViewModelEvent {
    SHOW_GALLERY,
    FINISH,
    FINISH_AVATAR_CHANGED,
    CAMERA_CHANGE,
    CAMERA_CAPTURE,
    CAMERA_MDM_RESTRICTED
}
