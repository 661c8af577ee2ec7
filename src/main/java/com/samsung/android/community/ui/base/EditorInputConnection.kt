/*
 * Wraps another InputConnection and forwards nearly every call to it unchanged, returning the
 * delegate's result. Two calls behave differently. commitContent never reaches the delegate and
 * instead hands granted content URIs to the Listener. sendKeyEvent swallows the clipboard paste
 * key when the constructor flag enables that, and notifies the Listener on key down. The delegate,
 * flag and listener are all fixed at construction.
 */
package com.samsung.android.community.ui.base

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

import androidx.core.os.BuildCompat

import com.samsung.android.voc.common.util.MLog

/**
 * Input connection that delegates to another input connection.
 */
class EditorInputConnection(private val mDelegate: InputConnection, private val mHandleClipboardKey: Boolean, private val mListener: Listener) : InputConnection {

    override fun getTextBeforeCursor(length: Int, flags: Int): CharSequence? {
        return mDelegate.getTextBeforeCursor(length, flags)
    }

    override fun getTextAfterCursor(length: Int, flags: Int): CharSequence? {
        return mDelegate.getTextAfterCursor(length, flags)
    }

    override fun setSelection(start: Int, end: Int): Boolean {
        return mDelegate.setSelection(start, end)
    }

    override fun getCursorCapsMode(reqModes: Int): Int {
        return mDelegate.getCursorCapsMode(reqModes)
    }

    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
        return mDelegate.requestCursorUpdates(cursorUpdateMode)
    }

    override fun performPrivateCommand(action: String, data: Bundle): Boolean {
        return mDelegate.performPrivateCommand(action, data)
    }

    override fun finishComposingText(): Boolean {
        return mDelegate.finishComposingText()
    }

    override fun clearMetaKeyStates(states: Int): Boolean {
        return mDelegate.clearMetaKeyStates(states)
    }

    override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
        return mDelegate.setComposingText(text, newCursorPosition)
    }

    override fun getExtractedText(request: ExtractedTextRequest, flags: Int): ExtractedText? {
        return mDelegate.getExtractedText(request, flags)
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return mDelegate.deleteSurroundingText(beforeLength, afterLength)
    }

    override fun closeConnection() {
        mDelegate.closeConnection()
    }

    override fun getHandler(): Handler? {
        return mDelegate.handler
    }

    /**
     * Batch begin and end pass straight through, so the delegate alone tracks nesting and pairing
     * of batches.
     */
    override fun beginBatchEdit(): Boolean {
        return mDelegate.beginBatchEdit()
    }

    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        return mDelegate.commitText(text, newCursorPosition)
    }

    override fun endBatchEdit(): Boolean {
        return mDelegate.endBatchEdit()
    }

    /**
     * Handled here instead of in the delegate: on API 25 and up, and only when the read-URI grant
     * flag is set, it requests the permission, gives the content URI to the listener and reports
     * success.
     */
    override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        // InputContentInfo.requestPermission exists only from API 25 (N_MR1), so older devices
        // skip straight to returning false.
        if (BuildCompat.isAtLeastNMR1()) {
            // Kotlin binds the infix and tighter than !=, so this is (flags and flag) != 0; flags
            // of 0 or holding only other bits skip the branch.
            if (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    // The permission is requested before the listener sees the URI; if the request
                    // throws, the listener is never called.
                    inputContentInfo.requestPermission()
                    mListener.onCommitContent(inputContentInfo.contentUri)
                    return true
                } catch (e: Exception) {
                    // The exception is only logged, then control falls through to the false return
                    // below.
                    MLog.error("exception:$e")
                }

            }
        }

        // Reached on older API levels, when the grant flag is absent, or after an exception,
        // telling the caller the content was not accepted.
        return false
    }

    override fun reportFullscreenMode(enabled: Boolean): Boolean {
        return mDelegate.reportFullscreenMode(enabled)
    }

    /**
     * Other key codes, and every key when mHandleClipboardKey is false, go to the delegate
     * unchanged.
     */
    override fun sendKeyEvent(event: KeyEvent): Boolean {

        // Only the key down calls onClipboardKey; the key up is consumed without a call.
        if (mHandleClipboardKey && KEYCODE_CLIPBOARD_PASTE == event.keyCode) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                mListener.onClipboardKey()
            }
            return true
        }

        return mDelegate.sendKeyEvent(event)
    }

    override fun setComposingRegion(start: Int, end: Int): Boolean {
        return mDelegate.setComposingRegion(start, end)
    }

    override fun commitCompletion(text: CompletionInfo): Boolean {
        return mDelegate.commitCompletion(text)
    }

    override fun getSelectedText(flags: Int): CharSequence? {
        return mDelegate.getSelectedText(flags)
    }

    override fun performContextMenuAction(id: Int): Boolean {
        return mDelegate.performContextMenuAction(id)
    }

    /**
     * TargetApi only silences lint here; the wrapper adds no runtime version check before
     * forwarding these three calls.
     */
    @TargetApi(24)
    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        return mDelegate.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
    }

    @TargetApi(24)
    override fun performEditorAction(editorAction: Int): Boolean {
        return mDelegate.performEditorAction(editorAction)
    }

    @TargetApi(24)
    override fun commitCorrection(correctionInfo: CorrectionInfo): Boolean {
        return mDelegate.commitCorrection(correctionInfo)
    }

    /**
     * This interface holds the callbacks, related to this input connection.
     */
    interface Listener {

        /**
         * Called when the contents are committed from other Apps.
         *
         * @param uri The uri of the contents
         */
        @TargetApi(Build.VERSION_CODES.N_MR1)
        fun onCommitContent(uri: Uri)

        /**
         * Called when paste clipboard key event is delivered.
         */
        fun onClipboardKey()
    }

    /**
     * Holds the paste key code compared against event.keyCode in sendKeyEvent; it is private, so
     * only this class uses it.
     */
    companion object {

        /**
         * Key event code of the clipboard paste key.
         */
        private val KEYCODE_CLIPBOARD_PASTE = 1009
    }
}
