/*
 * Makes this comment field offer GIF, PNG and JPEG content types to the keyboard, and wraps the
 * platform's input connection in a ContentInputConnection that carries an Api30BackHandler bound
 * to this view.
 */
package com.samsung.android.voc.community.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.core.view.inputmethod.EditorInfoCompat

import unnamed.Api30BackHandler
import unnamed.ContentInputConnection
import unnamed.OnCommitContentListener

class CommentEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val internalInputConnection = super.onCreateInputConnection(outAttrs)
        // When the platform gives no connection, null is returned and no content types are set.
        if (internalInputConnection != null ) {
            val contentInputFlag = 5
            val contentInputConnection = ContentInputConnection(internalInputConnection, false, Api30BackHandler(this, contentInputFlag))
            EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/gif", "image/png", "image/jpeg"))
            return contentInputConnection
        }
        return internalInputConnection
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onCommitContentListener: OnCommitContentListener
}
