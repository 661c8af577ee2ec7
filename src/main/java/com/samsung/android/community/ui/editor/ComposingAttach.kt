/*
 * Holds one attachment's id and caption, both defaulting to empty strings.
 */
package com.samsung.android.community.ui.editor

data class ComposingAttach(
    val id: String = "",
    val caption: String = ""
)
