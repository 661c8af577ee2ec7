/*
 * Mirrors the editor text into the model and tracks whether the body is over the server limit.
 */
package com.samsung.android.community.ui.posting

import com.samsung.android.community.R
import com.samsung.android.community.ui.editor.RichWebTextEditor

class RichEditorTextChangeListener(private val editor: RichWebTextEditor, private val fragment: PostingFragment): RichWebTextEditor.OnTextChangeListener {

    override fun onTextChange(text: String) {
        fragment.model.composingBodyText = text
    }

    override fun onBodyLengthChanged(length: Int, exceededLength: Boolean) {
        val maxChars = editor.resources.getInteger(R.integer.communityPostingServerBodyMaxChars)
        val textLimiterReached = length > maxChars

        if (textLimiterReached) {
            fragment.showMaxLengthExceededPopup()
        }

        // Both conditions are needed: with a limit of 100, a length of 101 shows the popup, but
        // the flag is set only if exceededLength is also true.
        fragment.mMaxLengthExceeded = exceededLength && textLimiterReached
    }
}
