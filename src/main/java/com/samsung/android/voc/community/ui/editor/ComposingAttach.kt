/*
 * Attachment id and caption, both empty by default, kept intact through code shrinking.
 */
package com.samsung.android.voc.community.ui.editor

import androidx.annotation.Keep

@Keep
data class ComposingAttach(
    val id: String = "",
    val caption: String = "",
)
