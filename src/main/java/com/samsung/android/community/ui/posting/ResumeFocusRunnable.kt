/*
 * Restores the keyboard and focus to a view, then after one second scrolls to a saved offset.
 */
package com.samsung.android.community.ui.posting

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResumeFocusRunnable(private val fragment: PostingFragment, private val focused: View): Runnable {

    override fun run() {
        fragment.showKeyBoard(fragment.activity, focused)

        if (focused == fragment.mRichEditor) {
            fragment.mRichEditor.focusEditor(false)
        }
        val handler = Handler()
        handler.postDelayed(Runnable {
            if (fragment.mScrollToOffset != RecyclerView.NO_POSITION) {
                fragment.mBinding.postingScrollView.smoothScrollTo(0, fragment.mScrollToOffset)

                // Resetting to NO_POSITION means each saved offset is scrolled to only once.
                fragment.mScrollToOffset = RecyclerView.NO_POSITION
            }
        }, 1000)
    }
}
