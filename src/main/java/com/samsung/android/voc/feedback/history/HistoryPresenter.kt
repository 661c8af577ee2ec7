/*
 * Creates one HistoryDataProvider per onCreate call, starts loading the first page at once, and
 * exposes the provider's settings and paging calls to the screen.
 */
package com.samsung.android.voc.feedback.history

import android.os.Bundle
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.myproduct.common.ProductCategory

internal class HistoryPresenter {
    lateinit var dataProvider: HistoryDataProvider
        private set

    fun onCreate(listener: HistoryDataProvider.IHistoryListener?, type: FeedbackHistoryType?, productCategory: ProductCategory?) {
        // Passes -1 as projectId, which only OS beta history sends to the server.
        onCreate(listener, type, productCategory, -1)
    }

    fun onCreate(listener: HistoryDataProvider.IHistoryListener?, type: FeedbackHistoryType?, productCategory: ProductCategory?, projectId: Int) {
        dataProvider = HistoryDataProvider(listener, type, productCategory, projectId)
        requestNextPage()
    }

    fun onDestroy() {
        // The guard keeps onDestroy from throwing when onCreate never ran; the getters below have
        // no such guard and throw if read before onCreate.
        if (::dataProvider.isInitialized) {
            dataProvider.deinit()
        }
    }

    val type: FeedbackHistoryType?
        get() = dataProvider.type

    val askArgument: Bundle
        get() = dataProvider.askArgument

    val title: String?
        get() = dataProvider.title

    fun requestNextPage() {
        dataProvider.requestNextPage()
    }

    fun requestPageUntilNow() {
        dataProvider.requestPageUntilNow()
    }

    val pageLog: String
        get() = dataProvider.pageLog
}
