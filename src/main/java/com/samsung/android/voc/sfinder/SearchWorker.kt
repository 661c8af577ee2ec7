/*
 * WorkManager worker that runs the shared search-result callback on the worker's background thread
 * and reports success once the callback returns.
 */
package com.samsung.android.voc.sfinder

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import unnamed.SearchResultHelper

class SearchWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Log.i("SearchResultHelper", "doWork")
        // An exception thrown here leaves doWork before success is returned.
        SearchResultHelper.searchResultCallback.invoke()
        return Result.success()
    }
}
