package com.samsung.android.voc.club.ui.mine.selectphoto;

/**
 * How the picker gets its images: from the camera only, or the gallery with a camera tile.
 */
public enum ImagePickMode {
    MODE_CAMERA_ONLY, MODE_MIX
}
