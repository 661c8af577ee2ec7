/*
 * Thumbnail entry described by an id, a type string and a URL.
 */
package com.samsung.android.voc.community.ui.editor

import androidx.annotation.Keep

@Keep
internal data class Thumbnail(val id: String, val type: String, val url: String)
