/*
 * Holds composed editor content: text, server and local attachments, cover image, and two mode
 * flags.
 */
package com.samsung.android.community.ui.editor

data class ComposingData(
    val text: String = "",
    val serverAttach: List<ComposingAttach> = emptyList(),
    val localAttach: List<ComposingAttach> = emptyList(),
    val coverImage: String = "",
    val isForUpload: Boolean = false,
    val isMediaInsert: Boolean = false
)
