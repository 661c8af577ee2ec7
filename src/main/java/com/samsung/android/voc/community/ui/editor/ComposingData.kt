/*
 * Editor content snapshot: text, server and local attachment lists, a cover image, and three flags
 * that all default to false.
 */
package com.samsung.android.voc.community.ui.editor

import androidx.annotation.Keep

@Keep
data class ComposingData(
    val text: String = "",
    val serverAttach: List<ComposingAttach> = listOf(),
    val localAttach: List<ComposingAttach> = listOf(),
    val coverImage: String = "",
    val isForUpload: Boolean = false,
    val isMediaInsert: Boolean = false,
    val isAutoSave: Boolean = false,
)
