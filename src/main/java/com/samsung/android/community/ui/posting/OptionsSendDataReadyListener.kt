/*
 * Handles editor content gathered for sending: it stores the content with the video flag set, then
 * tries to send.
 */
package com.samsung.android.community.ui.posting

import android.os.Handler
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor

class OptionsSendDataReadyListener(private val fragment: PostingFragment): RichWebTextEditor.OnDataReadyListener {

    override fun onDataReady(data: ComposingData) {
        val dataUpdated = fragment.updateData(data.text, data.serverAttach, data.localAttach, isVideoCallback = true,
            data.isMediaInsert, data.coverImage)

        if(dataUpdated) {
            if (fragment.handleSend().not()) {
                // When sending does not go ahead, the default listener and the autosave timer are
                // restored in a later message, after this callback returns.
                Handler().post {
                    fragment.mRichEditor.setOnDataUpdateCallback(fragment.DefaultDataReadyListener())

                    fragment.startAutoSaveTimer(false)
                }
            }
        }
    }
}
