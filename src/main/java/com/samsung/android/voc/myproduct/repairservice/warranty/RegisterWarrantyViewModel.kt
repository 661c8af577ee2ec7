package com.samsung.android.voc.myproduct.repairservice.warranty

import android.content.Context
import android.net.Uri
import com.samsung.android.voc.common.util.ui.MediaCompat
import com.samsung.android.voc.myproduct.pop.PopUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

private const val tempJpgFileName = "heicToJpg.jpg"

fun Uri.toFile(context: Context): File? {
    // Null when the URI cannot be turned into a file.
    val convertImageUriToFile = PopUtil.convertImageUriToFile(context, this) ?: return null

    // HEIC images are converted to a temporary JPEG in the cache directory
    if (convertImageUriToFile.extension == "heic") {
        // The fixed name means each HEIC conversion overwrites the previous JPEG.
        val jpgFile = File(context.cacheDir, tempJpgFileName)
        jpgFile.createNewFile()
        MediaCompat.convertHeif2Jpeg(convertImageUriToFile.absolutePath, jpgFile.absolutePath)
        return jpgFile
    }

    return convertImageUriToFile
}

fun File.isPopFileSizeExceeded(): Boolean {
    return PopUtil.isPopFileSizeExceeded(this)
}

private fun Long.toServerWarrantyDateFormat():String {
    // Gives eight digits, year then month then day, in the device's default time zone.
    return SimpleDateFormat("yyyyMMdd").format(Date(this))
}
