/*
 * Handles editor content that arrives after a back press: it stores the data in the fragment, then
 * asks to discard changed content, clears a loaded draft before leaving, or leaves at once.
 */
package com.samsung.android.community.ui.posting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import kotlinx.coroutines.launch

class BackPressedDataReadyListener(private val fragment: PostingFragment): RichWebTextEditor.OnDataReadyListener {

    override fun onDataReady(data: ComposingData) {
        if(fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return

        val dataUpdated = fragment.updateData(data.text, data.serverAttach, data.localAttach, isVideoCallback = false, data.isMediaInsert, data.coverImage)
        if(dataUpdated) {
            if (fragment.isContentChanged) {
                fragment.showDiscardDialog()
            } else if (fragment.draftLoaded) {
                // pressBack runs only after the draft clearing job, if there is one, has finished.
                fragment.lifecycleScope.launch {
                    val job = fragment.model.clearDraft()
                    job?.join()

                    fragment.pressBack()
                }
            } else {
                fragment.pressBack()
            }
        }
    }
}
