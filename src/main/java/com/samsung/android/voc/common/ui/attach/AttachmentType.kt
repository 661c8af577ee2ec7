/*
 * Lists the sources an attachment can come from: gallery, camera or screenshot.
 */
package com.samsung.android.voc.common.ui.attach

enum class AttachmentType {
    GALLERY, CAMERA, SCREENSHOT
}
