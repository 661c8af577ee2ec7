/*
 * Forwards page requests and the type, title and ask-argument reads to one HistoryDataProvider
 * that it owns. onCreate must run first, because every member except onDestroy reads the lateinit
 * provider and throws UninitializedPropertyAccessException before it exists.
 */
package com.samsung.android.voc.report.history

import android.os.Bundle
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.api.FeedbackHistoryType

class HistoryPresenter {
    lateinit var dataProvider: HistoryDataProvider
        private set

    @JvmOverloads
    fun onCreate(
        listener: HistoryDataProvider.IHistoryListener?,
        type: FeedbackHistoryType?,
        productCategory: ProductCategory?,
        projectId: Int = -1
    ) {
        dataProvider = HistoryDataProvider(listener, type, productCategory, projectId)
        // The first page is requested right away, so callers do not call requestNextPage after
        // onCreate.
        requestNextPage()
    }

    fun onDestroy() {
        // With this guard, onDestroy before onCreate does nothing instead of touching the
        // uninitialized provider.
        if (::dataProvider.isInitialized) {
            dataProvider.deinit()
        }
    }

    val type: FeedbackHistoryType?
        get() = dataProvider.type
    val askArgument: Bundle
        get() = dataProvider.getAskArgument()
    val title: String?
        get() = dataProvider.title

    fun requestNextPage() {
        dataProvider.requestNextPage()
    }

    fun requestPageUntilNow() {
        dataProvider.requestPageUntilNow()
    }

    fun getPageLog(): String {
        return dataProvider.pageLog
    }
}
