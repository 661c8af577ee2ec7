/*
 * Runs image compression and video thumbnail extraction as background tasks on one shared
 * single-thread pool, so attachments are processed one at a time in the order they were submitted.
 * Each start method first recreates the pool if shutdown() has been called, then submits its task.
 * A RejectedExecutionException is logged and that task is dropped. shutdown() stops new
 * submissions but lets already queued tasks run.
 */
package com.samsung.android.voc.community.ui.posting

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.util.ImageFileCompressionThread
import com.samsung.android.voc.community.util.VideoThumbnailExtractor
import java.io.FileDescriptor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AttachmentAsyncWorker {
    private var mThreadPoolExecutor = createThreadPool()
    fun startImageCompression(
        fragment: Fragment,
        resizeDirectory: String,
        uri: Uri?,
        path: String?,
        fd: FileDescriptor?,
        listener: ImageFileCompressionThread.Listener
    ) {
        try {
            createThreadPoolIfNeeded()
            mThreadPoolExecutor.execute(
                ImageFileCompressionThread(
                    fragment,
                    listener,
                    resizeDirectory,
                    uri,
                    path,
                    fd
                )
            )
        } catch (e: RejectedExecutionException) {
            MLog.error("error occurred while attaching images. $e")
        }
    }

    fun startVideoThumbnailExtractor(
        activity: Activity?,
        resizeDirectory: String,
        uri: String,
        listener: VideoThumbnailExtractor.OnThumbnailExtractedListener
    ) {
        try {
            createThreadPoolIfNeeded()
            mThreadPoolExecutor.execute(
                VideoThumbnailExtractor(
                    activity,
                    resizeDirectory,
                    uri,
                    listener
                )
            )
        } catch (e: RejectedExecutionException) {
            MLog.error("error occurred while attaching images. ", e)
        }
    }

    private fun createThreadPoolIfNeeded() {
        // A shut-down executor rejects every new task, so it is replaced here to let the worker be
        // used again after shutdown().
        if (mThreadPoolExecutor!!.isShutdown) {
            mThreadPoolExecutor = createThreadPool()
        }
    }

    private fun createThreadPool(): ThreadPoolExecutor {
        // One core thread and one maximum thread mean tasks never run in parallel, and the
        // unbounded queue makes new submissions wait instead of being rejected while the pool is
        // running.
        return ThreadPoolExecutor(
            1, 1, 10L,
            TimeUnit.SECONDS, LinkedBlockingQueue()
        )
    }

    fun shutdown() {
        if (!mThreadPoolExecutor!!.isShutdown) {
            MLog.debug("shutdown ThreadPoolExecutor")
            mThreadPoolExecutor!!.shutdown()
        }
    }
}
