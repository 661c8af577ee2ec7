package com.samsung.android.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

/**
 * What the profile image area shows. Only AvatarPresetShow carries data, which is the chosen
 * avatar.
 */
sealed class PreviewState {
    object DEFAULT_TEXT : PreviewState()  // 기본 텍스트 이미지
    object  SAVED_IMAGE : PreviewState()  // 로드 된 이미지 with 캐시 및 nw
    object CAMERA_PREVIEW : PreviewState()  // 카메라 프리뷰 이미지
    object BITMAP_EDIT : PreviewState()  // 비트맵 에디팅
    data class AvatarPresetShow(val avatar: Avatar) : PreviewState()  // 아바타 그룹
}
