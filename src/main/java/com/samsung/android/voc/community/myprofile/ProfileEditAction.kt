/*
 * Profile edit actions, with NONE meaning none, plus image, emoji and text edits.
 */
package com.samsung.android.voc.community.myprofile

enum class ProfileEditAction {

    NONE,

    AVATAR_IMAGE,

    GALLERY_IMAGE,

    CAMERA_PICTURE,

    AR_EMOJI,

    NICKNAME,

    SELF_INTRODUCTION
}
