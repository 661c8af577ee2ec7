/*
 * An EditText that lets keyboards commit GIF or PNG images, and passes each committed content Uri
 * to a listener.
 */
package com.samsung.android.community.ui.detail

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.core.view.inputmethod.EditorInfoCompat

import com.samsung.android.community.ui.base.EditorInputConnection

class CommentEditText : EditText {
    /**
     * Only the attribute-set constructor exists, so the view can be inflated from a layout but has
     * no code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface OnCommitContentListener {
        fun onCommitContent(uri: Uri)
    }

    lateinit var onCommitContentListener: OnCommitContentListener

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        var ic = super.onCreateInputConnection(editorInfo)
        if (ic != null) {
            ic = EditorInputConnection(ic, false, object : EditorInputConnection.Listener {
                override fun onCommitContent(uri: Uri) {
                    // The listener is lateinit; content committed before it is assigned is dropped
                    // instead of throwing.
                    if (this@CommentEditText::onCommitContentListener.isInitialized) {
                        onCommitContentListener.onCommitContent(uri)
                    }
                }

                override fun onClipboardKey() {}
            })
            // The image MIME types are declared only when a connection exists; they tell the
            // keyboard which rich content this field accepts.
            EditorInfoCompat.setContentMimeTypes(
                editorInfo, arrayOf(
                    "image/gif",
                    "image/png"
                )
            )
        }
        return ic
    }
}
