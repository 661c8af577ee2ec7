/*
 * Decides whether the support tab shows a dot by comparing the latest feedback's times with the
 * last-checked time from HistoryRepository. Feedback arrives through setFeedback, and the
 * last-checked time comes from the repository's flow converted to LiveData. The combine helper
 * joins the two sources, and dotVisible emits only when its result changes.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import unnamed.FeedbackData
import unnamed.HistoryRepository
import unnamed.TaggedLogger
import unnamed.combine

class SupportTabDotViewModel(
    application: Application,
    historyRepository: HistoryRepository
) : AndroidViewModel(application) {

    private val logger = TaggedLogger().apply {
        setTag("SupportTabDotViewModel")
    }

    private val feedbackData = MutableLiveData<FeedbackData>()

    private val lastCheckedTime  = historyRepository.feedbacks().asLiveData()
    val dotVisible = feedbackData.combine(lastCheckedTime) { feedback, lastChecked ->
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "feedback [$feedback], lastCheckedTime[$lastChecked]")
        }
        // A missing modified time counts as -1, so it never beats a real check time. Example:
        // modified 1500, checked 1000 gives true; null, checked 1000 gives -1 > 1000, false.
        return@combine (feedback.modifiedTime() ?: -1L) > lastChecked
    }.distinctUntilChanged()

    /**
     * Read time is checked before modified time. With checked 1000: read 1200 gives 2; read 800
     * and modified 1100 gives 1; both earlier or null gives 0.
     */
    private val dotState = feedbackData.combine(lastCheckedTime) { feedback, lastChecked ->
        if ((feedback.readTime() ?: -1L) > lastChecked) 2
        else if ((feedback.modifiedTime() ?: -1L) > lastChecked) 1
        else 0
    }

    private val initialDot = feedbackData.value?.initialDot()

    fun setFeedback(model: FeedbackData) {
        // postValue applies the value later on the main thread; if it is called several times
        // before that, only the last model is delivered.
        feedbackData.postValue(model)
    }

}
