/*
 * Scrolls the posting view back to the saved offset.
 */
package com.samsung.android.voc.community.ui.posting

//기존에 백그라운드로 갔던 텍스트 위치로 복구한다.
internal class ScrollRestoreRunnable(private val resumeTask: ResumeFocusRunnable) : Runnable {
    override fun run() {
        // -1 marks no pending offset; resetting it after scrolling makes each saved offset restore
        // only once.
        if (resumeTask.fragment.mScrollToOffset != -1) {
            resumeTask.fragment.mBinding.postingScrollView.smoothScrollTo(0, resumeTask.fragment.mScrollToOffset)
            resumeTask.fragment.mScrollToOffset = -1
        }
    }
}
