/*
 * Lists NONE and three picture sources: gallery, camera and screenshot.
 */
package com.samsung.android.voc.community.ui.compose

enum class PostListFabType {
    NONE,
    GALLERY,
    CAMERA,
    SCREENSHOT
}
