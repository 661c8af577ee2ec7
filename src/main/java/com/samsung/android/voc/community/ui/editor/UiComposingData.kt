/*
 * Wraps ComposingData with back-key and send-press flags, both false by default.
 */
package com.samsung.android.voc.community.ui.editor

import androidx.annotation.Keep

@Keep
data class UiComposingData(
    val data: ComposingData,
    val isBackKeyPressed: Boolean = false,
    val isSendPressed: Boolean = false
)
