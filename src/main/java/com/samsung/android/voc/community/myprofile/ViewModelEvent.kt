package com.samsung.android.voc.community.myprofile

/**
 * Possible actions the view model may want to trigger
 */
enum class ViewModelEvent {

    OPEN_CAMERA,

    SHOW_GALLERY,

    AR_EMOJI,

    FINISH,

    /**
     * Like FINISH, but the avatar was changed before closing.
     */
    FINISH_AVATAR_CHANGED,

    CAMERA_MDM_RESTRICTED
}
