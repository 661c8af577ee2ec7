/*
 * Groups thumbnails, a cover image, two feature flags, attachments and a string-to-string map for
 * the editor.
 */
package com.samsung.android.voc.community.ui.editor

import androidx.annotation.Keep

import unnamed.Attachments

@Keep
internal data class EditorParams(val thumbnails: List<Thumbnail>, val coverImage: String, val supportImageEdit: Boolean, val showWebContents: Boolean, val attachments: Attachments, val desc: Map<String, String>)
