/*
 * Reopens the keyboard on the view that held focus, also focusing the rich editor when that view
 * is the editor, then schedules ScrollRestoreRunnable one second later.
 */
package com.samsung.android.voc.community.ui.posting

import android.os.Handler
import android.view.View

internal class ResumeFocusRunnable(val fragment: PostingFragment, private val focused: View) : Runnable {
    override fun run() {
        fragment.showKeyBoard(fragment.activity, focused)
        if (focused == fragment.mRichEditor) {
            fragment.mRichEditor.focusEditor(false)
        }
        Handler().postDelayed(ScrollRestoreRunnable(this), 1000)
    }
}
