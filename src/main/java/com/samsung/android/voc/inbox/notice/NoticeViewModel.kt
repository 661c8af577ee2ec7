/*
 * Holds the notice list built up for a screen and loads further pages on the IO dispatcher.
 * refreshNotices can clear the stored items first, then asks the repository for one page. On
 * success it appends the page and posts a snapshot to notices; on failure it empties the list,
 * posts it, and posts the error message. The optional idling resource is incremented before each
 * fetch and decremented after a success or a failure, so UI tests can wait for loading.
 */
package com.samsung.android.voc.inbox.notice

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.espresso.idling.CountingIdlingResource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.NoticeRepository
import unnamed.stringOf

class NoticeViewModel(
    private val noticeRepository: NoticeRepository,
    private val idlingResource: CountingIdlingResource?,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    private val log = Logger().apply { tag = "NoticeViewModel" }

    /**
     * Each refresh coroutine uses this list, so every read and write takes its lock.
     */
    private val noticeItems = mutableListOf<NoticeItem>()

    private val _notices = MutableLiveData<List<NoticeItem>>()
    val notices: LiveData<List<NoticeItem>> = _notices

    /**
     * Nullable, because a failure whose exception has no message posts null here.
     */
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    fun refreshNotices(
        isOsBeta: Boolean,
        page: Int,
        clear: Boolean
    ) {
        // Runs on the provided IO dispatcher, and viewModelScope cancels it when the ViewModel is
        // cleared.
        viewModelScope.launch(dispatchers.io()) {
            // Clearing happens before the fetch, so a call with clear=true and page 1 replaces the
            // list instead of extending it.
            if (clear) {
                synchronized(noticeItems) { noticeItems.clear() }
            }

            // Cancellation is rethrown so the coroutine stops; other failures become a failed result
            val result = try {
                idlingResource?.increment()
                Result.success(noticeRepository.getNoticeList(isOsBeta, page))
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            result.onSuccess {
                // Pages accumulate, so a second page of 20 after a first of 20 gives 40 items.
                // A copy is posted so observers never see later changes to noticeItems.
                val items = synchronized(noticeItems) {
                    noticeItems += it
                    noticeItems.toList()
                }
                _notices.postValue(items)
                idlingResource?.decrement()
                if (Logger.isDebugEnabled()) Log.d(log.tag, "${log.prefix}Notice items are updated size: ${items.size}")
            }.onFailure {
                // A failure discards every page loaded so far, so observers get an empty list
                // along with the error message.
                val items = synchronized(noticeItems) {
                    noticeItems.clear()
                    noticeItems.toList()
                }
                _notices.postValue(items)
                // stringOf is applied only to a non-null message.
                _errorMessage.postValue(it.message?.stringOf())
                idlingResource?.decrement()
                Log.e(log.tag, "${log.prefix}There are exception to get notice items")
            }
        }
    }
}
