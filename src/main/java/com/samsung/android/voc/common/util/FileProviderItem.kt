/*
 * Holds a content URI with its optional file path and MIME type.
 */
package com.samsung.android.voc.common.util

import android.net.Uri

class FileProviderItem(val uri: Uri, val path: String?, val mime: String?)
