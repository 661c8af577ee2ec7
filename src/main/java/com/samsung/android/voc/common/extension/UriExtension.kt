/*
 * Reads an image's MediaStore DATE_MODIFIED value through the app context's content resolver,
 * falling back to 0 whenever it can't be read.
 */
package com.samsung.android.voc.common.extension

import android.net.Uri
import android.provider.MediaStore
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.common.di.extension.appContext

fun Uri?.getDateModifiedForImage(): Int {
    var dateModified = 0
    // Only content: URIs are queried, so null, file: or any other scheme returns 0 at once.
    if (this == null || this.scheme != "content")
        return dateModified
    try {
        val projection = arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
        appContext().contentResolver
            ?.query(this, projection, null, null, null)?.use {
                // Only the first row is read, and an empty cursor leaves 0.
                if (it.moveToFirst()) {
                    dateModified =
                        it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                }
            }
    } catch (e: Exception) {
        // Any exception, such as getColumnIndexOrThrow finding no such column, is logged, and the
        // default 0 is returned.
        MLog.error(e.toString())
    }

    return dateModified
}
