/*
 * Uploads the images attached to a comment on a background thread and reports progress to a
 * Handler. run() first waits for the given executor to drain, then takes at most four attachments.
 * Paths starting with "http" reuse their serverId, existing local files are posted to the Lithium
 * embedded-image endpoint, and missing files are dropped from the expected count. Ids are
 * collected under a shared lock by this thread and by the upload callbacks on the main thread.
 * checkDone sends the comma-joined ids once every expected image has reported.
 */
package com.samsung.android.community.util

import android.net.Uri
import android.os.Handler
import android.os.Message

import com.samsung.android.community.ui.detail.CommentAttachFile
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadImageResp

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CommunityCommentImageUploader(private val threadPoolExecutor: ThreadPoolExecutor,
                                    private val attachedFileList: List<CommentAttachFile>,
                                    private val handler: Handler) : Thread() {
    /**
     * Comma-separated id string sent with message 3; it starts null and is filled only by
     * checkDone.
     */
    private var imageIds: String? = null
    /**
     * Number of images reported as done; read and changed only under lock, together with the
     * expected total in run.
     */
    private var uploadCompletedCount = 0
    /**
     * Guards imageIdList, uploadCompletedCount and the captured imageToUploadCount, which are
     * touched both from this thread and from upload callbacks on the main thread.
     */
    private val lock = Any()

    /**
     * Caller must hold lock. Counts one finished image and, when the total reaches count, joins
     * list in insertion order, which is completion order rather than attachment order: ids "a"
     * then "b" become "a,b". A failed upload never calls this, so after any error message 3 is not
     * sent.
     */
    private fun checkDone(count: Int, list: ArrayList<String>) {
        uploadCompletedCount++
        if (uploadCompletedCount == count) {
            for (str in list) {
                if (imageIds.isNullOrEmpty()) {
                    imageIds = str
                } else {
                    imageIds += ",$str"
                }
            }
            Message.obtain(handler, 3, imageIds).sendToTarget()
        }
    }

    override fun run() {
        var imageToUploadCount: Int
        var file: File

        super.run()
        // Stops the executor from taking new work and waits up to 30 seconds for tasks already
        // submitted; on timeout or interruption the upload goes ahead anyway.
        threadPoolExecutor.shutdown()
        try {
            threadPoolExecutor.awaitTermination(30, TimeUnit.SECONDS)
        } catch (ie: InterruptedException) {
            MLog.debug(ie)
        }
        // Handler messages: 1 = upload started, 2 = upload error, 3 = upload complete
        handler.sendEmptyMessage(1)
        // Only the first four attachments are considered; later entries are ignored.
        if (attachedFileList.size > 4) {
            imageToUploadCount = 4
        } else {
            imageToUploadCount = attachedFileList.size
        }
        val imageIdList = ArrayList<String>()

        // An empty list reports completion at once with no id string, and the loop below does not
        // run.
        if (imageToUploadCount == 0) {
            handler.sendEmptyMessage(3)
        }
        // imageToUploadCount is captured by the callbacks below as a shared variable, so a later
        // decrement in this loop also changes the total they compare against.
        for (index in 0 until imageToUploadCount) {
            // Attachments already on the server count as done immediately, without a request.
            if (attachedFileList[index].path.startsWith("http")) {
                synchronized(lock) {
                    imageIdList.add(attachedFileList[index].serverId)
                    checkDone(imageToUploadCount, imageIdList)
                }
            } else {
                file = File(attachedFileList[index].path)
                if (file.exists()) {
                    // The fixed Content-Type is removed so the request takes its type from the
                    // multipart body.
                    val headerHelper = LithiumHeaderHelper.getPostHeaders()
                    headerHelper.remove("Content-Type")
                    // Requires loaded user data, since the !! throws when it is null; the part is
                    // named image.content and carries the URI-encoded file name.
                    LithiumAPIClient.getService().uploadImageForEmbedded(
                        lithiumUserDataManager.data!!.userId,
                        MultipartBody.Part.createFormData(
                            "image.content",
                            Uri.encode(file.name),
                            RequestBody.create("image/*".toMediaTypeOrNull(), file)
                        ), file.name, null, headerHelper
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<UploadImageResp> {
                            // Runs on the main thread. A response error, or an empty imageId
                            // (reported as a disallowed format), sends message 2 and leaves the
                            // image uncounted.
                            override fun onSuccess(uploadImageResp: UploadImageResp) {
                                if (uploadImageResp.error != null) {
                                    MLog.error(uploadImageResp.error.toString())
                                    Message.obtain(
                                        handler,
                                        2,
                                        ErrorCode.UNKNOWN_ERROR
                                    ).sendToTarget()
                                    return
                                }
                                if (uploadImageResp.imageId.isNotEmpty()) {
                                    synchronized(lock) {
                                        imageIdList.add(uploadImageResp.imageId)
                                        checkDone(imageToUploadCount, imageIdList)
                                    }
                                    return
                                }
                                Message.obtain(
                                    handler,
                                    2,
                                    ErrorCode.NOT_ALLOWED_IMAGE_FORMAT
                                ).sendToTarget()
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onError(e: Throwable) {
                                MLog.error("error: $e")
                                var errorCode: ErrorCode = ErrorCode.UNKNOWN_ERROR
                                // A LithiumApiException keeps its own code; any other failure is
                                // reported as UNKNOWN_ERROR.
                                if (e is LithiumApiException) {
                                    errorCode = e.errorCode
                                }
                                Message.obtain(
                                    handler,
                                    2,
                                    errorCode
                                ).sendToTarget()
                            }
                        })
                } else {
                    // A missing file lowers the expected total instead of failing, and a total of
                    // 0 sends an empty completion. If it was the last one needed, completion fires
                    // here: with two http attachments done and a third missing, the total drops
                    // from 3 to 2 and equals the completed count, so the count is stepped back to
                    // 1 and checkDone raises it to 2 and sends message 3.
                    synchronized(lock) {
                        imageToUploadCount = imageToUploadCount - 1
                        if (imageToUploadCount == 0) {
                            handler.sendEmptyMessage(3)
                        } else if (uploadCompletedCount == imageToUploadCount) {
                            uploadCompletedCount--
                            checkDone(imageToUploadCount, imageIdList)
                        }
                    }
                    MLog.error("File is not existed.")
                }
            }
        }
    }

    companion object
}
