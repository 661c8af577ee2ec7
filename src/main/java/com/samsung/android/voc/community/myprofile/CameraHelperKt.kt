/*
 * Picks the camera size closest in height to the requested size, preferring sizes whose aspect
 * ratio is within 0.05 of the target. It returns null only for a null list.
 */
@file:JvmName("CameraHelperKt")

package com.samsung.android.voc.community.myprofile

import android.hardware.Camera
import android.util.Log

internal fun getOptimalPreviewSize(sizes: List<Camera.Size>?, width: Int, height: Int): Camera.Size? {
    val aspectTolerance = 0.05
    val targetRatio = width.toDouble() / height

    if (sizes == null) return null

    var optimalSize: Camera.Size? = null
    var minDiff = Double.MAX_VALUE

    var targetHeight = height

    // Try to find an size match aspect ratio and size
    for (size in sizes) {
        val ratio = size.width.toDouble() / size.height
        // For a 360x360 target the ratio is 1.0, so a 640x480 size (ratio 1.33) is skipped in this
        // pass.
        if (Math.abs(ratio - targetRatio) > aspectTolerance) continue
        if (Math.abs(size.height - targetHeight) < minDiff) {
            optimalSize = size
            minDiff = Math.abs(size.height - targetHeight).toDouble()
        }
    }

    // Cannot find the one match the aspect ratio, ignore the requirement
    if (optimalSize == null) {
        minDiff = Double.MAX_VALUE
        for (size in sizes) {
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - targetHeight).toDouble()
            }
        }
    }
    optimalSize?.also { Log.d("optimal size", "${it.width} x ${it.height}") }
    return optimalSize
}
