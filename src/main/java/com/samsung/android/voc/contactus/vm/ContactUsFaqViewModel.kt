/*
 * Loads FAQ items for a content tag in pages of SIZE and publishes the growing list, and any
 * server error code, as LiveData. reload fetches page 1 afresh, and loadNextPage asks for the
 * following page only while no request is running and the last page has not been seen. Each
 * request runs on the IO dispatcher in viewModelScope. On success it appends to or replaces the
 * list and updates the last-page flag, and on failure it steps the page counter back.
 */
package com.samsung.android.voc.contactus.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.contactus.vo.ContactUsFaqItem
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.ApiManagerServerException
import unnamed.ContactUsRepository
import unnamed.DispatcherProvider
import unnamed.Logger

class ContactUsFaqViewModel(private val repository: ContactUsRepository, private val dispatchers: DispatcherProvider) : ViewModel() {
    private val logger by lazy { Logger().apply { tag = "ContactUsFaqViewModel" } }

    /**
     * Number of the page most recently requested. loadNextPage raises it before the call and a
     * failure lowers it, so the next call retries the same page.
     */
    private var page = 1
    private val isLoading = AtomicBoolean()

    // Set once a page returns fewer than SIZE items
    private val isLastPage = AtomicBoolean()

    private val mutableFaqList = MutableLiveData<MutableList<ContactUsFaqItem>>()
    val faqList: LiveData<MutableList<ContactUsFaqItem>> = mutableFaqList

    private val mutableErrorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = mutableErrorCode

    private fun loadData(contentTag: String, page: Int) {
        Log.i(logger.tag, logger.prefix + "loadData() contentTag: $contentTag")
        // Set before the coroutine starts, so a second loadNextPage that arrives before the
        // request runs is turned away.
        isLoading.set(true)

        viewModelScope.launch(dispatchers.io()) {
            // Cancellation is logged and rethrown; any other error becomes a failed result
            val result = try {
                Result.success(repository.getFaqList(page, SIZE, contentTag))
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            result.onSuccess { response ->
                if (response == null) {
                    // A null response publishes an empty list and leaves isLastPage unchanged.
                    mutableFaqList.postValue(ArrayList())
                    isLoading.set(false)
                    return@launch
                }

                // Later pages append to the list already published, so earlier pages stay; page 1
                // starts a new list. Example: pages of 20, 20 and 5 give 45 items, and the third
                // marks the last page.
                val value = if (page > 1) faqList.value ?: ArrayList() else ArrayList<ContactUsFaqItem>()
                response.faqList?.let { value.addAll(it) }

                isLastPage.set((response.faqList?.size ?: 0) < SIZE)
                mutableFaqList.postValue(value)
                isLoading.set(false)
            }.onFailure { e ->
                val exception = e as? ApiManagerServerException
                Log.e(logger.tag, logger.prefix + "loadData() fail : ${exception?.errorCode ?: e}")
                // Undoes the increment from loadNextPage. After a failed reload, page becomes 0,
                // so the next loadNextPage asks for page 1 again.
                this@ContactUsFaqViewModel.page--
                isLoading.set(false)
                // Only server exceptions pass an error code to observers. Any other failure is
                // only logged.
                exception?.let { mutableErrorCode.postValue(it.errorCode) }
            }
        }
    }

    fun loadNextPage(contentTag: String) {
        if (!isLoading.get() && !isLastPage.get()) {
            this@ContactUsFaqViewModel.loadData(contentTag, ++page)
        }
    }

    fun reload(contentTag: String) {
        page = 1
        this.loadData(contentTag, 1)
    }

    companion object {
        private const val SIZE = 20
    }
}
