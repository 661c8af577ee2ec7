/*
 * Uploads up to four comment attachments on a worker thread and reports progress to a Handler with
 * message codes 1, 2 and 3. Run first waits for the given executor to finish its queued work, then
 * walks the attachments. Server-hosted ones give their existing id, local files are posted through
 * the Lithium upload API, and missing files shrink the expected total. The loop and the
 * main-thread upload callbacks share a counter and an id list under one lock. The joined ids are
 * sent once the counter meets the total.
 */
package com.samsung.android.voc.community.util

import android.net.Uri
import android.os.Handler
import android.os.Message
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.ui.detail.CommentAttachFile
import com.samsung.android.voc.data.common.di.extension.getLithiumUserDataManager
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

/**
 * 첨부 이미지(최대 4개)를 업로드하고 결과를 handler로 전달한다.
 * handler 메시지 : 1 = 업로드 시작, 2 = 오류(ErrorCode), 3 = 완료(이미지 id 목록, 쉼표 구분)
 * */
class CommunityCommentImageUploader (private val threadPoolExecutor: ThreadPoolExecutor, private val attachedFileList: List<CommentAttachFile>, private val handler: Handler) : Thread() {
    /**
     * Number of attachments resolved to an id so far; it is read and written only inside
     * synchronized(lock), by the loop and by the upload callbacks.
     */
    private var uploadCompletedCount = 0
    /**
     * Comma-joined ids built by checkDone and sent as the object of message 3.
     */
    private var imageIds: String? = null
    /**
     * Monitor shared by the worker thread and the main-thread upload callbacks, guarding
     * uploadCompletedCount and the id list.
     */
    private val lock = Any()
    override fun run() {
        super.run()
        // Shutting down before awaiting lets tasks already queued on the executor finish while
        // refusing new ones; uploads start after they end or after 30 seconds.
        threadPoolExecutor.shutdown()
        try {
            threadPoolExecutor.awaitTermination(30, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            // An interrupted wait is only logged, and uploading continues.
            MLog.debug(e)
        }
        handler.sendEmptyMessage(1)
        var count = attachedFileList.size
        // Attachments past the fourth are ignored; with six files, count becomes 4.
        if (count > 4) {
            count = 4
        }
        val finalCount = count
        val imageIdList = ArrayList<String?>()
        // With no attachments nothing would ever reach checkDone, so completion is sent here with
        // no object.
        if (finalCount == 0) {
            handler.sendEmptyMessage(3)
        }
        for (i in 0 until finalCount) {
            // Paths starting with http are already on the server, so their serverId is reused
            // without uploading.
            if (attachedFileList[i].path.startsWith("http")) {
                synchronized(lock) {
                    imageIdList.add(attachedFileList[i].serverId)
                    checkDone(count, imageIdList)
                }
            } else {
                val file = File(attachedFileList[i].path)
                if (!file.exists()) {
                    synchronized(lock) {
                        // A missing file lowers the expected total, and if the completed count
                        // already equals it, checkDone is run again to send the result. With three
                        // attachments, two http ids done and the third missing, count drops to 2,
                        // the counter goes 2 to 1 and back to 2, and "id1,id2" is sent.
                        count--
                        if (count == 0) {
                            handler.sendEmptyMessage(3)
                        } else if (uploadCompletedCount == count) {
                            uploadCompletedCount--
                            checkDone(count, imageIdList)
                        }
                    }
                    MLog.error("File is not existed.")
                    continue
                }
                val headerMap: MutableMap<String, String> = LithiumHeaderHelper.getPostHeaders()
                // The multipart body supplies its own content type with the boundary, so the
                // generic post header is dropped.
                headerMap.remove("Content-Type")
                LithiumAPIClient.getService().uploadImageForEmbedded(getLithiumUserDataManager().data!!.userId,
                        MultipartBody.Part.createFormData("image.content", Uri.encode(file.name),
                                RequestBody.create("image/*".toMediaTypeOrNull(), file)),
                        file.name,
                        null,
                        headerMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<UploadImageResp?> {
                            override fun onSubscribe(d: Disposable) {}
                            // Runs on the main thread; count here is the same variable the loop
                            // decrements, so a later missing file changes the total this callback
                            // checks against.
                            override fun onSuccess(uploadImageResp: UploadImageResp) {
                                // A response-level error is reported as UNKNOWN_ERROR and does not
                                // advance the completed count.
                                if (uploadImageResp.getError() != null) {
                                    MLog.error(uploadImageResp.getError().toString())
                                    val error = Message.obtain(handler, 2, ErrorCode.UNKNOWN_ERROR)
                                    error.sendToTarget()
                                    return
                                }
                                if (uploadImageResp.getImageId().isNotEmpty()) {
                                    synchronized(lock) {
                                        imageIdList.add(uploadImageResp.getImageId())
                                        checkDone(count, imageIdList)
                                    }
                                } else {
                                    // An empty image id is reported as a rejected image format.
                                    val error = Message.obtain(handler, 2, ErrorCode.NOT_ALLOWED_IMAGE_FORMAT)
                                    error.sendToTarget()
                                }
                            }

                            override fun onError(e: Throwable) {
                                MLog.error("error: $e")
                                var errorCode = ErrorCode.UNKNOWN_ERROR
                                // Only LithiumApiException carries a specific code; any other
                                // failure maps to UNKNOWN_ERROR.
                                if (e is LithiumApiException) {
                                    errorCode = e.errorCode
                                }
                                val error = Message.obtain(handler, 2, errorCode)
                                error.sendToTarget()
                            }
                        })
            }
        }
    }

    /**
     * Counts one more resolved attachment and, once the count equals finalCount, joins the ids in
     * list order and sends message 3; ids "a" and "b" give "a,b". It is called only while holding
     * lock.
     */
    private fun checkDone(finalCount: Int, imageIdList: ArrayList<String?>) {
        uploadCompletedCount++
        if (uploadCompletedCount == finalCount) {
            for (i in imageIdList) {
                if (imageIds.isNullOrEmpty()) {
                    imageIds = i
                } else {
                    imageIds += "," + i
                }
            }
            val success = Message.obtain(handler, 3, imageIds)
            success.sendToTarget()
        }
    }

    companion object {
    }
}
